package com.jalnerix.design.asyn;

/**
 * A written export file: its size, name and folder (ending with a separator).
 */
public class FileInfo {
	private int size;
	private String fileName;
	private String filePath;

	/**
	 * filePath plus fileName gives the full path, because filePath ends with a separator.
	 */
	public FileInfo(int size, String fileName, String filePath) {
		this.size = size;
		this.fileName = fileName;
		this.filePath = filePath;
	}

	public String getFileName() {
		return fileName;
	}

	public String getFilePath() {
		return filePath;
	}
}
