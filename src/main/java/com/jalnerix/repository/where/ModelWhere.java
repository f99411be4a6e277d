package com.jalnerix.repository.where;

import com.jalnerix.repository.util.SqlMapper;

/**
 * One condition of a model's where().
 */
public abstract class ModelWhere {
	/** the condition as bound SQL, its values and its print form */
	public abstract SqlMapper getSqlMapper();
}
