/*
 * Singleton that turns a Date into a timestamp or date literal for a given database type, used
 * when values are inlined into print SQL.
 */
package com.jalnerix.dao.util;

import com.jalnerix.dao.pojo.DBTypes;
import com.jalnerix.util.date.DateUtil;

import java.util.Date;

/**
 * Renders dates as SQL literals of a database type, for print SQL.
 */
public class DBFunction {
	private static final DBFunction INSTANCE = new DBFunction();

	public static DBFunction getInstance() {
		return INSTANCE;
	}

	private DBFunction() {
	}

	/** null gives "NULL" */
	public String timestamp(Object value, DBTypes dbType) {
		// Any value that is not a Date, null included, prints as NULL.
		if (!(value instanceof Date))
			return "NULL";
		String text = DateUtil.date2String((Date) value, "yyyy-MM-dd HH:mm:ss");
		// Oracle gets a to_timestamp call with a matching format; every other type gets the
		// formatted text in single quotes.
		if (dbType == DBTypes.ORACLE)
			return "to_timestamp('" + text + "','yyyy-mm-dd hh24:mi:ss')";
		return "'" + text + "'";
	}

	public String date(Object value, DBTypes dbType) {
		if (!(value instanceof Date))
			return "NULL";
		// Same rule as timestamp, with only the day part and to_date for Oracle.
		String text = DateUtil.date2String((Date) value, "yyyy-MM-dd");
		if (dbType == DBTypes.ORACLE)
			return "to_date('" + text + "','yyyy-mm-dd')";
		return "'" + text + "'";
	}
}
