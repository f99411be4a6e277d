/*
 * Contract of a map-based DAO. Conditions go in through the add methods, and an order or grouping
 * may also be set. The insert, update, delete or query that follows uses them, and rows come back
 * as maps keyed by field.
 */
package com.jalnerix.dao;

import com.jalnerix.dao.callback.FieldCallback;
import com.jalnerix.dao.callback.RowCallback;

import java.util.List;
import java.util.Map;

/**
 * Map-based table access; conditions added are consumed by the next statement.
 */
public interface IDao {
	String insert(Map<String, Object> param);

	int update(String serno, Map<String, Object> set);

	int update(Map<String, Object> set);

	int delete();

	Map<String, Object> query();

	List<Map<String, Object>> queryList();

	List<Map<String, Object>> queryList(boolean isPaginate);

	void setOrder(String order);

	void addEq(String field, Object value);

	void addEq(Map<String, Object> map);

	void addNotEq(String field, Object value);

	void addIn(String field, Object value);

	void addLike(String field, Object value);

	void addLikeR(String field, Object value);

	/**
	 * The value comes first, then the two column names it is compared with.
	 */
	void addBetween(Object value, String field1, String field2);

	void addAs(String field, String as);

	void addGroupBy(String group);

	void addRowCallback(RowCallback<Map<String, Object>> row);

	void addFieldCallback(String field, FieldCallback<Map<String, Object>> callback);

	boolean hasWhere();
}
