package com.jalnerix.repository;

import org.springframework.data.domain.Sort;

/**
 * A model column, implemented by each model's nested Field enum.
 */
public interface ModelField {
	/** the column name */
	String column();

	/** ascending order on this column */
	default Sort.Order asc() {
		// The column name becomes the order's property, and getSelectSql writes it into ORDER BY
		// unchanged.
		return Sort.Order.asc(column());
	}
}
