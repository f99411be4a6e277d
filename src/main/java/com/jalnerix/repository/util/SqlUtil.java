package com.jalnerix.repository.util;

import com.jalnerix.dao.DBHandleCreator;
import com.jalnerix.dao.pojo.DBTypes;
import com.jalnerix.dao.util.DBFunction;
import com.jalnerix.repository.AbsModel;
import com.jalnerix.repository.where.ModelWhere;
import com.jalnerix.repository.where.ModelWhereImp;
import com.jalnerix.repository.ModelOperator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.domain.Sort;
import org.springframework.util.ReflectionUtils;

/**
 * SQL logging and the SQL of models. Print SQL: upper-case keywords, one line, values inlined and
 * quoted. Building a statement from a model consumes the model's where() criteria.
 */
public class SqlUtil {
	private static final Logger log = LoggerFactory.getLogger(SqlUtil.class);

	/** MariaDB reserved words used as column names (dsn_biz_attribute.precision); back-quoted in model SQL */
	private static final Set<String> RESERVED = new HashSet<String>(Arrays.asList("precision"));

	/**
	 * Logs one executed statement: its operation, result (row count, update count, or -1 on
	 * failure), elapsed time and print SQL (built only when logged).
	 */
	public static void annalLog(String result, long startMillis, List<Map<String, Object>> rows, String op, Supplier<String> printSql) {
		long ms = System.currentTimeMillis() - startMillis;
		// A failure is logged at warn whatever the info level. The print SQL is built only on a
		// branch that logs.
		if ("-1".equals(result)) {
			log.warn("{}失败 用时[{}]ms: {}", op, ms, printSql.get());
		} else if (log.isInfoEnabled()) {
			log.info("{}[{}] 用时[{}]ms: {}", op, result, ms, printSql.get());
		}
	}

	/** sql with each ? outside quotes replaced by its value as a literal */
	public static String printSql(String sql, List<Object> values, DBTypes dbType) {
		StringBuilder sb = new StringBuilder();
		// The state flips on every quote, so a doubled '' inside a literal leaves it unchanged,
		// and a ? inside quotes is kept as text.
		boolean quoted = false;
		int v = 0;
		for (char c : sql.toCharArray()) {
			if (c == '\'')
				quoted = !quoted;
			// Surplus ? marks stay as they are; surplus values are ignored.
			if (c == '?' && !quoted && v < values.size()) {
				sb.append(literal(values.get(v++), dbType));
			} else {
				sb.append(c == '\r' || c == '\n' ? ' ' : c);
			}
		}
		return sb.toString();
	}

	/** a value as a SQL literal; strings quoted, line breaks escaped so a statement stays on one line */
	public static String literal(Object value, DBTypes dbType) {
		if (value == null)
			return "NULL";
		if (value instanceof Number || value instanceof Boolean)
			return value.toString();
		// java.sql.Date must be tested before java.util.Date, its superclass. Timestamps fall
		// through to the timestamp form.
		if (value instanceof java.sql.Date)
			return DBFunction.getInstance().date(value, dbType);
		if (value instanceof java.util.Date)
			return DBFunction.getInstance().timestamp(value, dbType);
		// Backslashes are doubled first, so the escapes added afterwards are not doubled again.
		// Examples: O'Brien gives 'O''Brien', and a\b gives 'a\\b'.
		return "'" + value.toString().replace("\\", "\\\\").replace("'", "''").replace("\r", "\\r").replace("\n", "\\n") + "'";
	}

	public static SqlMapper getInsertSql(AbsModel model) {
		DBTypes dbType = DBHandleCreator.getInstance().getDbType();
		Map<String, Object> values = columnValues(model);
		StringBuilder clm = new StringBuilder();
		StringBuilder marks = new StringBuilder();
		StringBuilder print = new StringBuilder();
		for (Map.Entry<String, Object> e : values.entrySet()) {
			String sep = clm.length() == 0 ? "" : ", ";
			clm.append(sep).append(quote(e.getKey()));
			marks.append(sep).append("?");
			print.append(sep).append(literal(e.getValue(), dbType));
		}
		String head = "INSERT INTO " + table(model) + " (" + clm + ") VALUES (";
		// Columns, ? marks and values all follow the LinkedHashMap order. A model with every field
		// null yields empty column and value lists.
		return mapper(head + marks + ")", head + print + ")", new ArrayList<Object>(values.values()));
	}

	public static SqlMapper getDeleteSql(AbsModel model) {
		SqlMapper where = getWhereSql(model, true);
		String head = "DELETE FROM " + table(model);
		return mapper(head + where.getSql(), head + where.getPrintSql(), where.getValue());
	}

	/** SELECT * with the criteria and the model's order (both consumed) */
	public static SqlMapper getSelectSql(AbsModel model) {
		SqlMapper where = getWhereSql(model, true);
		StringBuilder order = new StringBuilder();
		for (Sort.Order o : model.getOrderBy()) {
			order.append(order.length() == 0 ? " ORDER BY " : ", ").append(quote(o.getProperty())).append(o.isAscending() ? " ASC" : " DESC");
		}
		// The order is consumed the same way as the where() criteria.
		model.getOrderBy().clear();
		String head = "SELECT * FROM " + table(model);
		return mapper(head + where.getSql() + order, head + where.getPrintSql() + order, where.getValue());
	}

	/** SET the given columns, WHERE the where() criteria only */
	public static SqlMapper getUpdateSql(AbsModel model, Map<String, Object> set) {
		DBTypes dbType = DBHandleCreator.getInstance().getDbType();
		StringBuilder sql = new StringBuilder();
		StringBuilder print = new StringBuilder();
		// The SET values come first and the where values are appended after, matching the ? order.
		List<Object> values = new ArrayList<Object>(set.values());
		for (Map.Entry<String, Object> e : set.entrySet()) {
			String sep = sql.length() == 0 ? "" : ", ";
			sql.append(sep).append(quote(e.getKey())).append(" = ?");
			print.append(sep).append(quote(e.getKey())).append(" = ").append(literal(e.getValue(), dbType));
		}
		// appen is false: conditions come only from where(), never from the set column values.
		SqlMapper where = getWhereSql(model, false);
		values.addAll(where.getValue());
		String head = "UPDATE " + table(model) + " SET ";
		return mapper(head + sql + where.getSql(), head + print + where.getPrintSql(), values);
	}

	/**
	 * " WHERE a AND b" from where() (and, when appen and the model asks for it, the non-null
	 * column values as equalities), or "" without criteria. The where() list is emptied.
	 */
	public static SqlMapper getWhereSql(AbsModel model, boolean appen) {
		// The criteria are copied before the clear, and the model's list is emptied even if
		// building fails later.
		List<ModelWhere> list = new ArrayList<ModelWhere>(model.where().getList());
		model.where().getList().clear();
		if (appen && model.isAppenWhere()) {
			for (Map.Entry<String, Object> e : columnValues(model).entrySet()) {
				ModelWhereImp w = new ModelWhereImp();
				// Only these generated conditions are quoted here; other criteria supply their own
				// field text.
				String column = quote(e.getKey());
				w.setField(() -> column);
				w.setConFlag(ModelOperator.EQ);
				w.setValue(e.getValue());
				list.add(w);
			}
		}
		StringBuilder sql = new StringBuilder();
		StringBuilder print = new StringBuilder();
		List<Object> values = new ArrayList<Object>();
		for (ModelWhere w : list) {
			SqlMapper m = w.getSqlMapper();
			// A criterion that renders no SQL adds neither a clause nor values.
			if (m.getSql().isEmpty())
				continue;
			// Two criteria "a = ?" and "b = ?" give " WHERE a = ? AND b = ?".
			String sep = sql.length() == 0 ? " WHERE " : " AND ";
			sql.append(sep).append(m.getSql());
			print.append(sep).append(m.getPrintSql());
			values.addAll(m.getValue());
		}
		return mapper(sql.toString(), print.toString(), values);
	}

	/** the non-null @Column values of a model, by column, in field order */
	public static Map<String, Object> columnValues(Object model) {
		Map<String, Object> values = new LinkedHashMap<String, Object>();
		for (ModelFieldCache.Field f : ModelFieldCache.getInstance().getFieldMapper(model.getClass())) {
			java.lang.reflect.Field field = ReflectionUtils.findField(model.getClass(), f.getField());
			ReflectionUtils.makeAccessible(field);
			Object value = ReflectionUtils.getField(field, model);
			// Null fields are left out: an insert leaves those columns to their defaults, and a
			// model update cannot write NULL.
			if (value != null)
				values.put(f.getColumn(), value);
		}
		return values;
	}

	/** back-quotes a reserved-word column (MySQL/MariaDB) */
	public static String quote(String column) {
		// Quoting applies only when the database type is MYSQL; the column keeps its case, so
		// precision becomes `precision`.
		if (RESERVED.contains(column.toLowerCase()) && DBHandleCreator.getInstance().getDbType() == DBTypes.MYSQL)
			return "`" + column + "`";
		return column;
	}

	private static String table(AbsModel model) {
		return ModelFieldCache.getInstance().getTable(model.getClass());
	}

	private static SqlMapper mapper(String sql, String printSql, List<Object> values) {
		SqlMapper m = new SqlMapper();
		m.setSql(sql);
		m.setPrintSql(printSql);
		m.setValue(values);
		return m;
	}
}
