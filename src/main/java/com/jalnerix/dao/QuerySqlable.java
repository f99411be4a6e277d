package com.jalnerix.dao;

import com.jalnerix.dao.callback.FieldCallback;
import com.jalnerix.dao.callback.RowCallback;

import java.util.List;
import java.util.Map;

/**
 * A SELECT statement; getSql() includes the ORDER BY set by setOrderBy.
 */
public interface QuerySqlable extends Sqlable {
	/**
	 * Returns the values bound so far, in placeholder order.
	 */
	List<Object> getParam();

	/** page the rows when the thread context holds a PageCount (never for getQuerySql4Calc queries) */
	void setPaginate(boolean paginate);

	boolean isPaginate();

	/** with paging, also count the rows into the PageCount */
	void setIsPageCount(boolean isPageCount);

	boolean isPageCount();

	void setLocalOrder(boolean localOrder);

	/**
	 * Used only by getSql(), not by getBaseSql(), so the count query has no ORDER BY.
	 */
	void setOrderBy(String orderBy);

	/** the SQL without ORDER BY */
	String getBaseSql();

	String getOrderBy();

	/**
	 * Runs once per row after all rows are read, in the order the callbacks were added.
	 */
	void addRowCallback(RowCallback<Map<String, Object>> callback);

	void addFieldCallback(String field, FieldCallback<Map<String, Object>> callback);

	/** row callbacks in registration order (field callbacks included) */
	List<RowCallback<Map<String, Object>>> getRowCallback();
}
