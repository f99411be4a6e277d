/*
 * Checks that DBFactory returns the MySQL function set for the test database, and that the SQL its
 * string-to-date function produces parses back to the same timestamp when run in a select.
 */
package com.jalnerix.design.product.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalnerix.design.product.service.imp.MySqlFunImp;

import java.sql.Timestamp;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;

@SpringBootTest
class DBFactoryTest {

	@Autowired
	private JdbcTemplate jdbc;

	@Test
	void mariaDbGetsTheMySqlFunctionsAndTheirDateParses() {
		SqlFunService fun = DBFactory.getSqlFunService();
		assertTrue(fun instanceof MySqlFunImp);
		// The function returns an SQL expression, not a value, so it is evaluated by the database.
		Timestamp date = jdbc.queryForObject("select " + fun.getFunctionStr2Date("2026-03-04 05:06:07"), Timestamp.class);
		assertEquals(Timestamp.valueOf("2026-03-04 05:06:07"), date);
	}
}
