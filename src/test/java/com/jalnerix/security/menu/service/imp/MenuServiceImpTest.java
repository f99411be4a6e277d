/*
 * Drives the menu service through insert, read, tree, update and delete, its refusal messages,
 * per-user menu lists built from role grants, and concurrent renames. Menus are made by the insert
 * helper with menu_type set to k, so queries on menu_type=k see only this test's rows. menu_seq
 * holds the dotted path of ancestor numbers; each insert extends its parent's path, and deleting a
 * menu also removes the menus below it.
 */
package com.jalnerix.security.menu.service.imp;

import static org.junit.jupiter.api.Assertions.*;

import com.jalnerix.msg.Return;
import com.jalnerix.msg.ReturnMsg;
import com.jalnerix.security.SecurityTestBase;
import com.jalnerix.security.menu.service.IMenuService;
import com.jalnerix.security.role.service.IRoleService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.IntPredicate;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

class MenuServiceImpTest extends SecurityTestBase {

	@Autowired
	IMenuService menus;

	@Autowired
	IRoleService roles;

	/** inserts a menu under the given seq and returns its menu_no */
	private String insert(String name, String url, String upSeq, String upMenu, int order) {
		// up_seq is the parent's menu_seq and up_menu the parent's number; a top-level menu passes
		// "0" for both. The result's data table carries the generated number as id and the name as
		// name.
		Return r = menus.insert(map("menu_name", name + k, "menu_url", url, "up_seq", upSeq, "up_menu", upMenu,
				"menu_order", order, "menu_type", k, "menu_status", "1"));
		assertTrue(r.isSuccessflag());
		assertEquals(name + k, r.getDataTable().get("name"));
		return (String) r.getDataTable().get("id");
	}

	private String seq(String menuNo) {
		return jdbc.queryForObject("select menu_seq from rms_menu where menu_no=?", String.class, menuNo);
	}

	/** insert under a parent, read, tree, update, delete the subtree with its grants */
	@Test
	void menuLifecycle() {
		String top = insert("top", "", "0", "0", 1);
		// A menu under seq "0" gets "0." + its number, and each child appends "." + its number to
		// its parent's seq. leaf therefore ends as 0.top.child.leaf.
		assertEquals("0." + top, seq(top));
		String child = insert("child", "/child" + k, seq(top), top, 2);
		String leaf = insert("leaf", "/leaf" + k, seq(child), child, 3);
		assertEquals("0." + top + "." + child + "." + leaf, seq(leaf));

		Map<String, Object> read = menus.query(map("menu_no", child)).getDataTable();
		assertEquals("top" + k, read.get("parent_name"));
		assertEquals("/child" + k, read.get("menu_url"));
		Map<String, Object> node = find(menus.queryTree().getDataList(), "id", leaf);
		assertEquals(child, node.get("pid"));
		assertEquals("leaf" + k, node.get("name"));

		// The update resends the child's own url alongside the new name, and the uniqueness check
		// must let a menu keep its own url.
		assertTrue(menus.update(map("menu_no", child, "menu_name", "renamed" + k, "menu_url", "/child" + k, "menu_status", "1", "menu_order", 5)).isSuccessflag());
		assertEquals("renamed" + k, menus.query(map("menu_no", child)).getDataTable().get("menu_name"));
		// menu_order comes back as some Number type, so it is compared through intValue.
		assertEquals(5, ((Number) menus.query(map("menu_no", child)).getDataTable().get("menu_order")).intValue());
		// Setting menu_status 0 on an ungranted menu succeeds, and the change shows up in the
		// data_flag column.
		assertTrue(menus.update(map("menu_no", leaf, "menu_status", "0")).isSuccessflag());
		assertEquals("0", jdbc.queryForObject("select data_flag from rms_menu where menu_no=?", String.class, leaf));

		// Adds a MENU grant on leaf for role R+k, which deleting child must also remove.
		jdbc.update("insert into rms_resources_auth (serno, res_data_no, relate_fk, resource_type) values (?, ?, ?, 'MENU')", "a" + k, leaf, "R" + k);
		assertTrue(menus.delete(map("menu_no", child)).isSuccessflag());
		// Only top is left of this test's menus, so the delete of child also took its descendant
		// leaf.
		assertEquals(Arrays.asList(top), col(jdbc.queryForList("select menu_no from rms_menu where menu_type=?", k), "menu_no"));
		assertEquals(0, jdbc.queryForObject("select count(*) from rms_resources_auth where relate_fk=?", Integer.class, "R" + k).intValue());
	}

	/** unique name and url on insert and update, status 0 refused while granted, unknown menu */
	@Test
	void menuRules() {
		String a = insert("a", "/a" + k, "0", "0", 1);
		String b = insert("b", "/b" + k, "0", "0", 2);
		// A used name fails on insert even without a url, while a new name with a used url fails
		// on the url check.
		assertEquals("菜单名已存在，请重新输入!", fail(menus.insert(map("menu_name", "a" + k, "up_seq", "0"))).get(0).getMsgRemark());
		assertEquals("菜单事件已存在，请重新输入!", fail(menus.insert(map("menu_name", "c" + k, "menu_url", "/a" + k, "up_seq", "0"))).get(0).getMsgRemark());
		// On update, renaming b to a's name or giving it a's url is refused, each with its own
		// message.
		assertEquals("菜单名称与库中名称冲突，请重新输入!", fail(menus.update(map("menu_no", b, "menu_name", "a" + k, "menu_status", "1"))).get(0).getMsgRemark());
		assertEquals("菜单事件已存在，请重新输入!", fail(menus.update(map("menu_no", b, "menu_url", "/a" + k, "menu_status", "1"))).get(0).getMsgRemark());

		jdbc.update("insert into rms_resources_auth (serno, res_data_no, relate_fk, relate_tab, resource_type) values (?, ?, ?, 'rms_roles', 'MENU')", "a" + k, a, "R" + k);
		// While a role grant on a exists, the status-0 update is refused and menu_status stays 1.
		assertEquals("菜单已被使用，不能失效！", fail(menus.update(map("menu_no", a, "menu_status", "0"))).get(0).getMsgRemark());
		assertEquals("1", jdbc.queryForObject("select menu_status from rms_menu where menu_no=?", String.class, a));
		// Deleting a number that matches no menu fails with the not-found message.
		assertEquals("未查找到对应菜单", fail(menus.delete(map("menu_no", "none" + k))).get(0).getMsgRemark());
	}

	/**
	 * Accepts either a Return or a bare ReturnMsg, so callers can pass what insert, update or
	 * delete give back. It asserts failure and returns the messages for the caller to check.
	 */
	private static List<com.jalnerix.msg.pojo.Message> fail(Object r) {
		ReturnMsg m = r instanceof Return ? ((Return) r).msg() : (ReturnMsg) r;
		assertFalse(m.isSuccessflag());
		return m.getMsgList();
	}

	/** a user's menus through role grants, valid menus only, by menu_type */
	@Test
	void userMenus() {
		// The orders 2, 1, 3 for a, b and off make the expected list b, a a check on menu_order
		// rather than on insertion order.
		String a = insert("a", "/a" + k, "0", "0", 2);
		String b = insert("b", "/b" + k, "0", "0", 1);
		String off = insert("off", "/off" + k, "0", "0", 3);
		// off is made invalid directly in the table but is still granted below, so its absence
		// shows the status filter.
		jdbc.update("update rms_menu set menu_status='0' where menu_no=?", off);
		jdbc.update("insert into rms_user (serno, pk_uuid, user_no, user_name, data_flag) values (?, ?, ?, 'u', '1')", "u" + k, "u" + k, "u" + k);
		// Role, membership and grants go through the role service, so the menu query reads grant
		// rows as that service writes them.
		roles.addRole(map("role_no", "R" + k, "role_name", "role " + k, "role_type", "2"));
		roles.addRoleUserList(map("role_no", "R" + k, "checkbox", Arrays.asList(map("pk_uuid", "u" + k))));
		roles.mdfRoleAuthInfo(map("role_no", "R" + k, "resource_type", "MENU", "memuAuthTree", Arrays.asList(
				map("data_auth_no", a, "is_display", "true"), map("data_auth_no", b, "is_display", "true"), map("data_auth_no", off, "is_display", "true"))));

		List<Map<String, Object>> list = menus.queryUserMenuList(map("user_no", "u" + k, "menu_type", k)).getDataList();
		assertEquals(Arrays.asList(b, a), col(list, "id"));
		assertEquals("/a" + k, list.get(1).get("aurl"));
		// Without menu_type the same two menus come back, read here through menu_no.
		assertEquals(Arrays.asList(b, a), col(menus.queryUserMenuList(map("user_no", "u" + k)).getDataList(), "menu_no"));
		// This type differs from k only in its first character and matches no menu.
		assertTrue(menus.queryUserMenuList(map("user_no", "u" + k, "menu_type", "x" + k.substring(1))).getDataList().isEmpty());
	}

	/** menus renamed at the same time each keep to their own menu */
	@Test
	void concurrentUpdates() throws Exception {
		List<IntPredicate> calls = new ArrayList<IntPredicate>();
		for (int i = 0; i < 4; i++) {
			// Orders 0 to 3 keep the rows in loop order for the final check, and each closure
			// captures its own no and name.
			String no = insert("c" + i, "/c" + i + k, "0", "0", i), name = "c" + i + k;
			// Call j renames the menu to name + j while keeping the menu's own url, so the 50th
			// call leaves name + 49.
			calls.add(j -> menus.update(map("menu_no", no, "menu_name", name + j, "menu_url", "/" + name, "menu_status", "1")).isSuccessflag());
		}
		assertEquals(0, failures(calls));
		// Each menu ends with the name from its own last call, so no thread's update landed on
		// another menu.
		assertEquals(Arrays.asList("c0" + k + 49, "c1" + k + 49, "c2" + k + 49, "c3" + k + 49),
				col(jdbc.queryForList("select menu_name from rms_menu where menu_type=? order by menu_order", k), "menu_name"));
	}
}
