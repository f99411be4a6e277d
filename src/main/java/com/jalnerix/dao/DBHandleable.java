package com.jalnerix.dao;

import java.util.List;
import java.util.Map;

import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Runs statements against one data source.
 */
public interface DBHandleable {
	/** first row, or an empty map */
	Map<String, Object> query(QuerySqlable querySQL);

	/** all rows, paged when the query asks for it and a PageCount is set */
	List<Map<String, Object>> queryList(QuerySqlable querySQL);

	int update(UpdateSqlable updateSQL);

	/** returns the statement count */
	int updateBatch(UpdateSqlable updateSQL, List<Object[]> paramList);

	/**
	 * JdbcHandle runs its count and page queries on this template.
	 */
	JdbcTemplate getJdbcTemplate();
}
