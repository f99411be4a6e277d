/*
 * Rewrites one row field in place as a label: only the String "0" maps to 未分配; anything else, even
 * null or an Integer 0, maps to 已分配.
 */
package com.jalnerix.security.user.util;

import com.jalnerix.dao.callback.FieldCallback;

import java.util.Map;

/**
 * 判断用户是否分配回调
 */
public class ReplaceIsAllotField implements FieldCallback<Map<String, Object>> {

	@Override
	public void callback(String field, Object value, Map<String, Object> row) {
		String _value = "未分配";
		if (!"0".equals(value)) {
			_value = "已分配";
		}
		row.put(field, _value);
	}

}
