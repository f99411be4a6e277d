package com.jalnerix.dao.util.callback;

import com.jalnerix.dao.DBHandleCreator;
import com.jalnerix.dao.QuerySqlable;
import com.jalnerix.dao.callback.RowCallback;
import com.jalnerix.util.string.StrUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Replaces the coded value of a field by its sys_enum name (enum_type = type, enum_code = value);
 * a value without an enum row is kept. The enum list is read once per callback instance.
 */
public class RepEnum implements RowCallback<Map<String, Object>> {
	private final String enumType;
	private final String field;
	/**
	 * Null until the first row. It is then filled by one query and reused for every later row of
	 * this instance.
	 */
	private Map<String, Object> names;

	public RepEnum(String enumType, String field) {
		this.enumType = enumType;
		// Lower-cased to match the row keys from MapRowMapperImp.
		this.field = field.toLowerCase();
	}

	@Override
	public void callback(Map<String, Object> row, List<? extends Map<String, Object>> data, int index) {
		if (names == null) {
			names = new HashMap<String, Object>();
			// A calc query, so the caller's PageCount never pages the enum list.
			QuerySqlable query = DBHandleCreator.getInstance().getQuerySql4Calc();
			query.setSql("SELECT enum_code, enum_name FROM sys_enum WHERE enum_type = ?");
			query.add(enumType);
			for (Map<String, Object> e : DBHandleCreator.getInstance().getDBHandle().queryList(query))
				names.put(StrUtil.trimStr(e.get("enum_code")), e.get("enum_name"));
		}
		// Both sides are trimmed, so padded codes still match.
		String code = StrUtil.trimStr(row.get(field));
		if (names.containsKey(code))
			row.put(field, names.get(code));
	}
}
