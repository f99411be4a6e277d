package com.jalnerix.design.util;

import com.jalnerix.msg.Return;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;

/**
 * Reads sheets of an .xls or .xlsx into rows keyed by titles (sheet N under key "sheetN", N from 1).
 * The first row of a sheet is its header; problems go to getReturnmsg().
 */
public class ExcelRead {
	/**
	 * Off by default: rows whose titled cells are all empty are kept as maps of empty strings.
	 */
	private boolean ignoreBlankRow;
	private Workbook workbook;
	private Return returnmsg = new Return();

	public void setIgnoreBlankRow(boolean ignoreBlankRow) {
		this.ignoreBlankRow = ignoreBlankRow;
	}

	public Return getReturnmsg() {
		return returnmsg;
	}

	/**
	 * Opens the workbook from the stream; fileName is only named in messages.
	 */
	public void initExcel(InputStream in, String fileName) {
		try {
			// POI picks the .xls or .xlsx format from the content; on failure workbook stays null.
			workbook = WorkbookFactory.create(in);
		} catch (IOException | RuntimeException e) {
			returnmsg.setFailMsg("文件[" + fileName + "]不是有效的Excel文件");
		}
	}

	public void initExcel(String fileName) {
		try (InputStream in = new FileInputStream(fileName)) {
			initExcel(in, fileName);
		} catch (IOException e) {
			returnmsg.setFailMsg("文件[" + fileName + "]读取失败");
		}
	}

	/**
	 * Reads sheet sheetNo; when chTitle is given, the header row must hold those titles in order.
	 * The result always holds the key "sheetN"; a failed read leaves its list empty.
	 */
	public Map<String, List<Object>> initSheet(int sheetNo, String[] titles, String[] chTitle) {
		Map<String, List<Object>> result = new HashMap<String, List<Object>>();
		List<Object> rows = new ArrayList<Object>();
		result.put("sheet" + sheetNo, rows);
		// initExcel has already recorded why there is no workbook.
		if (workbook == null)
			return result;
		// sheetNo counts from 1, getSheetAt from 0.
		if (sheetNo < 1 || sheetNo > workbook.getNumberOfSheets()) {
			returnmsg.setFailMsg("Excel中不存在第[" + sheetNo + "]个sheet");
			return result;
		}
		Sheet sheet = workbook.getSheetAt(sheetNo - 1);
		DataFormatter formatter = new DataFormatter();
		if (chTitle != null) {
			// The header is the first existing row; a missing one compares as empty titles.
			Row head = sheet.getRow(sheet.getFirstRowNum());
			for (int i = 0; i < chTitle.length; i++) {
				String cell = head == null ? "" : formatter.formatCellValue(head.getCell(i)).trim();
				// Every mismatched column is reported, not only the first.
				if (!chTitle[i].equals(cell)) {
					returnmsg.setFailMsg("第[" + (i + 1) + "]列标题应为[" + chTitle[i] + "]，实际为[" + cell + "]");
				}
			}
			// Any failure already on this Return, not only a title mismatch, skips the rows.
			if (!returnmsg.isSuccessflag())
				return result;
		}
		// getLastRowNum is inclusive; a missing row reads as all empty cells.
		for (int r = sheet.getFirstRowNum() + 1; r <= sheet.getLastRowNum(); r++) {
			Row row = sheet.getRow(r);
			Map<String, Object> map = new LinkedHashMap<String, Object>();
			boolean blank = true;
			for (int i = 0; i < titles.length; i++) {
				String cell = row == null ? "" : formatter.formatCellValue(row.getCell(i)).trim();
				blank = blank && cell.isEmpty();
				map.put(titles[i], cell);
			}
			if (!(blank && ignoreBlankRow))
				rows.add(map);
		}
		return result;
	}

	/**
	 * Reads each sheet objects[i] (its number) with the titles titles.get(i), without a header check.
	 */
	public Map<String, List<Object>> initSheet(Object[] objects, List<String[]> titles) {
		Map<String, List<Object>> result = new HashMap<String, List<Object>>();
		for (int i = 0; i < objects.length; i++) {
			result.putAll(initSheet(Integer.parseInt(objects[i].toString()), titles.get(i), null));
		}
		return result;
	}
}
