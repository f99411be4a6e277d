package com.jalnerix.dao;

/**
 * A SQL statement with positional bound values.
 */
public interface Sqlable {
	/** binds the next ?; kept until the handle has run the statement */
	void add(Object value);

	/** sets the SQL text; values already added are kept */
	void setSql(String sql);

	String getSql();

	/** the SQL with values inlined, for logs */
	String getPrintSql();

	/**
	 * JdbcHandle calls this after a successful list query, so the object can be bound anew.
	 */
	void clearParam();
}
