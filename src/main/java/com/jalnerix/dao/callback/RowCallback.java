package com.jalnerix.dao.callback;

import java.util.List;

/**
 * Called once per fetched row, with the whole result list and the row index.
 */
public interface RowCallback<T> {
	/**
	 * data is the whole result, so index gives access to neighbouring rows.
	 */
	void callback(T row, List<? extends T> data, int index);
}
