/*
 * Extracts zip archives into a directory and packs a file or directory tree into a zip, using
 * Commons Compress streams. The path-based unzip opens the file and passes the stream to the
 * stream-based unzip. zip builds one suffix pattern from the given endings, has findFiles collect
 * the matching files recursively, and writes each file as an entry. I/O failures are rethrown as
 * RuntimeException.
 */
package com.jalnerix.product.transfer.utils;

import com.jalnerix.log.Ulog;
import com.jalnerix.util.path.PathFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.apache.commons.compress.archivers.ArchiveEntry;
import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;
import org.apache.commons.compress.archivers.zip.ZipArchiveInputStream;
import org.apache.commons.compress.archivers.zip.ZipArchiveOutputStream;
import org.apache.commons.compress.utils.IOUtils;

public class Zip {
	/**
	 * Unused by the methods of this class; copying is done by IOUtils.
	 */
	private static final int BUFFER_SIZE = 1024;

	/**
	 * 解压文件
	 * 
	 * @param source        解压的文件流
	 * @param destDirectory 解压到某个文件夹目录
	 */
	public static void unzip(InputStream source, String destDirectory) {
		try (ZipArchiveInputStream inputStream = new ZipArchiveInputStream(source)) {
			// The canonical target is computed once so that each entry's canonical path can be
			// compared with it. A rejected entry stops the whole extraction, and entries written
			// before it stay on disk.
			String destPath = new File(destDirectory).getCanonicalPath();
			for (ArchiveEntry archiveEntry = null; (archiveEntry = inputStream.getNextEntry()) != null;) {
				File file = new File(destDirectory, archiveEntry.getName());
				// 防止条目名称中的 ../ 写到目标目录之外
				String filePath = file.getCanonicalPath();
				// With target /out, the entry "../a.txt" resolves to /a.txt and is rejected.
				// Adding the separator stops "/out2/x" from passing as a child of "/out".
				if (!filePath.equals(destPath) && !filePath.startsWith(destPath + File.separator)) {
					throw new IOException("非法的压缩条目: " + archiveEntry.getName());
				}
				if (archiveEntry.isDirectory()) {
					if (!file.exists()) {
						file.mkdirs();
					}
					continue;
				}
				// File entries may come before any entry for their directory, so parent folders
				// are created when needed.
				if (!file.getParentFile().exists()) {
					file.getParentFile().mkdirs();
				}
				try (OutputStream outputStream = new FileOutputStream(file)) {
					// The archive stream returns only the current entry's bytes, so the copy stops
					// at the end of that entry.
					IOUtils.copy(inputStream, outputStream);
					outputStream.flush();
				}
			}
		} catch (IOException e) {
			throw new RuntimeException(e);
		}

	}

	/**
	 * 解压文件
	 * 
	 * @param sourcePath    需要解析文件全路径
	 * @param destDirectory 解析后的解析目录
	 */
	public static void unzip(String sourcePath, String destDirectory) {

		File srcFile = new File(sourcePath);
		try (InputStream source = new FileInputStream(srcFile);) {
			unzip(source, destDirectory);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}

	}

	/**
	 * 压缩文件或文件夹
	 * 
	 * @param srgPath 需要压缩的文件路径
	 * @param desPath 压缩文件输出路径
	 * @param regex   需要压缩的文件名结尾
	 */
	public static void zip(String srgPath, String desPath, String[] regex) {

		// For {".xml", ".json"} the pattern is ".*(.xml|.json)$". The endings are regex, so "."
		// matches any character, and an empty array yields ".*()$", which matches every name.
		String collect = Arrays.asList(regex).stream().collect(Collectors.joining("|"));
		String regexStr = ".*(" + collect + ")$";
		Pattern compile = Pattern.compile(regexStr);
		File file = new File(srgPath);

		List<File> files = findFiles(file, compile);

		File desFile = new File(desPath);

		try (ZipArchiveOutputStream outputStream = new ZipArchiveOutputStream(desFile)) {
			for (File file2 : files) {
				try (InputStream inputStream = new FileInputStream(file2)) {
					// A single source file is stored under its own name.
					ZipArchiveEntry zipArchiveEntry = new ZipArchiveEntry(file2, file.isDirectory()
							? file2.getAbsolutePath().substring(file.getAbsolutePath().length() + 1) : file2.getName());
					outputStream.putArchiveEntry(zipArchiveEntry);
					IOUtils.copy(inputStream, outputStream);
					outputStream.closeArchiveEntry();
				}
			}
			// finish writes the archive's central directory after the last entry.
			outputStream.finish();
		} catch (Exception e) {
			throw new RuntimeException("压缩文件出错", e);
		}
	}

	/**
	 * 找到所有的满足条件的文件
	 * 
	 * @param file    根对象
	 * @param pattern 正则表达式
	 */
	private static List<File> findFiles(File file, Pattern pattern) {
		List<File> array = new ArrayList<>();
		// Only names are matched, never paths. Directories are descended into but never added, so
		// empty folders do not appear in the archive.
		if (file.isDirectory()) {
			File[] listFiles = file.listFiles();
			for (File file2 : listFiles) {
				if (file2.isDirectory()) {
					array.addAll(findFiles(file2, pattern));
				} else {
					Matcher matcher = pattern.matcher(file2.getName());
					if (matcher.matches()) {
						array.add(file2);
					}
				}
			}

		} else {
			Matcher matcher = pattern.matcher(file.getName());
			if (matcher.matches()) {
				array.add(file);
			}
		}

		return array;
	}

	public static void main(String[] args) throws Exception {
		// Logs the value returned by PathFactory.getProperty().
		Ulog.info(PathFactory.getProperty());
	}
}
