/*
 * Tests the resource-data service: insert with a valid or invalid data_flag, the tree, reading
 * with the parent's name, rename, subtree delete, and the duplicate rule on name, type and parent.
 * Resources use type "T"+k under root "R"+k, so counts and lookups see only this test's rows.
 */
package com.jalnerix.security.resource.service.imp;

import static org.junit.jupiter.api.Assertions.*;

import com.jalnerix.msg.Return;
import com.jalnerix.security.SecurityTestBase;
import com.jalnerix.security.resource.service.IResourceService;

import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

class ResourceServiceImpTest extends SecurityTestBase {

	@Autowired
	IResourceService resources;

	/** inserts a resource and returns its res_data_no */
	private String insert(String name, String parent, String flag) {
		Return r = resources.insert(map("res_data_name", name + k, "resource_type", "T" + k, "parent_res_data", parent, "data_flag", flag));
		assertTrue(r.isSuccessflag());
		// The returned number is parent + "." + the generated id, the form the tests then use as
		// res_data_no and as tree id.
		return parent + "." + r.getDataTable().get("id");
	}

	/** insert (valid and not), tree, read, update, delete a subtree */
	@Test
	void resourceLifecycle() {
		String top = insert("top", "R" + k, "1");
		String child = insert("child", top, "1");
		// hidden has data_flag 0. It is stored, but it is left out of both the tree and query.
		String hidden = insert("hidden", top, "0");
		String other = insert("other", "R" + k, "1");

		Map<String, Object> node = find(resources.queryTree().getDataList(), "id", child);
		assertEquals(top, node.get("pid"));
		assertEquals("child" + k, node.get("name"));
		assertNull(find(resources.queryTree().getDataList(), "id", hidden));
		assertEquals("0", jdbc.queryForObject("select data_flag from rms_resources_data where res_data_no=?", String.class, hidden));

		Map<String, Object> read = resources.query(map("res_data_no", child)).getDataTable();
		assertEquals("top" + k, read.get("up_resource_name"));
		assertEquals("T" + k, read.get("resource_type"));
		assertTrue(resources.query(map("res_data_no", hidden)).getDataTable().isEmpty());

		assertTrue(resources.update(map("res_data_no", child, "res_data_name", "renamed" + k)).isSuccessflag());
		assertEquals("renamed" + k, resources.query(map("res_data_no", child)).getDataTable().get("res_data_name"));

		// Deleting top also removes child and hidden, leaving only other of type T+k, so the count
		// is 1.
		assertTrue(resources.delete(map("res_data_no", top)).isSuccessflag());
		assertEquals(1, jdbc.queryForObject("select count(*) from rms_resources_data where resource_type=?", Integer.class, "T" + k).intValue());
		assertFalse(resources.query(map("res_data_no", other)).getDataTable().isEmpty());
	}

	/** the same name, type and parent twice is refused; deleting an unknown resource fails */
	@Test
	void resourceRules() {
		insert("a", "R" + k, "1");
		Return dup = resources.insert(map("res_data_name", "a" + k, "resource_type", "T" + k, "parent_res_data", "R" + k, "data_flag", "1"));
		assertFalse(dup.isSuccessflag());
		assertEquals("该资源已存在，请重新输入!", dup.getMsgList().get(0).getMsgRemark());
		// Changing only the type makes the same name and parent acceptable.
		assertTrue(resources.insert(map("res_data_name", "a" + k, "resource_type", "U" + k, "parent_res_data", "R" + k, "data_flag", "1")).isSuccessflag());
		assertFalse(resources.delete(map("res_data_no", "none" + k)).isSuccessflag());
	}
}
