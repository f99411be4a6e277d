/*
 * Seeds sys_tree_menu rows that define a node type, then adds two nodes of that type under one
 * parent through the service. It then reads back the tree, a subtree, the root node and the type's
 * menus. Keys come from UniqueSeq, so each run works on its own rows, and a user is set in the
 * thread context before any service call.
 */
package com.jalnerix.product.main.service.imp;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.jalnerix.context.ThreadLocalContext;
import com.jalnerix.context.pojo.UserInfo;
import com.jalnerix.msg.ReturnMsg;
import com.jalnerix.product.main.service.IProductMainService;
import com.jalnerix.util.uuid.UniqueSeq;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;

@SpringBootTest
class ProductMainServiceImpTest {

	@Autowired
	private IProductMainService service;

	@Autowired
	private JdbcTemplate jdbc;

	/**
	 * Inserts one menu row at level 1 with node_type attr; up is the parent menu_no and order
	 * becomes display_order.
	 */
	private void menu(String no, String name, String type, String up, int order) {
		jdbc.update("insert into sys_tree_menu (serno, menu_no, menu_name, menu_type, node_type, up_menu, display_order, menu_level) values (?,?,?,?,?,?,?,1)",
				UniqueSeq.shortUUID(), no, name, type, "attr", up, order);
	}

	/**
	 * Pairs alternating key and value arguments into a mutable map; every key must be a String.
	 */
	private static Map<String, Object> map(Object... kv) {
		Map<String, Object> m = new HashMap<>();
		for (int i = 0; i < kv.length; i += 2) {
			m.put((String) kv[i], kv[i + 1]);
		}
		return m;
	}

	@Test
	void addDefNodeAddsNodesWithDefaultChildrenAndTreeReadsThemBack() {
		ThreadLocalContext.get().setUser(new UserInfo("tester", "tester", "tester"));
		String type = "t" + UniqueSeq.shortUUID().substring(1);
		String parent = UniqueSeq.shortUUID();
		menu(type, "险种", "menu", "root", 1);
		// Two node rows and one menu row go under the type, with the node rows inserted out of
		// display order; addDefNode gives each added node one child per node row.
		menu(UniqueSeq.shortUUID(), "费率", "node", type, 2);
		menu(UniqueSeq.shortUUID(), "基本信息", "node", type, 1);
		menu(UniqueSeq.shortUUID(), "新增责任", "menu", type, 3);

		service.addDefNode(map("node_no", parent, "node_seq", parent + ".", "node_name", "险种甲", "node_type", type));
		service.addDefNode(map("node_no", parent, "node_seq", parent + ".", "node_name", "险种乙", "node_type", type));

		List<Map<String, Object>> tree = service.queryTree(map("node_no", parent)).getDataList();
		// Six rows: the two added nodes plus two children each.
		assertEquals(6, tree.size());
		Map<String, Object> second = tree.stream().filter(n -> "险种乙".equals(n.get("node_name"))).findFirst().get();
		// the second node under the same parent comes after the first
		assertEquals("2", String.valueOf(second.get("display_order")));
		assertEquals(parent + "." + second.get("node_no") + ".", second.get("node_seq"));
		List<Object> children = tree.stream().filter(n -> second.get("node_no").equals(n.get("up_node")))
				.map(n -> n.get("node_name")).collect(Collectors.toList());
		// Children come back by display_order, 基本信息 (1) before 费率 (2), not in insert order.
		assertEquals(List.of("基本信息", "费率"), children);
		// a node under a parent: the node and its two children
		assertEquals(3, service.queryTree(map("node_no", second.get("node_no"))).getDataList().size());

		ReturnMsg root = service.queryRootNode(map("menu_info", map("node_type", type), "node_no", parent, "node_seq", parent + "."));
		assertEquals("险种名称", root.getDataTable().get("node_name"));
		List<Map<String, Object>> menus = service.queryTreeMenu(map("node_type", type)).getDataList();
		// Only the menu-type row under the type is listed, not the two node rows.
		assertEquals(1, menus.size());
		assertEquals("新增责任", menus.get(0).get("menu_name"));
	}
}
