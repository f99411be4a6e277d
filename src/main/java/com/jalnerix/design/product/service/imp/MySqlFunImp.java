/*
 * Wraps date-time text such as "yyyy-MM-dd HH:mm:ss" in a MySQL STR_TO_DATE call, quoting the text
 * as given.
 */
package com.jalnerix.design.product.service.imp;

import com.jalnerix.design.product.service.SqlFunService;

/**
 * MySQL 的 SQL 函数
 */
public class MySqlFunImp implements SqlFunService {

	@Override
	public String getFunctionStr2Date(String dataStr) {
		return "STR_TO_DATE('" + dataStr + "', '%Y-%m-%d %H:%i:%s')";
	}
}
