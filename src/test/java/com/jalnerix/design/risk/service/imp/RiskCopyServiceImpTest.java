/*
 * Tests risk copying against the database. The first test seeds a risk through ProductFixture,
 * copies it with doRiskCopy and walks the copy: a new root node, its three typed children, the
 * policy and rule rows keyed by the new node numbers, and an attribute with its linked business,
 * technical and option rows. It then checks that the source risk still has its three children. The
 * second test calls getDisplayOrder on the implementation bean directly. The thread context is
 * removed after each test.
 */
package com.jalnerix.design.risk.service.imp;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.jalnerix.context.ThreadLocalContext;
import com.jalnerix.design.risk.service.IRiskCopyService;
import com.jalnerix.msg.ReturnMsg;
import com.jalnerix.product.transfer.ProductFixture;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;

@SpringBootTest
class RiskCopyServiceImpTest {

	@Autowired
	private IRiskCopyService riskCopyService;

	@Autowired
	private RiskCopyServiceImp riskCopyServiceImp;

	@Autowired
	private JdbcTemplate jdbc;

	@AfterEach
	void logout() {
		ThreadLocalContext.remove();
	}

	@Test
	void copyStandsAsNewRootWithItsOwnSubtree() {
		ProductFixture f = new ProductFixture(jdbc);
		Map<String, Object> request = new HashMap<>();
		request.put("node_name", "复制" + f.k);
		// The request describes the node being copied by its seq, number and type. The copy's name
		// is given as node_name.
		request.put("node_seq", f.seq(f.risk));
		request.put("node_no", f.risk);
		request.put("node_type", "risk");

		ReturnMsg msg = riskCopyService.doRiskCopy(request);

		// doRiskCopy returns the serno of the new root in its data table.
		Map<String, Object> copy = jdbc.queryForMap("select * from dsn_structure where serno = ?", msg.getDataTable().get("serno"));
		String no = (String) copy.get("node_no");
		assertEquals("root", copy.get("up_node"));
		// The copy stands at the top level: its seq is just its own number and a dot, and its
		// display_order is 1.
		assertEquals(no + ".", copy.get("node_seq"));
		assertEquals("复制" + f.k, copy.get("node_name"));
		assertEquals(1, copy.get("display_order"));

		// Sorting by node_type puts the children alphabetically as n_risk_attr, n_risk_detail,
		// n_rule. So index 1 is the detail and index 2 the rule.
		List<Map<String, Object>> children = jdbc.queryForList(
				"select * from dsn_structure where up_node = ? order by node_type", no);
		assertEquals(List.of("n_risk_attr", "n_risk_detail", "n_rule"), children.stream().map(c -> c.get("node_type")).toList());
		Map<String, Object> detail = children.get(1);
		// The detail's seq begins with the fixture's f.seq(f.nRisk) value, followed by the copy's
		// number and then the detail's own number.
		assertEquals(f.seq(f.nRisk) + no + "." + detail.get("node_no") + ".", detail.get("node_seq"));
		assertEquals("pol" + f.k, jdbc.queryForObject("select policy_id from sip_risks where risk_uuid = ?", String.class,
				detail.get("node_no")));
		assertEquals("no" + f.k, jdbc.queryForObject("select rule_no from sip_risk_rules where risk_rule_uuid = ?", String.class,
				children.get(2).get("node_no")));

		// the attribute below the detail, with its business, technical and option rows
		Map<String, Object> attr = jdbc.queryForMap("select * from dsn_structure where up_node = ?", detail.get("node_no"));
		// The attribute's seq extends the detail's seq by its own number.
		assertEquals((String) detail.get("node_seq") + attr.get("node_no") + ".", attr.get("node_seq"));
		Map<String, Object> biz = jdbc.queryForMap("select * from dsn_biz_attribute where biz_uuid = ?", attr.get("node_no"));
		assertEquals("rd_amount", biz.get("attr_no"));
		// The copied attribute's attr_uuid resolves to exactly one dsn_attribute row and one
		// dsn_attribute_option row, and its biz_uuid has one business option row.
		assertEquals(1, jdbc.queryForObject("select count(*) from dsn_attribute where attr_uuid = ?", Integer.class, biz.get("attr_uuid")));
		assertEquals(1, jdbc.queryForObject("select count(*) from dsn_biz_attribute_option where biz_uuid = ?", Integer.class,
				attr.get("node_no")));
		assertEquals(1, jdbc.queryForObject("select count(*) from dsn_attribute_option where attr_uuid = ?", Integer.class,
				biz.get("attr_uuid")));

		// the original risk keeps its own subtree
		assertEquals(3, jdbc.queryForObject("select count(*) from dsn_structure where up_node = ?", Integer.class, f.risk));
	}

	@Test
	void displayOrderIsHighestOfTypeInSeqPlusOne() {
		// A key from nanoTime in base 36 keeps the seq prefix and type unique, so rows from
		// earlier runs don't raise the maximum.
		String k = Long.toString(System.nanoTime(), 36);
		jdbc.update("insert into dsn_structure (serno, node_no, node_seq, node_type, display_order) values (?,?,?,?,?)", "a" + k, "a" + k,
				"Q" + k + ".a" + k + ".", "t" + k, 7);
		jdbc.update("insert into dsn_structure (serno, node_no, node_seq, node_type, display_order) values (?,?,?,?,?)", "b" + k, "b" + k,
				"Q" + k + ".b" + k + ".", "t" + k, 4);

		// The two nodes of type t+k under the prefix have orders 7 and 4, so the result is 7 + 1 =
		// 8. A type with no rows gives 1.
		assertEquals(8, riskCopyServiceImp.getDisplayOrder("Q" + k + ".", "t" + k));
		assertEquals(1, riskCopyServiceImp.getDisplayOrder("Q" + k + ".", "other"));
	}
}
