package com.jalnerix.dao;

import com.jalnerix.context.ThreadLocalContext;
import com.jalnerix.context.pojo.PageCount;
import com.jalnerix.dao.jdbc.util.MapRowMapperImp;
import com.jalnerix.repository.util.SqlUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The JdbcTemplate handle: adds the paged list query.
 */
public class JdbcHandle extends AbsHandle {

	/**
	 * All rows; when the query is paginated and the thread context holds a PageCount, only that
	 * page (LIMIT), counting the total first when the query asks for it.
	 */
	@Override
	public List<Map<String, Object>> queryList(QuerySqlable querySQL) {
		long start = System.currentTimeMillis();
		PageCount page = ThreadLocalContext.get().getPageCount();
		// This is a copy, so the LIMIT values never enter the query's own list. The count query
		// binds the values without them.
		List<Object> args = new ArrayList<Object>(querySQL.getParam());
		String sql = querySQL.getSql();
		// A page size of 0 or less turns paging off and returns every row.
		if (querySQL.isPaginate() && page != null && page.getRow4Page() > 0) {
			if (querySQL.isPageCount()) {
				// Counts over the SQL without ORDER BY, binding the same values.
				Long total = this.getJdbcTemplate().queryForObject("SELECT COUNT(*) FROM (" + querySQL.getBaseSql() + ") t", Long.class, args.toArray());
				page.setTotal(total == null ? 0 : total);
			}
			// This is MySQL's LIMIT offset, count, placed after the ORDER BY. For example, page 2
			// at 10 rows binds 10 and 10.
			sql = sql + " LIMIT ?, ?";
			args.add(page.getStart());
			args.add(page.getRow4Page());
		}
		final String runSql = sql;
		List<Map<String, Object>> list = null;
		try {
			list = this.getJdbcTemplate().query(runSql, args.toArray(), new MapRowMapperImp(querySQL));
		} finally {
			// Runs even when the query throws. A count of -1 marks a failed query.
			SqlUtil.annalLog(list == null ? "-1" : list.size() + "", start, list, "查询", () -> SqlUtil.printSql(runSql, args, getDBType()));
		}
		// Values are cleared only after success, so a failed query keeps them.
		querySQL.clearParam();
		return list;
	}
}
