package com.jalnerix.repository.util;

import java.util.ArrayList;
import java.util.List;

/**
 * A parameterised SQL fragment or statement, its bound values and a print form with the values inlined.
 */
public class SqlMapper {
	/**
	 * An empty sql means no condition; getWhereSql skips such criteria.
	 */
	private String sql = "";
	private String printSql = "";
	/**
	 * The order must match the ? order in sql. setValue keeps the given list itself, not a copy.
	 */
	private List<Object> value = new ArrayList<>();

	public String getSql() {
		return sql;
	}

	public void setSql(String sql) {
		this.sql = sql;
	}

	public String getPrintSql() {
		return printSql;
	}

	public void setPrintSql(String printSql) {
		this.printSql = printSql;
	}

	public List<Object> getValue() {
		return value;
	}

	public void setValue(List<Object> value) {
		this.value = value;
	}
}
