/*
 * Covers the role service end to end: creation and listing with status labels, rename and soft
 * delete, uniqueness and in-use rules, concurrent renames, and membership. It also checks menu
 * authorisation read through an rms_resources mapping and the resource DAO's check for
 * hand-maintained resources. Rows carry the per-test key k. Role deletes set data_flag to 0
 * instead of removing rows, and mdfRoleAuthInfo replaces earlier grants of the same resource type.
 */
package com.jalnerix.security.role.service.imp;

import static org.junit.jupiter.api.Assertions.*;

import com.jalnerix.msg.Return;
import com.jalnerix.msg.ReturnMsg;
import com.jalnerix.security.SecurityTestBase;
import com.jalnerix.security.dao.Rms_ResourcesDao;
import com.jalnerix.security.role.service.IRoleService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.IntPredicate;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

class RoleServiceImpTest extends SecurityTestBase {

	@Autowired
	IRoleService roles;

	@Autowired
	Rms_ResourcesDao resources;

	private Return add(String no, String name) {
		// Every role made here has role_type "1". roleLifecycle expects the list to show that
		// type's label in role_types.
		return roles.addRole(map("role_no", no, "role_name", name, "role_type", "1"));
	}

	/** add, list, read, modify, soft-delete a role */
	@Test
	void roleLifecycle() {
		assertTrue(add("R" + k, "role " + k).isSuccessflag());
		// role_name k matches as a fragment, since the stored name is "role " + k.
		List<Map<String, Object>> list = roles.queryRoleList(map("role_no", "R" + k, "role_name", k, "role_type", "1")).getDataList();
		assertEquals(1, list.size());
		assertEquals("系统管理员", list.get(0).get("role_types"));
		// With no grants or members yet, menu_info and user_info both show the label that later
		// turns into the added one.
		assertEquals("未添加", list.get(0).get("menu_info"));
		assertEquals("未添加", list.get(0).get("user_info"));

		assertTrue(roles.mdfRoleBaseInfo(map("role_no", "R" + k, "role_name", "renamed " + k, "role_type", "2")).isSuccessflag());
		Map<String, Object> role = roles.queryRole(map("role_no", "R" + k)).getDataTable();
		assertEquals("renamed " + k, role.get("role_name"));
		assertEquals("2", role.get("role_type"));

		// deleteRoleList takes a checkbox list of role maps and reports through a ReturnMsg.
		ReturnMsg del = roles.deleteRoleList(map("checkbox", Arrays.asList(map("role_no", "R" + k))));
		assertTrue(del.isSuccessflag());
		assertTrue(roles.queryRole(map("role_no", "R" + k)).getDataTable().isEmpty());
		// The row stays with data_flag 0, and queryRole no longer returns it.
		assertEquals("0", jdbc.queryForObject("select data_flag from rms_roles where role_no=?", String.class, "R" + k));
		// a deleted role keeps its number but frees its name
		assertFalse(add("R" + k, "again " + k).isSuccessflag());
		assertTrue(add("V" + k, "renamed " + k).isSuccessflag());
	}

	/** unique number and name, required fields, name clash on modify, no delete while used */
	@Test
	void roleRules() {
		assertTrue(add("R" + k, "role " + k).isSuccessflag());
		Return dupNo = add("R" + k, "other " + k);
		assertFalse(dupNo.isSuccessflag());
		assertEquals("该角色编码已经存在，请重新录入！", dupNo.getMsgList().get(0).getMsgRemark());
		Return dupName = add("S" + k, "role " + k);
		assertFalse(dupName.isSuccessflag());
		assertEquals("该角色名称已经存在，请重新录入！", dupName.getMsgList().get(0).getMsgRemark());
		// An empty name is refused by the required-field check.
		Return noName = add("T" + k, "");
		assertFalse(noName.isSuccessflag());
		assertEquals("角色名称不能为空", noName.getMsgList().get(0).getMsgRemark());
		// Of R, S and T only R was stored, because the two refused adds left no rows.
		assertEquals(1, jdbc.queryForObject("select count(*) from rms_roles where role_no like ?", Integer.class, "%" + k).intValue());

		assertTrue(add("U" + k, "user " + k).isSuccessflag());
		// Renaming U to R's existing name is refused.
		assertFalse(roles.mdfRoleBaseInfo(map("role_no", "U" + k, "role_name", "role " + k, "role_type", "1")).isSuccessflag());

		// a member or a grant keeps the role
		roles.addRoleUserList(map("role_no", "R" + k, "checkbox", Arrays.asList(map("pk_uuid", "p" + k))));
		jdbc.update("insert into rms_grant_roles (serno, role_no, user_no, data_flag) values (?, ?, ?, '1')", "g" + k, "U" + k, "x" + k);
		// Both roles are refused with the in-use message and can still be read afterwards.
		for (String no : new String[] { "R" + k, "U" + k }) {
			ReturnMsg del = roles.deleteRoleList(map("checkbox", Arrays.asList(map("role_no", no))));
			assertFalse(del.isSuccessflag());
			assertEquals("该角色正在使用不能删除！", del.getMsgList().get(0).getMsgRemark());
			assertFalse(roles.queryRole(map("role_no", no)).getDataTable().isEmpty());
		}
	}

	/** roles renamed at the same time each keep to their own role */
	@Test
	void concurrentRenames() throws Exception {
		List<IntPredicate> calls = new ArrayList<IntPredicate>();
		for (int i = 0; i < 4; i++) {
			// The numbers 0R+k to 3R+k sort in loop order for the final check and also serve as
			// the initial names.
			String no = i + "R" + k;
			add(no, no);
			calls.add(j -> roles.mdfRoleBaseInfo(map("role_no", no, "role_name", no + " " + j, "role_type", "1")).isSuccessflag());
		}
		// Each role's name must end as its own number + " 49", from the last of its 50 calls.
		assertEquals(0, failures(calls));
		assertEquals(Arrays.asList("0R" + k + " 49", "1R" + k + " 49", "2R" + k + " 49", "3R" + k + " 49"),
				col(jdbc.queryForList("select role_name from rms_roles where role_no like ? order by role_no", "%R" + k), "role_name"));
	}

	/** users not in the role, add them, list the members, remove one */
	@Test
	void roleMembers() {
		add("R" + k, "role " + k);
		// All three users belong to department D+k, whose name is expected in the member rows.
		jdbc.update("insert into rms_dept (dept_no, dept_name, up_dept, status, dept_level) values (?, ?, '0', '1', 1)", "D" + k, "dept " + k);
		for (String u : new String[] { "a", "b", "c" }) {
			jdbc.update("insert into rms_user (serno, pk_uuid, user_no, user_name, dept_no, data_flag) values (?, ?, ?, ?, ?, '1')",
					u + k, u + k, u + k, "name " + k, "D" + k);
		}
		// c is the logged-in user
		Map<String, Object> q = map("role_no", "R" + k, "usernoCur", "c" + k, "user_name", k);
		// q leaves out the current user c through usernoCur and matches names containing k, so a
		// and b are the candidates. The list is sorted because its order is not asserted.
		assertEquals(Arrays.asList("a" + k, "b" + k), sorted(col(roles.queryRoleUserList(q).getDataList(), "user_no")));

		roles.addRoleUserList(map("role_no", "R" + k, "checkbox", Arrays.asList(map("pk_uuid", "a" + k), map("pk_uuid", "b" + k))));
		// The expected member order is b then a, and each member row carries dept_name.
		assertEquals(Arrays.asList("b" + k, "a" + k), col(roles.queryRoleUserListById(map("role_no", "R" + k)).getDataList(), "user_no"));
		assertEquals("dept " + k, roles.queryRoleUserListById(map("role_no", "R" + k)).getDataList().get(0).get("dept_name"));
		// Once both candidates are members, the same candidate query comes back empty.
		assertTrue(roles.queryRoleUserList(q).getDataList().isEmpty());
		assertEquals("已添加", roles.queryRoleList(map("role_no", "R" + k)).getDataList().get(0).get("user_info"));

		roles.deleteRoleUserList(map("checkbox", Arrays.asList(map("pk_uuid", "a" + k, "role_no", "R" + k))));
		assertEquals(Arrays.asList("b" + k), col(roles.queryRoleUserListById(map("role_no", "R" + k)).getDataList(), "user_no"));
		// After removal, a is a candidate again, and the user_no filter narrows the list to a.
		assertEquals(Arrays.asList("a" + k), col(roles.queryRoleUserList(map("role_no", "R" + k, "usernoCur", "c" + k, "user_no", "a" + k)).getDataList(), "user_no"));
	}

	/** the menu tree through the rms_resources mapping with checked flags; grants replaced per type */
	@Test
	void roleAuthorisation() {
		add("R" + k, "role " + k);
		// Clears all MENU mappings so the service reads only the one inserted next. Its
		// mapping_rule holds two conditions separated by ##, menu_type equal to k and menu_status
		// '1', and order_rule sorts by menu_order descending.
		jdbc.update("delete from rms_resources where resource_type='MENU'");
		jdbc.update("insert into rms_resources (serno, resource_type, mapping_tab, mapping_no, mapping_name, mapping_parent, mapping_rule, order_rule, data_flag)"
				+ " values (?, 'MENU', 'rms_menu', 'menu_no', 'menu_name', 'up_menu', ?, 'menu_order desc', '1')", "m" + k, "menu_type='" + k + "'##menu_status='1'");
		menu("1", "1");
		menu("2", "1");
		menu("3", "0");

		Map<String, Object> q = map("data_auth_type", "MENU", "role_no", "R" + k);
		List<Map<String, Object>> tree = roles.queryRoleAuthList(q).getDataList();
		// Menu 3 is dropped by its status, and menu 2 precedes menu 1 under menu_order desc.
		assertEquals(Arrays.asList("2" + k, "1" + k), col(tree, "data_auth_no"));
		// checked comes back as the string "false" while nothing is granted.
		assertEquals(Arrays.asList("false", "false"), col(tree, "checked"));
		assertEquals("menu 1" + k, tree.get(1).get("name"));
		assertEquals("up" + k, tree.get(1).get("parent_data_auth"));

		grant("MENU", "memuAuthTree", "1" + k);
		// A SYSTEM grant sits beside the MENU one, so the final check shows that replacing MENU
		// grants leaves it alone.
		grant("SYSTEM", "resourceAuthTree", "S" + k);
		// Only menu 1 is checked now, and menu_info switches to the added label.
		assertEquals(Arrays.asList("false", "true"), col(roles.queryRoleAuthList(q).getDataList(), "checked"));
		assertEquals("已添加", roles.queryRoleList(map("role_no", "R" + k)).getDataList().get(0).get("menu_info"));

		// A second MENU grant replaces the first instead of adding to it: 2 is checked, 1 is not,
		// and the stored rows are 2 and S.
		grant("MENU", "memuAuthTree", "2" + k);
		assertEquals(Arrays.asList("true", "false"), col(roles.queryRoleAuthList(q).getDataList(), "checked"));
		assertEquals(Arrays.asList("2" + k, "S" + k), sorted(col(jdbc.queryForList(
				"select res_data_no from rms_resources_auth where relate_fk=? and relate_tab='rms_roles' and relate_field='role_no'", "R" + k), "res_data_no")));
	}

	/** a hand-maintained resource (source HANDIWORK) passes the DAO's check and is saved */
	@Test
	void handiworkResource() {
		// The resource has source HANDIWORK and a table mapping on rms_menu, and checkValue must
		// succeed before insert.
		Map<String, Object> r = map("resource_type", "H" + k, "resource_name", "hand " + k, "resource_source", "HANDIWORK",
				"mapping_tab", "rms_menu", "mapping_type", "table");
		assertTrue(resources.checkValue(r).isSuccessflag());
		resources.insert(r);
		assertEquals("HANDIWORK", jdbc.queryForObject("select resource_source from rms_resources where resource_type=?", String.class, "H" + k));
	}

	/**
	 * Each menu's order is the number n itself, with type k and parent up+k.
	 */
	private void menu(String n, String status) {
		jdbc.update("insert into rms_menu (serno, menu_no, menu_name, up_menu, menu_order, menu_type, menu_status, data_flag) values (?, ?, ?, ?, ?, ?, ?, '1')",
				n + k, n + k, "menu " + n + k, "up" + k, Integer.valueOf(n), k, status);
	}

	/**
	 * Sends a one-item tree under treeKey, the key mdfRoleAuthInfo reads for that type:
	 * memuAuthTree for MENU and resourceAuthTree for SYSTEM.
	 */
	private void grant(String type, String treeKey, String no) {
		assertTrue(roles.mdfRoleAuthInfo(map("role_no", "R" + k, "resource_type", type, treeKey, Arrays.asList(map("data_auth_no", no, "is_display", "true")))).isSuccessflag());
	}

	/**
	 * Sorts in place by natural order, for checks where order is not asserted.
	 */
	private static List<Object> sorted(List<Object> l) {
		l.sort(null);
		return l;
	}
}
