/*
 * Packs a set of files flat into one zip archive, copying each file's bytes into its own entry.
 */
package com.jalnerix.design.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipUtil {

	/**
	 * Writes the files, each under its own name, into zipFile.
	 */
	public static void zip(File[] srcFiles, File zipFile) {
		// Closing the stream writes the archive's central directory.
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipFile))) {
			for (File file : srcFiles) {
				// Two files with the same base name make putNextEntry throw, which surfaces as the
				// RuntimeException.
				out.putNextEntry(new ZipEntry(file.getName()));
				Files.copy(file.toPath(), out);
				out.closeEntry();
			}
		} catch (IOException e) {
			throw new RuntimeException("压缩文件出错", e);
		}
	}
}
