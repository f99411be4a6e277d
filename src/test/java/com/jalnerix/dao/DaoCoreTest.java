/*
 * Exercises the map-based DAO against the sys_enum table. Each test stages conditions with add
 * methods, runs one statement that uses them up, and checks the rows through JdbcTemplate. The
 * thread context supplies the user stamped into audit columns and an optional PageCount that turns
 * paging on, so setUp and tearDown reset both. Raw QuerySqlable and UpdateSqlable statements from
 * DBHandleCreator run on the default handle beside the DAO.
 */
package com.jalnerix.dao;

import static org.junit.jupiter.api.Assertions.*;

import com.jalnerix.context.ThreadLocalContext;
import com.jalnerix.context.pojo.PageCount;
import com.jalnerix.context.pojo.UserInfo;
import com.jalnerix.dao.pojo.DaoWhere;
import com.jalnerix.dao.util.callback.RepEnum;
import com.jalnerix.dao.util.callback.RmBaseClm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.ApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;

/** The map-based DAO layer over sys_enum (Sys_EnumDao). */
@SpringBootTest
class DaoCoreTest {
	static final String T = "core_t";

	@Autowired
	ApplicationContext ctx;
	@Autowired
	JdbcTemplate jdbc;

	IDao dao;

	@BeforeEach
	void setUp() {
		// Insert reads this user for crt_user, so it is set before the seed rows go in; a
		// PageCount left over from another test would page the queries.
		ThreadLocalContext.get().setUser(new UserInfo("tester", "tester", "tester"));
		ThreadLocalContext.get().setPageCount(null);
		// Clears rows that earlier runs left for both enum types, then reseeds five core_t rows c1
		// to c5 with orders 1 to 5, and one xcore_t row c1.
		jdbc.update("DELETE FROM sys_enum WHERE enum_type LIKE 'core_t%' OR enum_type = 'xcore_t'");
		dao = ctx.getBean("Sys_EnumDao", IDao.class);
		for (int i = 1; i <= 5; i++)
			dao.insert(row(T, "c" + i, "name" + i, i));
		dao.insert(row("xcore_t", "c1", "other", 9));
	}

	@AfterEach
	void tearDown() {
		ThreadLocalContext.get().setPageCount(null);
	}

	static Map<String, Object> row(String type, String code, String name, int order) {
		Map<String, Object> m = new HashMap<>();
		m.put("enum_type", type);
		m.put("enum_code", code);
		m.put("enum_name", name);
		m.put("enum_order", order);
		// This key is not a column; the test expects insert to skip it rather than fail.
		m.put("not_a_column", "ignored");
		return m;
	}

	/** insert stamps the audit columns; query gives the first row with lower-case keys, or an empty map. */
	@Test
	void insertQueryUpdateDelete() {
		String serno = dao.insert(row(T, "c6", "name6", 6));
		dao.addEq("serno", serno);
		Map<String, Object> r = dao.query();
		assertEquals("name6", r.get("enum_name"));
		assertEquals("tester", r.get("crt_user"));
		assertEquals("1", r.get("data_flag"));
		assertNotNull(r.get("crt_date"));

		Map<String, Object> set = new HashMap<>();
		set.put("enum_name", "renamed");
		assertEquals(1, dao.update(serno, set));
		dao.addEq("serno", serno);
		assertEquals("renamed", dao.query().get("enum_name"));

		dao.addEq("serno", serno);
		// Each delete and query needs its own addEq, because the statement before it used up the
		// condition.
		assertEquals(1, dao.delete());
		dao.addEq("serno", serno);
		Map<String, Object> none = dao.query();
		assertNotNull(none);
		assertTrue(none.isEmpty());
	}

	/** a condition is consumed by the next statement, whichever it is */
	@Test
	void conditionsClearedAfterStatement() {
		dao.addEq("enum_type", T);
		assertEquals(5, dao.queryList(false).size());
		assertFalse(dao.hasWhere());
		// With no condition left, delete refuses to run and its message mentions where, so an
		// empty condition set cannot delete the whole table.
		RuntimeException e = assertThrows(RuntimeException.class, () -> dao.delete());
		assertTrue(e.getMessage().contains("where"));
		dao.addEq("enum_type", T);
		dao.query();
		assertThrows(RuntimeException.class, () -> dao.update(new HashMap<>()));
	}

	/** each conFlag renders its bound fragment; addLikeR is a prefix match */
	@Test
	void conFlagRendering() {
		// Each case holds a flag, the expected fragment and the expected bound value; the percent
		// sign lands on the side opposite to where it sits in the flag, so %Like binds v% and
		// Like% binds %v.
		Object[][] cases = {
				{ "=", "f = ?", "v" }, { "!=", "f != ?", "v" }, { ">=", "f >= ?", "v" },
				{ "%Like%", "f LIKE ?", "%v%" }, { "%Like", "f LIKE ?", "v%" }, { "Like%", "f LIKE ?", "%v" },
				{ "%NOTLIKE%", "f NOT LIKE ?", "%v%" }, { "NOTLIKE%", "f NOT LIKE ?", "v%" }, { "%NOTLIKE", "f NOT LIKE ?", "%v" } };
		for (Object[] c : cases) {
			QuerySqlable q = DBHandleCreator.getInstance().getQuerySql();
			DaoWhere w = DaoWhere.getInstance();
			w.setConFlag((String) c[0]);
			w.setField1("f");
			w.setValue("v");
			assertEquals(c[1], w.joinSql(q), (String) c[0]);
			assertEquals(Arrays.asList(c[2]), q.getParam(), (String) c[0]);
		}
		// The next two fragments share one QuerySqlable, so its parameters pile up in order: a and
		// b from NOT IN, then 1 from BETWEEN, which binds the value on the left and uses both
		// fields as bounds.
		QuerySqlable q = DBHandleCreator.getInstance().getQuerySql();
		DaoWhere in = DaoWhere.getInstance();
		in.setConFlag("NOTIN");
		in.setField1("f");
		in.setValue(Arrays.asList("a", "b"));
		assertEquals("f NOT IN (?, ?)", in.joinSql(q));
		DaoWhere between = DaoWhere.getInstance();
		between.setConFlag("BETWEEN");
		between.setField1("d");
		between.setField2("e");
		between.setValue(1);
		assertEquals("? BETWEEN d AND e", between.joinSql(q));
		assertEquals(Arrays.asList("a", "b", 1), q.getParam());

		// With xc1 added, a prefix match on c finds the five c rows and a contains match finds
		// six; c1 with both types in IN finds the c1 row of each type.
		dao.insert(row(T, "xc1", "mid", 7));
		dao.addEq("enum_type", T);
		dao.addLikeR("enum_code", "c");
		assertEquals(5, dao.queryList(false).size());
		dao.addEq("enum_type", T);
		dao.addLike("enum_code", "c");
		assertEquals(6, dao.queryList(false).size());
		dao.addLikeR("enum_code", "c1");
		dao.addIn("enum_type", Arrays.asList(T, "xcore_t"));
		assertEquals(2, dao.queryList(false).size());
	}

	/** paging only with a PageCount in the context; counted; calc queries never paged; order after WHERE */
	@Test
	void paging() {
		// Both arguments are 2 here. Ordered by enum_order desc, the rows run c5 c4 | c3 c2 | c1,
		// so the second page of two starts at c3, and the total of all five is written back into
		// the PageCount.
		ThreadLocalContext.get().setPageCount(new PageCount(2, 2));
		dao.addEq("enum_type", T);
		dao.setOrder("enum_order desc");
		List<Map<String, Object>> page = dao.queryList();
		assertEquals(2, page.size());
		assertEquals("c3", page.get(0).get("enum_code"));
		assertEquals(5, ThreadLocalContext.get().getPageCount().getTotal());

		dao.addEq("enum_type", T);
		assertEquals(5, dao.queryList(false).size());

		QuerySqlable calc = DBHandleCreator.getInstance().getQuerySql4Calc();
		calc.add(T);
		calc.setSql("SELECT * FROM sys_enum WHERE enum_type = ?");
		// A calc statement returns all five rows, even with paginate set and a PageCount present.
		calc.setPaginate(true);
		assertEquals(5, DBHandleCreator.getInstance().getDBHandle().queryList(calc).size());

		ThreadLocalContext.get().setPageCount(null);
		dao.addEq("enum_type", T);
		assertEquals(5, dao.queryList().size());
	}

	/** row and field callbacks run per row in registration order; RepEnum and RmBaseClm */
	@Test
	void callbacks() {
		List<String> seen = new ArrayList<>();
		dao.addEq("enum_type", T);
		dao.setOrder("enum_order");
		// Callbacks run row by row in registration order: the row callback and then the field
		// callback for row 0, then both for row 1, which gives a0 fc1 a1 fc2. The field name
		// ENUM_CODE still matches the lower-case key.
		dao.addRowCallback((row, data, i) -> seen.add("a" + i));
		dao.addFieldCallback("ENUM_CODE", (field, value, row) -> {
			seen.add("f" + value);
			row.put(field + "_name", "x" + value);
		});
		// RepEnum swaps enum_code for the name of the xcore_t row with that code, so c1 becomes
		// other, while c2 has no match and stays. The field callback, registered earlier, has
		// already copied xc1 into enum_code_name.
		dao.addRowCallback(new RepEnum("xcore_t", "enum_code"));
		dao.addRowCallback(new RmBaseClm());
		List<Map<String, Object>> rows = dao.queryList(false);
		assertEquals(Arrays.asList("a0", "fc1", "a1", "fc2"), seen.subList(0, 4));
		assertEquals("other", rows.get(0).get("enum_code"));
		assertEquals("xc1", rows.get(0).get("enum_code_name"));
		assertEquals("c2", rows.get(1).get("enum_code"));
		assertFalse(rows.get(0).containsKey("serno") || rows.get(0).containsKey("crt_user"));
		assertTrue(rows.get(0).containsKey("enum_name"));
	}

	/** raw statements: values bound before and after setSql, batch count, the thread's user in child threads */
	@Test
	void rawStatementsAndContext() throws Exception {
		UpdateSqlable u = DBHandleCreator.getInstance().getUpdateSql();
		// Values added before and after setSql are bound in the order they were added: renamed,
		// then core_t.
		u.add("renamed");
		u.setSql("UPDATE sys_enum SET enum_name = ? WHERE enum_type = ?");
		u.add(T);
		assertEquals(5, DBHandleCreator.getInstance().getDBHandle().update(u));

		UpdateSqlable batch = DBHandleCreator.getInstance().getUpdateSql();
		batch.setSql("UPDATE sys_enum SET enum_name = ? WHERE enum_type = ? AND enum_code = ?");
		List<Object[]> args = Arrays.asList(new Object[] { "n1", T, "c1" }, new Object[] { "n2", T, "c2" }, new Object[] { "n3", T, "c3" });
		// One argument array per run of the statement; each updates one row, so the count returned
		// is 3.
		assertEquals(3, DBHandleCreator.getInstance().getDBHandle().updateBatch(batch, args));

		AtomicReference<String> child = new AtomicReference<>();
		// The child thread is expected to see the user set in setUp, so threads started from this
		// one receive the context.
		Thread t = new Thread(() -> child.set(ThreadLocalContext.get().getUser().getId()));
		t.start();
		t.join();
		assertEquals("tester", child.get());
		assertNotNull(ctx.getBean("defaultJdbcTemplate", JdbcTemplate.class));
	}
}
