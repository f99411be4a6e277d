/*
 * Holds one condition of the map-based DAO: a flag, one or two columns and one or two values. It
 * turns the condition into a WHERE fragment and binds its values to the statement in the order the
 * placeholders appear.
 */
package com.jalnerix.dao.pojo;

import com.jalnerix.dao.Sqlable;

import java.util.List;

/**
 * One WHERE condition of the map-based DAO.
 */
public class DaoWhere {
	private String conFlag;
	private String field1;
	private String field2;
	private Object value;
	private Object value2;

	/** a new condition on every call */
	public static DaoWhere getInstance() {
		return new DaoWhere();
	}

	/**
	 * Renders the condition as a fragment without WHERE/AND, binding its values into query in
	 * placeholder order.
	 */
	public String joinSql(Sqlable query) {
		switch (conFlag) {
		case "IN":
		case "NOTIN":
			// For these flags value must be a List; each element gets one ? and is bound in turn,
			// and an empty list binds nothing.
			List<?> list = (List<?>) value;
			StringBuilder marks = new StringBuilder();
			for (Object v : list) {
				marks.append(marks.length() == 0 ? "?" : ", ?");
				query.add(v);
			}
			// an empty list matches no row
			if (list.isEmpty())
				return "IN".equals(conFlag) ? "1 = 0" : "";
			// A list of three values gives "field IN (?, ?, ?)".
			return field1 + ("IN".equals(conFlag) ? " IN (" : " NOT IN (") + marks + ")";
		case "%Like%":
			// Value "ab" binds "%ab%".
			query.add("%" + value + "%");
			return field1 + " LIKE ?";
		// Value "ab" binds "ab%".
		case "%Like":
			// addLikeR: prefix match
			query.add(value + "%");
			return field1 + " LIKE ?";
		// Value "ab" binds "%ab".
		case "Like%":
			query.add("%" + value);
			return field1 + " LIKE ?";
		case "%NOTLIKE%":
			query.add("%" + value + "%");
			return field1 + " NOT LIKE ?";
		case "NOTLIKE%":
			query.add(value + "%");
			return field1 + " NOT LIKE ?";
		case "%NOTLIKE":
			query.add("%" + value);
			return field1 + " NOT LIKE ?";
		case "BETWEEN":
			// With field2 set, the one value is tested against two columns, as in "? BETWEEN col1
			// AND col2"; without it, value and value2 are bound as the bounds of field1.
			if (field2 != null) {
				query.add(value);
				return "? BETWEEN " + field1 + " AND " + field2;
			}
			query.add(value);
			query.add(value2);
			return field1 + " BETWEEN ? AND ?";
		default:
			// = != < > <= >=; != null excludes nothing
			if (value == null && "!=".equals(conFlag))
				return field1 + " IS NOT NULL";
			// Any other flag goes between the field and the ?; ">=" with 5 gives "field >= ?" and
			// binds 5.
			query.add(value);
			return field1 + " " + conFlag + " ?";
		}
	}

	public Object getValue() {
		return value;
	}

	public void setConFlag(String conFlag) {
		this.conFlag = conFlag;
	}

	public void setField1(String field1) {
		this.field1 = field1;
	}

	public void setField2(String field2) {
		this.field2 = field2;
	}

	public void setValue(Object value) {
		this.value = value;
	}

	public void setValue2(Object value2) {
		this.value2 = value2;
	}
}
