/*
 * Checks the copying of one structure node's attributes to another node. handleAttributesTables
 * copies the business attribute, its dsn_attribute row under a new attr_uuid and the options of
 * both, and handleDsn_Dynamic_Data copies the dynamic data keyed by the node. The source rows are
 * inserted through JdbcTemplate first and stay in place.
 */
package com.jalnerix.design.product.service.imp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import com.jalnerix.context.ThreadLocalContext;
import com.jalnerix.context.pojo.UserInfo;
import com.jalnerix.util.uuid.UniqueSeq;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;

@SpringBootTest
class AttrbuteHandleServiceTest {

	@Autowired
	private AttrbuteHandleService service;

	@Autowired
	private JdbcTemplate jdbc;

	/**
	 * Collects one column of a single-argument query into a set, so order and duplicates do not
	 * matter.
	 */
	private Set<Object> column(String sql, String column, Object arg) {
		return jdbc.queryForList(sql, arg).stream().map(r -> r.get(column)).collect(Collectors.toSet());
	}

	@Test
	void attributesOptionsAndDynamicDataAreCopiedToTheNewNode() {
		ThreadLocalContext.get().setUser(new UserInfo("tester", "tester", "tester"));
		String from = UniqueSeq.shortUUID(), to = UniqueSeq.shortUUID(), attr = UniqueSeq.shortUUID();
		jdbc.update("insert into dsn_biz_attribute (serno, biz_uuid, attr_uuid, attr_name, attr_no, biz_type, display_order, is_mapping) values (?,?,?,'年龄','age','attr',1,'0')",
				UniqueSeq.shortUUID(), from, attr);
		jdbc.update("insert into dsn_attribute (serno, attr_uuid, attr_name, attr_no, display_order) values (?,?,'年龄','age',1)", UniqueSeq.shortUUID(), attr);
		// Two options, each with a name, value and order. Only the business options are seeded,
		// yet the copy is expected to create matching dsn_attribute_option rows too.
		for (String[] o : new String[][] { { "一", "1", "2" }, { "二", "2", "1" } }) {
			jdbc.update("insert into dsn_biz_attribute_option (serno, biz_uuid, option_no, option_name, option_value, option_order) values (?,?,?,?,?,?)",
					UniqueSeq.shortUUID(), from, UniqueSeq.shortUUID(), o[0], o[1], o[2]);
		}
		jdbc.update("insert into dsn_dynamic_data (serno, relate_fk, field_1) values (?,?,'动态')", UniqueSeq.shortUUID(), from);

		// Attributes and dynamic data are copied by two separate calls with the same source and
		// target.
		service.handleAttributesTables(from, to);
		service.handleDsn_Dynamic_Data(from, to);

		List<Map<String, Object>> biz = jdbc.queryForList("select * from dsn_biz_attribute where biz_uuid = ?", to);
		assertEquals(1, biz.size());
		Object newAttr = biz.get(0).get("attr_uuid");
		// The copied business attribute points at a new dsn_attribute row, not at the source's
		// attr_uuid.
		assertNotEquals(attr, newAttr);
		assertEquals(Set.of("年龄"), column("select attr_name from dsn_attribute where attr_uuid = ?", "attr_name", newAttr));
		Set<Object> bizOptions = column("select option_no from dsn_biz_attribute_option where biz_uuid = ?", "option_no", to);
		assertEquals(2, bizOptions.size());
		// each copied option and its dsn_attribute_option share a new option_no
		assertEquals(bizOptions, column("select option_no from dsn_attribute_option where attr_uuid = ?", "option_no", newAttr));
		assertEquals(Set.of("一", "二"), column("select option_name from dsn_attribute_option where attr_uuid = ?", "option_name", newAttr));
		// The source business attribute keeps its original attr_uuid.
		assertEquals(Set.of(attr), column("select attr_uuid from dsn_biz_attribute where biz_uuid = ?", "attr_uuid", from));
		assertEquals(Set.of("动态"), column("select field_1 from dsn_dynamic_data where relate_fk = ?", "field_1", to));
		// a node without attributes copies nothing
		String none = UniqueSeq.shortUUID();
		// A source node with no attributes is expected to create no rows under the target.
		service.handleAttributesTables(to + "x", none);
		assertEquals(0, jdbc.queryForObject("select count(*) from dsn_biz_attribute where biz_uuid = ?", Integer.class, none));
	}
}
