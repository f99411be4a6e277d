/*
 * Exercises the login-side queries. These cover the current user's department list, read through
 * the DEPT row of rms_resources, single-department and operator lookups, and a user's menus
 * reached through role grants. Each test seeds rows tagged with k; department grants point at the
 * logged-in operator and menu grants at a role. The test then checks the ids, their order and the
 * field names of the rows returned.
 */
package com.jalnerix.security.login.service.imp;

import static org.junit.jupiter.api.Assertions.*;

import com.jalnerix.context.ThreadLocalContext;
import com.jalnerix.security.SecurityTestBase;
import com.jalnerix.security.login.service.IQueryDeptListService;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.IntPredicate;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

class QueryDeptListServiceImpTest extends SecurityTestBase {

	@Autowired
	IQueryDeptListService login;

	/**
	 * Seeds a department plus a DEPT grant to the logged-in operator, whose id the base fixture
	 * sets to "opt" + k. level drives the expected order, and display is stored as is_display.
	 */
	private void dept(String no, String status, int level, String display) {
		jdbc.update("insert into rms_dept (dept_no, dept_name, up_dept, status, dept_level) values (?, ?, ?, ?, ?)",
				no + k, "dept " + no + k, "up" + k, status, level);
		jdbc.update("insert into rms_resources_auth (serno, res_data_no, relate_fk, resource_type, is_display) values (?, ?, ?, 'DEPT', ?)",
				no + k, no + k, "opt" + k, display);
	}

	/** the current user's departments through the DEPT mapping; the dept list is kept on the user */
	@Test
	void deptList() throws Exception {
		// Clears every DEPT mapping so that the single row inserted next is the one the service
		// reads. Its mapping_rule status='1' filters departments by status.
		jdbc.update("delete from rms_resources where resource_type='DEPT'");
		jdbc.update("insert into rms_resources (serno, resource_type, mapping_tab, mapping_no, mapping_name, mapping_parent, mapping_rule, data_flag)"
				+ " values (?, 'DEPT', 'rms_dept', 'dept_no', 'dept_name', 'up_dept', ?, '1')", "d" + k, "status='1'");
		// Expected outcome: c is dropped by the status rule and d by is_display false. b (level 1)
		// comes before a (level 2), matching ascending dept_level.
		dept("a", "1", 2, "true");
		dept("b", "1", 1, "true");
		dept("c", "0", 0, "true");
		dept("d", "1", 0, "false");

		List<Map<String, Object>> list = login.queryDeptList().getDataList();
		assertEquals(Arrays.asList("b" + k, "a" + k), col(list, "data_auth_no"));
		assertEquals("dept a" + k, list.get(1).get("name"));
		assertEquals("up" + k, list.get(1).get("parent_data_auth"));
		// The query also records the mapping on the thread's user: its dept list is expected to
		// contain rms_dept.
		assertTrue(ThreadLocalContext.get().getUser().getDeptList().contains("rms_dept"));
		// the same list when asked for at the same time
		IntPredicate same = j -> col(login.queryDeptList().getDataList(), "data_auth_no").equals(Arrays.asList("b" + k, "a" + k));
		// Four threads each call the query 50 times, and any run returning a different id list
		// counts once. A result of 0 therefore means no call saw another's data.
		assertEquals(0, failures(Collections.nCopies(4, same)));
	}

	/** a department by number, the operator by name and password */
	@Test
	void lookups() {
		// The department is inserted with only its number, name and status. An unknown number must
		// give an empty map, not null, for isEmpty to pass.
		jdbc.update("insert into rms_dept (dept_no, dept_name, status) values (?, ?, '1')", "x" + k, "dept x" + k);
		assertEquals("dept x" + k, login.rtnDeptMsgByDept_no(map("dept_no", "x" + k)).get("dept_name"));
		assertTrue(login.rtnDeptMsgByDept_no(map("dept_no", "y" + k)).isEmpty());

		jdbc.update("insert into t_operator (opt_name, opt_password) values (?, ?)", "op" + k, "pw" + k);
		assertEquals("op" + k, login.userQuery("op" + k, "pw" + k).get("opt_name"));
		// A wrong password gives an empty map, so the match uses both name and password.
		assertTrue(login.userQuery("op" + k, "wrong").isEmpty());
	}

	/** a user's menus through role grants of resource type ROLE, in menu_order as a number */
	@Test
	void userMenus() {
		// User u+k is tied to role R+k through rms_user_roles by the shared pk_uuid value.
		jdbc.update("insert into rms_user (serno, pk_uuid, user_no, user_name, data_flag) values (?, ?, ?, 'u', '1')", "u" + k, "u" + k, "u" + k);
		jdbc.update("insert into rms_user_roles (serno, pk_uuid, role_no, data_flag) values (?, ?, ?, '1')", "u" + k, "u" + k, "R" + k);
		for (int i = 1; i <= 3; i++) {
			// menu_order is 12 - i*i, giving 11, 8 and 3 for i = 1, 2, 3. Menu 3 gets type B and
			// the others type A.
			jdbc.update("insert into rms_menu (serno, menu_no, menu_name, up_menu, menu_url, menu_order, menu_type, menu_status) values (?, ?, ?, '0', ?, ?, ?, '1')",
					i + k, i + k, "menu" + i, "/m" + i, 12 - i * i, i == 3 ? "B" : "A");
			jdbc.update("insert into rms_resources_auth (serno, res_data_no, relate_fk, resource_type, is_display) values (?, ?, ?, 'ROLE', 'true')",
					i + k, i + k, "R" + k);
		}
		List<Map<String, Object>> list = login.queryUserMenuList(map("user_no", "u" + k)).getDataList();
		// The expected ids 3, 2, 1 follow menu_order 3, 8, 11 ascending, so the order is numeric.
		// As text, "11" would sort before "3" and "8".
		assertEquals(Arrays.asList("3" + k, "2" + k, "1" + k), col(list, "id"));
		assertEquals("/m1", list.get(2).get("aurl"));
		// Passing menu_type A drops menu 3 and leaves 2 and 1 in the same order.
		assertEquals(Arrays.asList("2" + k, "1" + k), col(login.queryUserMenuList(map("user_no", "u" + k, "menu_type", "A")).getDataList(), "id"));
	}
}
