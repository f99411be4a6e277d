/*
 * Checks that handleRule_sip_risk_rule copies a rule row from one uuid to another in the table
 * named by its first argument. For sip_risk_rules it also copies the dynamic data that hangs off
 * the rule's serno. Rows are inserted with JdbcTemplate under fresh short ids.
 */
package com.jalnerix.design.product.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import com.jalnerix.context.ThreadLocalContext;
import com.jalnerix.context.pojo.UserInfo;
import com.jalnerix.util.uuid.UniqueSeq;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;

@SpringBootTest
class ProductRuleCopyImpTest {

	@Autowired
	private ProductRuleCopyImp service;

	@Autowired
	private JdbcTemplate jdbc;

	@Test
	void ruleReferencesAndTheirDynamicDataAreCopiedByRelateTab() {
		// A user is put in the thread context before the service writes rows.
		ThreadLocalContext.get().setUser(new UserInfo("tester", "tester", "tester"));
		String from = UniqueSeq.shortUUID(), to = UniqueSeq.shortUUID(), serno = UniqueSeq.shortUUID();
		jdbc.update("insert into sip_risk_rules (serno, risk_rule_uuid, risk_uuid, rule_no, exception_handle, schedule_order) values (?,?,'r1','rule1','stop',1)", serno, from);
		// Two dynamic data rows point at the source rule through relate_fk, which holds its serno.
		jdbc.update("insert into dsn_dynamic_data (serno, relate_fk, field_1) values (?,?,'p1'), (?,?,'p2')", UniqueSeq.shortUUID(), serno, UniqueSeq.shortUUID(), serno);
		String attrFrom = UniqueSeq.shortUUID(), attrTo = UniqueSeq.shortUUID();
		jdbc.update("insert into dsn_biz_attribute_rules (serno, attr_rule_uuid, biz_uuid, rule_no, rule_type, schedule_order) values (?,?,'biz1','rule2','check',1)",
				UniqueSeq.shortUUID(), attrFrom);

		service.handleRule_sip_risk_rule("sip_risk_rules", from, to);
		service.handleRule_sip_risk_rule("dsn_biz_attribute_rules", attrFrom, attrTo);
		String none = UniqueSeq.shortUUID();
		// An unknown table name is expected to copy nothing, which the empty result for none
		// checks below.
		service.handleRule_sip_risk_rule("other_tab", from, none);

		List<Map<String, Object>> copied = jdbc.queryForList("select * from sip_risk_rules where risk_rule_uuid = ?", to);
		assertEquals(1, copied.size());
		assertEquals("rule1", copied.get(0).get("rule_no"));
		// The copy gets a new serno, and its dynamic data hangs off that new serno: p1 and p2 sit
		// under the copy, while the source keeps its own two rows.
		assertNotEquals(serno, copied.get(0).get("serno"));
		assertEquals(List.of("p1", "p2"), jdbc.queryForList("select field_1 from dsn_dynamic_data where relate_fk = ? order by field_1", String.class, copied.get(0).get("serno")));
		assertEquals(2, jdbc.queryForObject("select count(*) from dsn_dynamic_data where relate_fk = ?", Integer.class, serno));
		assertEquals("biz1", jdbc.queryForObject("select biz_uuid from dsn_biz_attribute_rules where attr_rule_uuid = ?", String.class, attrTo));
		// a relate_tab it does not know copies nothing
		assertEquals(0, jdbc.queryForObject("select count(*) from sip_risk_rules where risk_rule_uuid = ?", Integer.class, none));
	}
}
