/*
 * Builds one WHERE condition from a field, an operator and one or two values. It produces a
 * placeholder SQL fragment, a print version with the values written inline, and the ordered bind
 * values. getSqlMapper builds all three on its first call and packs them into a SqlMapper. IN and
 * NOTIN take a List value and get one placeholder per element. The database type, fetched from
 * DBHandleCreator when unset, decides how dates and timestamps are printed.
 */
package com.jalnerix.repository.where;

import com.jalnerix.dao.DBHandleCreator;
import com.jalnerix.dao.pojo.DBTypes;
import com.jalnerix.dao.util.DBFunction;
import com.jalnerix.repository.ModelField;
import com.jalnerix.repository.ModelOperator;
import com.jalnerix.repository.util.SqlMapper;
import com.jalnerix.util.string.StrUtil;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.Function;

public class ModelWhereImp extends ModelWhere {
	private DBTypes dbType = null;
	private ModelField field;
	private ModelOperator conFlag;
	private Object value = "";
	/**
	 * Used as a second value by BETWEEN, and as the second format argument of the print version.
	 */
	private Object value2 = "";
	private String sql = "";
	private String printSql = "";
	/**
	 * Bind values in placeholder order; they are appended during the single build.
	 */
	private List<Object> allValue = new ArrayList<>();
	
	public ModelField getField() {
		return field;
	}

	public void setField(ModelField field) {
		this.field = field;
	}

	public ModelOperator getConFlag() {
		return conFlag;
	}

	public void setConFlag(ModelOperator conFlag) {
		this.conFlag = conFlag;
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}

	public Object getValue2() {
		return value2;
	}

	public void setValue2(Object value2) {
		this.value2 = value2;
	}
	
	public DBTypes getDbType() {
		return dbType;
	}

	public void setDbType(DBTypes dbType) {
		this.dbType = dbType;
	}
	
	public SqlMapper getSqlMapper() {
		// The build runs only while sql is empty. An empty IN list leaves sql empty, so the mapper
		// then carries an empty sql and no values.
		if (StrUtil.isNull(sql)) {
			getSql();
		}
		SqlMapper mapper = new SqlMapper();
		mapper.setSql(sql);
		mapper.setPrintSql(printSql);
		mapper.setValue(allValue);
		return mapper;
	}

	private String getSql() {
		if (dbType == null) {
			dbType = DBHandleCreator.getInstance().getDbType();
		}
		if (StrUtil.isNull(sql)) {
			if (conFlag == ModelOperator.IN || conFlag == ModelOperator.NOTIN) {
				// For IN and NOTIN the value must be a List, or this cast fails.
				sqlIn((List<?>)this.getValue());
			}
			else {
				sql();
			}
		}
		return sql;
	}
	
	private void sql() {
		// The operator pattern takes the column first, then up to two values. Format arguments the
		// pattern does not use are ignored.
		sql = String.format(getConFlag().sql(), field.column(), "?", "?");
		switch(conFlag) {
			case ISNULL:
			case ISNOTNULL:
				sql = String.format(getConFlag().sql(), field.column(), field.column());
				printSql = String.format(getConFlag().sql(), field.column(), field.column());
				break;
			case LIKE:
			case NOTLIKE:
				// For example, value "ab" binds "%ab%" and prints as '%ab%'.
				allValue.add("%"+this.getValue()+"%");
				printSql = String.format(getConFlag().sql(), field.column(), "'%"+this.getValue().toString()+"%'");
				break;
			case LIKEL:
			case NOTLIKEL:
				printSql = String.format(getConFlag().sql(), field.column(), "'%"+this.getValue().toString()+"'");
				allValue.add("%" + this.getValue());
				break;
			case LIKER:
			case NOTLIKER:
				printSql = String.format(getConFlag().sql(), field.column(), "'"+this.getValue().toString()+"%'");
				allValue.add(this.getValue() + "%");
				break;
			// Both bounds are bound, in the order value then value2.
			case BETWEEN:
				allValue.add(this.getValue());
				allValue.add(this.getValue2());
				printSql = String.format(getConFlag().sql(), field.column(), getValue(), getValue2());
				break;
			default:
				allValue.add(this.getValue());
				printSql = String.format(getConFlag().sql(), field.column(), getValue(), getValue2());
				break;
		}
		sqlCheck();
		// After the switch, the print version is rewritten by value type. Strings are quoted only
		// for operators outside the LIKE and NULL families. Timestamps and dates are rendered
		// through DBFunction for the current database type.
		if (getValue() instanceof String) {
			if (getConFlag().toString().indexOf("LIKE") < 0 && getConFlag().toString().indexOf("NULL") < 0) {
				printSql = String.format(getConFlag().sql(), field.column(), "'" + getValue().toString() + "'", "'" + getValue2().toString() + "'");
				return;
			}
		}
		else if (getValue() instanceof Timestamp) {
			printSql = String.format(getConFlag().sql(), field.column(), StrUtil.trimStr(DBFunction.getInstance().timestamp(getValue(), dbType)), DBFunction.getInstance().timestamp(getValue2(), dbType));
			return;
		}
		else if (getValue() instanceof Date) {
			printSql = String.format(getConFlag().sql(), field.column(), DBFunction.getInstance().date(getValue(), dbType), StrUtil.trimStr(DBFunction.getInstance().date(getValue2(), dbType)));
			return;
		}
	}
	
	private void sqlCheck() {
	}
	
	private void sqlIn(List<?> inList) {
		if (inList.isEmpty()) {
			return;
		}
		allValue.addAll(inList);
		// Defaults: elements print via toString, wrapped in single quotes and separated by "', '".
		Function<Object, String> value = (str) -> {return str.toString();};
		String prefix = "'";
		String suffix = "', '";
		// Only the first element decides the formatting, and the whole list is printed that way.
		Object o = inList.get(0);
		if (o instanceof Timestamp) {
			value = s -> {return StrUtil.trimStr(DBFunction.getInstance().timestamp(s, dbType));};
			prefix = "";
			suffix = ", ";
		}
		// Timestamp is a Date subclass, so it must not fall through to the date formatting
		else if (o instanceof Date) {
			value = s -> {return StrUtil.trimStr(DBFunction.getInstance().date(s, dbType));};
			prefix = "";
			suffix = ", ";
		}
		sqlIn(inList, value, prefix, suffix);
	}
	
	private void sqlIn(List<?> inList, Function<Object, String> value, String prefix, String suffix) {
		inList.get(0);
		StringBuilder printArgs = new StringBuilder(prefix);
		StringBuilder sqlArgs = new StringBuilder();
		for(Object obj : inList) {
			printArgs.append(value.apply(obj) + suffix);
			sqlArgs.append("?, ");
		}
		String printArgsStr = printArgs.toString();
		if (printArgsStr.length() > prefix.length()) {
			// The trailing suffix is cut and the prefix's closing quote kept. For [a, b], "'a',
			// 'b', '" (11 chars) becomes the first 11-4+1=8 chars, "'a', 'b'". For timestamps, "x,
			// y, " becomes "x, y".
			printArgsStr = printArgsStr.substring(0, printArgsStr.length()-suffix.length() + prefix.length());
		}
		String sqlArgsStr = sqlArgs.toString();
		if (!StrUtil.isNull(sqlArgsStr)) {
			// Drops the trailing ", " so "?, ?, " becomes "?, ?".
			sqlArgsStr = sqlArgsStr.substring(0, sqlArgsStr.length()-2);
		}
		printSql = String.format(getConFlag().sql(), field.column(), printArgsStr);
		sql = String.format(getConFlag().sql(), field.column(), sqlArgsStr);
	}
}
