package com.jalnerix.repository;

/**
 * Condition operators of the model where; sql() is a String.format template
 * (column, value or ?, value2).
 */
public enum ModelOperator {
	/**
	 * The %s slots are filled in turn: the column, then the value or ?, then value2 for BETWEEN.
	 */
	EQ("%s = %s"),
	IN("%s IN (%s)"),
	NOTIN("%s NOT IN (%s)"),
	/**
	 * ISNULL and ISNOTNULL have a slot only for the column.
	 */
	ISNULL("%s IS NULL"),
	ISNOTNULL("%s IS NOT NULL"),
	/** '%v%' */
	LIKE("%s LIKE %s"),
	NOTLIKE("%s NOT LIKE %s"),
	/** '%v' */
	LIKEL("%s LIKE %s"),
	NOTLIKEL("%s NOT LIKE %s"),
	/** 'v%' */
	LIKER("%s LIKE %s"),
	NOTLIKER("%s NOT LIKE %s"),
	BETWEEN("%s BETWEEN %s AND %s");

	private final String sql;

	ModelOperator(String sql) {
		this.sql = sql;
	}

	public String sql() {
		return sql;
	}
}
