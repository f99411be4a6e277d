/*
 * Spring repository bean that hands AbsModelRepository the injected JdbcTemplate. Every model
 * query and write comes from the superclass.
 */
package com.jalnerix.repository;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Repository;

/**
 * The repository bean over the application's JdbcTemplate.
 */
@Repository
public class JdbcModelRepository extends AbsModelRepository {
	private final JdbcTemplate jdbcTemplate;

	public JdbcModelRepository(JdbcTemplate jdbcTemplate) {
		this.jdbcTemplate = jdbcTemplate;
	}

	@Override
	public JdbcTemplate getJdbcTemplate() {
		return jdbcTemplate;
	}
}
