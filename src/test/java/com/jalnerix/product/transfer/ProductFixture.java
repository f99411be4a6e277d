package com.jalnerix.product.transfer;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.jalnerix.context.ThreadLocalContext;
import com.jalnerix.context.pojo.UserInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockMultipartFile;

/**
 * A product in the database under fresh keys, as the design pages leave it:
 * 
 * <pre>
 * prd P ── prd_detail D ── attr A (2 options), attr B (1 option)
 *       └─ n_risk N ── risk R ── n_risk_detail RD (sip_risks row) ── attr RDA
 *                            ├─ n_risk_attr RA
 *                            └─ n_rule RL (sip_risk_rules row)
 * </pre>
 * 
 * plus sip_products P and sip_product_risks (P, RD). Also logs a user in. ruleAndRate() adds a rule
 * with a constant under RL and a rate with dynamic data under R.
 */
public class ProductFixture {
	/**
	 * Every key and serno ends with these six random characters, so fixtures never collide and a
	 * "like '%k'" finds exactly one fixture's rows.
	 */
	public final String k = UUID.randomUUID().toString().substring(0, 6);
	public final String prd = "P" + k, detail = "D" + k, attrA = "A" + k, attrB = "B" + k, nRisk = "N" + k, risk = "R" + k,
			riskDetail = "RD" + k, riskDetailAttr = "RDA" + k, riskAttr = "RA" + k, rule = "RL" + k;
	private final JdbcTemplate jdbc;

	public ProductFixture(JdbcTemplate jdbc) {
		this.jdbc = jdbc;
		// Logged in before anything else, so the aggregate's later saves can stamp audit columns
		// from this user.
		ThreadLocalContext.get().setUser(new UserInfo("tester", "tester", "tester"));
		// Parents go in before children: node() reads the parent's node_seq back from the table,
		// and seq() fails if that row is missing.
		node(prd, "root", "prd", null);
		node(detail, prd, "prd_detail", null);
		node(attrA, detail, "attr", null);
		attribute(attrA, "a_start", 2);
		node(attrB, detail, "attr", null);
		attribute(attrB, "b_end", 1);
		node(nRisk, prd, "n_risk", null);
		node(risk, nRisk, "risk", null);
		node(riskDetail, risk, "n_risk_detail", null);
		node(riskDetailAttr, riskDetail, "attr", null);
		attribute(riskDetailAttr, "rd_amount", 1);
		node(riskAttr, risk, "n_risk_attr", null);
		// Only the rule node names a related table; its row in sip_risk_rules is keyed by the
		// node's own number.
		node(rule, risk, "n_rule", "sip_risk_rules");
		// sip_risks is keyed by the risk detail node, not by the risk node.
		jdbc.update("insert into sip_risks (serno, risk_uuid, policy_id) values (?,?,?)", "s" + riskDetail, riskDetail, "pol" + k);
		jdbc.update("insert into sip_risk_rules (serno, risk_rule_uuid, rule_no) values (?,?,?)", "s" + rule, rule, "no" + k);
		jdbc.update("insert into sip_products (serno, product_uuid, product_no, product_name) values (?,?,?,?)", "s" + prd, prd,
				"no" + k, "产品" + k);
		jdbc.update("insert into sip_product_risks (serno, product_uuid, risk_uuid) values (?,?,?)", "spr" + k, prd, riskDetail);
	}

	/** init_rule I ── rule RU (dsn_rules row with a constant) under RL; n_rate RT ── rate RR (dynamic data) under R */
	public void ruleAndRate() {
		// Must run after the constructor, because the rule and risk nodes must already exist for
		// their seqs to be found.
		node("I" + k, rule, "init_rule", null);
		node("RU" + k, "I" + k, "rule", null);
		node("RT" + k, risk, "n_rate", null);
		node("RR" + k, "RT" + k, "rate", null);
		// rule_no ties the rule node's dsn_rules row to its dsn_rules_const row.
		jdbc.update("insert into dsn_rules (serno, node_no, rule_no) values (?,?,?)", "sr" + k, "RU" + k, "rn" + k);
		jdbc.update("insert into dsn_rules_const (serno, rule_no) values (?,?)", "src" + k, "rn" + k);
		// relate_fk points the dynamic data at the rate node RR.
		jdbc.update("insert into dsn_dynamic_data (serno, relate_fk, field_1) values (?,?,?)", "sd" + k, "RR" + k, "1.5");
	}

	/** a product package: the aggregate as JSON in a zip */
	public static MockMultipartFile pack(ObjectMapper json, Object product) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// Closing the stream writes the archive's end records, so the bytes are read only after
		// the try block.
		try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
			zip.putNextEntry(new ZipEntry("product.json"));
			zip.write(json.writeValueAsBytes(product));
		}
		return new MockMultipartFile("file", "product.zip", "application/zip", bytes.toByteArray());
	}

	/** the seq of a fixture node: the dotted node_no path from the product */
	public String seq(String nodeNo) {
		// queryForObject throws when no row matches, so this is only for nodes already inserted.
		return jdbc.queryForObject("select node_seq from dsn_structure where node_no = ?", String.class, nodeNo);
	}

	private void node(String no, String up, String type, String relateTab) {
		// Top-level nodes start their seq afresh: P gives "P.", D under it gives "P.D.", A under D
		// gives "P.D.A.".
		String upSeq = "root".equals(up) ? "" : seq(up);
		jdbc.update("insert into dsn_structure (serno, node_no, up_node, node_seq, node_type, node_name, display_order, relate_tab)"
				+ " values (?,?,?,?,?,?,?,?)", "s" + no, no, up, upSeq + no + ".", type, "节点" + no, 1, relateTab);
	}

	/** business and technical attribute of an attr node, with n options each */
	private void attribute(String no, String attrNo, int options) {
		// The business row is keyed by the node itself; the technical row by "X" plus the node,
		// joined through attr_uuid.
		jdbc.update("insert into dsn_biz_attribute (serno, biz_uuid, attr_uuid, attr_no, attr_name) values (?,?,?,?,?)", "sb" + no, no,
				"X" + no, attrNo, "属性" + no);
		jdbc.update("insert into dsn_attribute (serno, attr_uuid, attr_no, attr_name) values (?,?,?,?)", "sa" + no, "X" + no, attrNo,
				"属性" + no);
		// Options count from 1, so serno, option_no and option_order of the i-th option all carry
		// i (sbo1…, sbo2…).
		for (int i = 1; i <= options; i++) {
			jdbc.update("insert into dsn_biz_attribute_option (serno, biz_uuid, option_no, option_name, option_value, option_order)"
					+ " values (?,?,?,?,?,?)", "sbo" + i + no, no, "o" + i + no, "选项" + i, "v" + i, i);
			jdbc.update("insert into dsn_attribute_option (serno, attr_uuid, option_no, option_name, option_value, option_order)"
					+ " values (?,?,?,?,?,?)", "sao" + i + no, "X" + no, "o" + i + no, "选项" + i, "v" + i, i);
		}
	}
}
