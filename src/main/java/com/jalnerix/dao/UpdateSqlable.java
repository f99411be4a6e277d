package com.jalnerix.dao;

import com.jalnerix.dao.pojo.DBTypes;

/**
 * An INSERT / UPDATE / DELETE statement.
 */
public interface UpdateSqlable extends Sqlable {
	Object[] getParamList();

	/**
	 * Changes only how getPrintSql renders values. The SQL text stays the same.
	 */
	void setDBType(DBTypes dbType);
}
