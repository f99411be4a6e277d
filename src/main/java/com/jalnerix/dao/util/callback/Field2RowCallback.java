/*
 * Adapts a field callback to the row-callback interface, so QuerySql can keep both kinds in one
 * ordered list.
 */
package com.jalnerix.dao.util.callback;

import com.jalnerix.dao.callback.FieldCallback;
import com.jalnerix.dao.callback.RowCallback;

import java.util.List;
import java.util.Map;

/**
 * Runs a field callback as a row callback.
 */
public class Field2RowCallback implements RowCallback<Map<String, Object>> {
	private final String field;
	private final FieldCallback<Map<String, Object>> callback;

	public Field2RowCallback(String field, FieldCallback<Map<String, Object>> callback) {
		this.field = field;
		this.callback = callback;
	}

	@Override
	public void callback(Map<String, Object> row, List<? extends Map<String, Object>> data, int index) {
		// Looks the field up by exact key, so it must be lower-case to match mapped rows; a
		// missing field passes null, and the list and index are not passed on.
		callback.callback(field, row.get(field), row);
	}
}
