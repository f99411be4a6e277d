/*
 * Reads an Excel workbook through ExcelRead and keeps the parsed sheets on the instance. Each load
 * method builds a fresh reader, sets how it treats blank rows, loads the workbook and parses it
 * into excelData. When the reader reports failure, its messages are copied into returnMsg, and
 * callers then read getExcelData and getReturnMsg.
 */
package com.jalnerix.design.util;

import com.jalnerix.msg.Return;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ExcelUtil {
	/** 用于接收Excel中按sheet解析的数据 */
	private Map<String, List<Object>> excelData = null;
	/** 用于接收sheet表解析API返回的信息 */
	private List<String> msg = new ArrayList<String>();
	/** 返回结果 */
	private Return returnMsg = new Return();

	public Map<String, List<Object>> initSheet4Stream(InputStream in, String[] titles, String[] chTitle, String fileName) {
		ExcelRead excel = new ExcelRead();
		// 不忽略空行
		excel.setIgnoreBlankRow(false);
		excel.initExcel(in, fileName);
		excelData = excel.initSheet(1, titles, chTitle);
		// returnMsg is written only on failure and never cleared here, so a successful load after
		// a failed one leaves the earlier failure in place unless setReturnMsg replaces it.
		if (!excel.getReturnmsg().isSuccessflag()) {
			returnMsg.setFailMsg(excel.getReturnmsg().getMsgList());
		}
		return excelData;
	}

	/**
	 * Unlike the stream overload, this one skips blank rows.
	 */
	public Map<String, List<Object>> initSheet4Stream(String fileName, Object[] objects, List<String[]> titles) {
		ExcelRead excel = new ExcelRead();
		// 忽略空行
		excel.setIgnoreBlankRow(true);
		excel.initExcel(fileName);
		excelData = excel.initSheet(objects, titles);
		if (!excel.getReturnmsg().isSuccessflag()) {
			returnMsg.setFailMsg(excel.getReturnmsg().getMsgList());
		}
		return excelData;
	}

	public Map<String, List<Object>> getExcelData() {
		return excelData;
	}

	public Return getReturnMsg() {
		return returnMsg;
	}

	public void setReturnMsg(Return returnMsg) {
		this.returnMsg = returnMsg;
	}
}
