/*
 * Row callback that removes the audit columns from every fetched row.
 */
package com.jalnerix.dao.util.callback;

import com.jalnerix.dao.callback.RowCallback;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Drops the six audit columns from each row.
 */
public class RmBaseClm implements RowCallback<Map<String, Object>> {
	private static final List<String> BASE_CLM = Arrays.asList("serno", "crt_date", "mdf_date", "crt_user", "mdf_user", "data_flag");

	@Override
	public void callback(Map<String, Object> row, List<? extends Map<String, Object>> data, int index) {
		// Removing through keySet changes the row map itself; listed columns that are absent are
		// ignored.
		row.keySet().removeAll(BASE_CLM);
	}
}
