/*
 * Wraps date-time text such as "yyyy-MM-dd HH:mm:ss" in an Oracle TO_DATE call, quoting the text
 * as given.
 */
package com.jalnerix.design.product.service.imp;

import com.jalnerix.design.product.service.SqlFunService;

/**
 * Oracle 的 SQL 函数
 */
public class OraFunImp implements SqlFunService {

	@Override
	public String getFunctionStr2Date(String dataStr) {
		return "TO_DATE('" + dataStr + "', 'yyyy-mm-dd hh24:mi:ss')";
	}
}
