/*
 * Reads the whole result set into an ordered list of row maps, and only then applies the query's
 * row callbacks. Each callback therefore sees the complete list and the row's index.
 */
package com.jalnerix.dao.jdbc.util;

import com.jalnerix.dao.QuerySqlable;
import com.jalnerix.dao.callback.RowCallback;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.jdbc.core.ResultSetExtractor;
import org.springframework.jdbc.support.JdbcUtils;

/**
 * Maps rows to maps keyed by lower-case column label, then runs the query's row callbacks on
 * each row in registration order.
 */
public class MapRowMapperImp implements ResultSetExtractor<List<Map<String, Object>>> {
	private final QuerySqlable query;

	public MapRowMapperImp(QuerySqlable query) {
		this.query = query;
	}

	@Override
	public List<Map<String, Object>> extractData(ResultSet rs) throws SQLException {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		ResultSetMetaData meta = rs.getMetaData();
		int count = meta.getColumnCount();
		while (rs.next()) {
			// LinkedHashMap keeps the column order of the SELECT.
			Map<String, Object> row = new LinkedHashMap<String, Object>();
			for (int i = 1; i <= count; i++) {
				// Keys are lower-cased labels; when two columns share a label, only the later
				// value is kept.
				row.put(JdbcUtils.lookupColumnName(meta, i).toLowerCase(), JdbcUtils.getResultSetValue(rs, i));
			}
			list.add(row);
		}
		// Callbacks run only after every row is read. Rows are taken one by one, and each row goes
		// through all callbacks in registration order, so a callback can look at other rows
		// through data.
		for (int i = 0; i < list.size(); i++) {
			for (RowCallback<Map<String, Object>> callback : query.getRowCallback()) {
				callback.callback(list.get(i), list, i);
			}
		}
		return list;
	}
}
