/*
 * Runs a list of SQL statements as a single transaction on one connection taken from the given
 * JdbcTemplate's data source. As a Runnable it can be run on another thread. Any failure rolls
 * back every statement already run and is rethrown as IllegalStateException. The connection is
 * closed whether the run succeeds or fails.
 */
package com.jalnerix.design.benefit.service.imp;

import com.jalnerix.util.string.StrUtil;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.SingleConnectionDataSource;

class BenefitTask  implements Runnable {

    private List list;

    private JdbcTemplate jdbcTemplate;

    public BenefitTask(List list, JdbcTemplate jdbcTemplate) {
        this.list=list;
        this.jdbcTemplate=jdbcTemplate;
    }

    @Override
    public void run(){
        Connection conn = null;
        try {
        	conn = this.jdbcTemplate.getDataSource().getConnection();
        	// Auto-commit is turned off so that no statement is committed before the single commit
        	// at the end.
        	conn.setAutoCommit(false);
        	// Wraps the same connection with close suppression. Each execute call then reuses it
        	// and stays inside the open transaction, instead of getting a fresh connection from
        	// the pool.
        	JdbcTemplate connTemplate = new JdbcTemplate(new SingleConnectionDataSource(conn, true));
        	for(Object obj : list){
        		// Each element is turned into a string by trimStr and executed as is, in list
        		// order.
        		connTemplate.execute(StrUtil.trimStr(obj));
        	}
        	conn.commit();
        } catch (Exception e2) {
        	e2.printStackTrace();
        	try {
        		if (conn != null) {
        			conn.rollback();
        		}
        	} catch (SQLException e) {
        		e.printStackTrace();
        	}
        	// Rethrowing makes the failure leave run() after the rollback. The thread or executor
        	// running the task then sees the original cause.
        	throw new IllegalStateException(e2);
        } finally {
        	// return the connection to the pool
        	if (conn != null) {
        		try {
        			conn.close();
        		} catch (SQLException e) {
        			e.printStackTrace();
        		}
        	}
        }
    }
}
