package com.jalnerix.dao.callback;

/**
 * Called once per fetched row with one field's value; may change the row in place.
 */
public interface FieldCallback<T> {
	/**
	 * value is row.get(field) at the time of the call, so it is null when the column is absent.
	 */
	void callback(String field, Object value, T row);
}
