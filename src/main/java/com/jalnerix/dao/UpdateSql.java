/*
 * An INSERT, UPDATE or DELETE over AbsSql that hands out its values as an array and lets its
 * database type change after creation.
 */
package com.jalnerix.dao;

import com.jalnerix.dao.pojo.DBTypes;

/**
 * An INSERT / UPDATE / DELETE.
 */
public class UpdateSql extends AbsSql implements UpdateSqlable {

	public UpdateSql(DBTypes dbType) {
		super(dbType);
	}

	@Override
	public Object[] getParamList() {
		// A new array of the values bound so far, in ? order.
		return param.toArray();
	}

	@Override
	public void setDBType(DBTypes dbType) {
		this.dbType = dbType;
	}
}
