/*
 * Runs a list of SQL statements from an Excel import as one transaction, as a Runnable. Each item
 * is trimmed, logged and executed on a single connection with auto-commit off, then all are
 * committed together. Any failure rolls back the whole batch and is rethrown as
 * IllegalStateException.
 */
package com.jalnerix.design.rate.service.imp;

import com.jalnerix.log.Ulog;
import com.jalnerix.util.string.StrUtil;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.SingleConnectionDataSource;

class RateTask implements Runnable {
	private List list;
	private JdbcTemplate jdbcTemplate;

	public RateTask(List list, JdbcTemplate jdbcTemplate) {
		this.list = list;
		this.jdbcTemplate = jdbcTemplate;
	}

	@Override
	public void run() {
		Connection conn = null;
		 
		try {
			// The statements run on this connection, so the commit and rollback here cover them all.
			conn = jdbcTemplate.getDataSource().getConnection();
			conn.setAutoCommit(false);
			// The true argument suppresses close, so the connection stays open for the commit and
			// is closed only in the finally block.
			JdbcTemplate connTemplate = new JdbcTemplate(new SingleConnectionDataSource(conn, true));
			for (Object obj : list) {
				Ulog.info("excel导入执行sql："+ StrUtil.trimStr(obj));
				connTemplate.execute(StrUtil.trimStr(obj));
			}
			conn.commit();
		} catch (Exception e) {
			e.printStackTrace();
			try {
				if(null!=conn)conn.rollback();
			} catch (SQLException e1) {
				e1.printStackTrace();
			}
			throw new IllegalStateException(e);
		} finally {
			try {
				if(null!=conn)conn.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}
}
