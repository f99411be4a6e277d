/*
 * Builds the primary JdbcTemplate and passes it to the DBHandleCreator singleton in the same step,
 * so the default handle exists as soon as the bean does.
 */
package com.jalnerix.dao;

import javax.sql.DataSource;

import org.springframework.beans.factory.BeanFactory;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Primary;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Joins the DataSource's JdbcTemplate to DBHandleCreator (and so to the DAOs and the repository).
 */
@Configuration
public class DaoConfig {

	@Bean(name = { "jdbcTemplate", "defaultJdbcTemplate" })
	@Primary
	public JdbcTemplate jdbcTemplate(DataSource dataSource, BeanFactory beanFactory) {
		JdbcTemplate jdbcTemplate = new JdbcTemplate(dataSource);
		// init opens a connection to read the product name, so startup fails with a
		// RuntimeException when the database cannot be reached.
		DBHandleCreator.getInstance().init(jdbcTemplate, beanFactory);
		return jdbcTemplate;
	}
}
