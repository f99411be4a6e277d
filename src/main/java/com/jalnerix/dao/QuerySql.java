/*
 * A SELECT that adds paging flags, an optional ORDER BY and per-row callbacks to AbsSql.
 * JdbcHandle reads the flags, counts over getBaseSql, and maps rows with MapRowMapperImp, which
 * runs the callbacks.
 */
package com.jalnerix.dao;

import com.jalnerix.dao.callback.FieldCallback;
import com.jalnerix.dao.callback.RowCallback;
import com.jalnerix.dao.pojo.DBTypes;
import com.jalnerix.dao.util.callback.Field2RowCallback;
import com.jalnerix.util.string.StrUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A SELECT; a calc query (getQuerySql4Calc) is never paged.
 */
public class QuerySql extends AbsSql implements QuerySqlable {
	/**
	 * Set once by the creator; a calc query keeps paginate false whatever setPaginate is given.
	 */
	private final boolean calc;
	private boolean paginate = false;
	/**
	 * Counting is on by default, so a paged query runs the COUNT first unless this is turned off.
	 */
	private boolean isPageCount = true;
	private boolean localOrder = false;
	private String orderBy = "";
	private List<RowCallback<Map<String, Object>>> rowCallback = new ArrayList<RowCallback<Map<String, Object>>>();

	public QuerySql(boolean calc, DBTypes dbType) {
		super(dbType);
		this.calc = calc;
	}

	@Override
	public String getSql() {
		// A blank order leaves the text as set; orderBy "a DESC" gives sql + " ORDER BY a DESC".
		if (StrUtil.isNull(orderBy))
			return sql;
		return sql + " ORDER BY " + orderBy;
	}

	@Override
	public String getBaseSql() {
		// Used inside the COUNT wrapper, where no ORDER BY is needed.
		return sql;
	}

	@Override
	public List<Object> getParam() {
		// Returns the live list; JdbcHandle copies it before appending the paging values.
		return param;
	}

	@Override
	public void setPaginate(boolean paginate) {
		// setPaginate(true) on a calc query still leaves paginate false.
		this.paginate = paginate && !calc;
	}

	@Override
	public boolean isPaginate() {
		return paginate;
	}

	@Override
	public void setIsPageCount(boolean isPageCount) {
		this.isPageCount = isPageCount;
	}

	@Override
	public boolean isPageCount() {
		return isPageCount;
	}

	@Override
	public void setLocalOrder(boolean localOrder) {
		this.localOrder = localOrder;
	}

	@Override
	public void setOrderBy(String orderBy) {
		this.orderBy = StrUtil.trimStr(orderBy);
	}

	@Override
	public String getOrderBy() {
		return orderBy;
	}

	@Override
	public void addRowCallback(RowCallback<Map<String, Object>> callback) {
		rowCallback.add(callback);
	}

	@Override
	public void addFieldCallback(String field, FieldCallback<Map<String, Object>> callback) {
		// Lower-cased because MapRowMapperImp keys each row by the lower-case column label.
		rowCallback.add(new Field2RowCallback(field.toLowerCase(), callback));
	}

	@Override
	public List<RowCallback<Map<String, Object>>> getRowCallback() {
		return rowCallback;
	}
}
