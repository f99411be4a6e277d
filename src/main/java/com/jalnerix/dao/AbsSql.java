/*
 * Base for statements that hold SQL text, positional values and a database type; add appends
 * values in ? order, setSql keeps them, and clearParam empties them so the same object can be used
 * again.
 */
package com.jalnerix.dao;

import com.jalnerix.dao.pojo.DBTypes;
import com.jalnerix.repository.util.SqlUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * SQL text plus positional values; values survive setSql until the handle clears them.
 */
public abstract class AbsSql implements Sqlable {
	protected String sql = "";
	protected List<Object> param = new ArrayList<Object>();
	protected DBTypes dbType;

	protected AbsSql(DBTypes dbType) {
		this.dbType = dbType;
	}

	@Override
	public void add(Object value) {
		param.add(value);
	}

	@Override
	public void setSql(String sql) {
		this.sql = sql;
	}

	@Override
	public String getSql() {
		return sql;
	}

	@Override
	public String getPrintSql() {
		// Print SQL inlines the current values in the dialect of dbType, for logs only.
		return SqlUtil.printSql(getSql(), param, dbType);
	}

	@Override
	public void clearParam() {
		param.clear();
	}
}
