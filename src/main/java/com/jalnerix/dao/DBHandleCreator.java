package com.jalnerix.dao;

import com.jalnerix.dao.pojo.DBTypes;

import java.sql.DatabaseMetaData;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.beans.factory.BeanFactory;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.support.JdbcUtils;
import org.springframework.jdbc.support.MetaDataAccessException;

/**
 * Hands out statements and handles; joined to the application's JdbcTemplate by DaoConfig.
 */
public class DBHandleCreator {
	/**
	 * There is one instance per class loader. DaoConfig initialises it when the default template
	 * bean is created.
	 */
	private static final DBHandleCreator INSTANCE = new DBHandleCreator();

	private DBHandleable handle;
	private BeanFactory beanFactory;
	private final Map<String, DBHandleable> handles = new ConcurrentHashMap<String, DBHandleable>();
	private DBTypes dbType;

	public static DBHandleCreator getInstance() {
		return INSTANCE;
	}

	private DBHandleCreator() {
	}

	/** the default template (its database type is read here); other templates are looked up by bean name */
	public void init(JdbcTemplate jdbcTemplate, BeanFactory beanFactory) {
		this.beanFactory = beanFactory;
		// Handles cached by an earlier init are dropped so they are rebuilt with this init's
		// database type.
		this.handles.clear();
		try {
			String product = JdbcUtils.extractDatabaseMetaData(jdbcTemplate.getDataSource(), DatabaseMetaData::getDatabaseProductName);
			// Any product name without ORACLE in it maps to MYSQL.
			this.dbType = product.toUpperCase().contains("ORACLE") ? DBTypes.ORACLE : DBTypes.MYSQL;
		} catch (MetaDataAccessException e) {
			throw new RuntimeException(e.getMessage(), e);
		}
		// This must come after dbType is set, because newHandle copies dbType into the handle.
		this.handle = newHandle(jdbcTemplate);
	}

	/** a new query on every call */
	public QuerySqlable getQuerySql() {
		return new QuerySql(false, getDbType());
	}

	/** a new query that is never paged nor counted */
	public QuerySqlable getQuerySql4Calc() {
		return new QuerySql(true, getDbType());
	}

	public UpdateSqlable getUpdateSql() {
		return new UpdateSql(getDbType());
	}

	/**
	 * This is null until init has run.
	 */
	public DBHandleable getDBHandle() {
		return handle;
	}

	/** the handle over the JdbcTemplate bean of that name */
	public DBHandleable getDBHandle(String dataSource) {
		// Creates one handle per bean name on first use. It takes the default source's database
		// type, not that bean's.
		return handles.computeIfAbsent(dataSource, name -> newHandle(beanFactory.getBean(name, JdbcTemplate.class)));
	}

	public DBTypes getDbType() {
		return dbType;
	}

	private DBHandleable newHandle(JdbcTemplate jdbcTemplate) {
		JdbcHandle h = new JdbcHandle();
		h.setJdbcTemplate(jdbcTemplate);
		h.setDBType(dbType);
		return h;
	}
}
