/*
 * Describes an export workbook: a name plus sheets in the order they were added; getSheets hands
 * out the live list.
 */
package com.jalnerix.excel.pojo;

import java.util.ArrayList;
import java.util.List;

/**
 * An Excel to export: its file name and sheets.
 */
public class Excel {
	private String excelName;
	private List<Sheet> sheets = new ArrayList<Sheet>();

	public static Excel getInstance() {
		return new Excel();
	}

	public String getExcelName() {
		return excelName;
	}

	public void setExcelName(String excelName) {
		this.excelName = excelName;
	}

	public List<Sheet> getSheets() {
		return sheets;
	}

	public void addSheets(Sheet sheet) {
		sheets.add(sheet);
	}
}
