package com.jalnerix.excel.pojo;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A sheet of an Excel to export: its name and its columns (key to title, in order).
 */
public class Sheet {
	private String sheetName;
	private Map<String, String> heads = new LinkedHashMap<String, String>();

	public static Sheet getInstance() {
		return new Sheet();
	}

	public String getSheetName() {
		return sheetName;
	}

	public void setSheetName(String sheetName) {
		this.sheetName = sheetName;
	}

	public Map<String, String> getHeads() {
		return heads;
	}

	/**
	 * Adding an existing key replaces its title and keeps the column where it first was.
	 */
	public void addHead(String key, String title) {
		heads.put(key, title);
	}
}
