/*
 * Base database handler that runs SQL statements through a JdbcTemplate supplied by
 * setJdbcTemplate, which must be called before any query or update. Each operation records its
 * start time and runs the statement. In a finally block it then logs the result count and elapsed
 * time through SqlUtil.annalLog, so a failure is logged too before the exception propagates. On
 * success the statement object's parameters are cleared so it can be reused. The transaction
 * methods only log and leave transactions to Spring.
 */
package com.jalnerix.dao;

import com.jalnerix.dao.jdbc.util.MapRowMapperImp;
import com.jalnerix.dao.pojo.DBTypes;
import com.jalnerix.log.Ulog;
import com.jalnerix.repository.util.SqlUtil;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.jdbc.core.JdbcTemplate;

/**
 * 数据库处理抽象类.
 * <br>
*/
public abstract class AbsHandle implements DBHandleable {
	/** jdbc模板.*/
	protected JdbcTemplate jTemplate;
	/**
	 * 数据库类型
	*/
	private DBTypes dbType;
	

	/**
	 * Returns only the first mapped row, or an empty map when no row matches; if the query throws,
	 * the log shows -1 and the parameters are not cleared.
	 */
	@Override
	public Map<String, Object> query(QuerySqlable querySQL)  {
		long start = System.currentTimeMillis();
		Map<String, Object> resultSetTable = null;
		MapRowMapperImp imp = new MapRowMapperImp(querySQL);
		List<Map<String, Object>> list = null;
		try {
			list = this.getJdbcTemplate().query(querySQL.getSql(), querySQL.getParam().toArray(), imp);
		} finally {

			SqlUtil.annalLog(list == null ? "-1" : list.size() + "", start, list, "查询", () -> querySQL.getPrintSql());
		}

		// The list is never null here, because a failed query has already thrown out of the try
		// block.
		if (!list.isEmpty()) {
			resultSetTable = list.get(0);
		} else {
			resultSetTable = new HashMap<String, Object>();
		}
		querySQL.clearParam();
		return resultSetTable;
	}

	@Override
	public int update(UpdateSqlable updateSQL) {
		long startTime = System.currentTimeMillis();
		int result = -1;
		try {
			
			result = this.getJdbcTemplate().update(updateSQL.getSql(), 
					updateSQL.getParamList());
			
		} finally {
			SqlUtil.annalLog(result + "", startTime, null, "更新", () -> updateSQL.getPrintSql());
		}
		updateSQL.clearParam();

		return result;
	}

	/**
	 * Runs the SQL once per array in paramList and ignores the statement's own parameters. It
	 * returns the number of arrays, not the rows affected: three arrays give 3. A failure logs 0,
	 * the length of the initial empty array.
	 */
	@Override
	public int updateBatch(UpdateSqlable updateSQL, List<Object[]> paramList) {
		long startTime = System.currentTimeMillis();
		updateSQL.setDBType(dbType);
		int[] result = {};
		try {
			
			result = this.getJdbcTemplate().batchUpdate(updateSQL.getSql(),paramList);
		} finally {
			SqlUtil.annalLog(result.length + "", startTime, null, "更新", () -> updateSQL.getPrintSql());
		}
		updateSQL.clearParam();
		return result.length;
	}

	public Connection getConnection() {
		try {
			// Taken straight from the DataSource rather than through the template, so the caller
			// owns this connection and must close it.
			Connection conn = this.getJdbcTemplate().getDataSource().getConnection();
			Ulog.warn("创建连接[" + conn.hashCode() + "]");
			return conn;
		} catch (SQLException e) {
			Ulog.error(e);
			throw new RuntimeException(e.getMessage());
		}
		
	}
	
	public void startTransaction() {
		Ulog.debug("嘛也没执行，咱用Spring控事务。");
	}
	
	public void commitTransaction() {
		Ulog.debug("嘛也没执行，咱用Spring控事务。");
	}
	
	public void rollbackTransaction() {
		Ulog.debug("嘛也没执行，咱用Spring控事务。");
	}

	/**
	 * 获取数据库类别
	 * @return 数据库类别
	*/
	public DBTypes getDBType() {
		return dbType;
	}
	/**
	 * 设置数据库类别
	 * @param dbType 数据库类别
	*/
	public void setDBType(DBTypes dbType) {
		this.dbType = dbType;
	}

	@Override
	public JdbcTemplate getJdbcTemplate() {
		return jTemplate;
	}
	/**
	 * 设置Jdbc模板
	 * @param jdbcTemplate 模板
	*/
	public void setJdbcTemplate(JdbcTemplate jdbcTemplate) {
		this.jTemplate = jdbcTemplate;
	}
	

}
