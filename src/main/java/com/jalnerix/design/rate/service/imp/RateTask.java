package com.jalnerix.design.rate.service.imp;

import com.jalnerix.log.Ulog;
import com.jalnerix.util.string.StrUtil;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;

import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Runs a batch of SQL statements taken from an Excel import on a worker thread.
 */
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
			// This connection comes straight from the data source and is separate from the one
			// jdbcTemplate.execute uses, so the commit and rollback here act on a connection no
			// statement ran on.
			conn = jdbcTemplate.getDataSource().getConnection();
			conn.setAutoCommit(false);
			for (Object obj : list) {
				Ulog.info("excel导入执行sql："+ StrUtil.trimStr(obj));
				jdbcTemplate.execute(StrUtil.trimStr(obj));
			}
			// Statements already run are not undone when a later one fails.
			conn.commit();
		} catch (Exception e) {
			e.printStackTrace();
			try {
				if(null!=conn)conn.rollback();
			} catch (SQLException e1) {
				e1.printStackTrace();
			}
		} finally {
			try {
				if(null!=conn)conn.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}
}
