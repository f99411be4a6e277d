/*
 * Exercises the rate service end to end on a structure tree built in setUp: a risk with a detail
 * node, and a rate node whose input and output hold three rate attributes. rateDetailQuery creates
 * a table per risk and code; importAttribute, queryRateDetail, mdfAttr, addAttr and delAttr then
 * work on its rows, and goDropRateTable removes it. Tests that build a table drop it at the end,
 * and further tests check the error messages for a missing risk row, a missing or bad code and
 * blank cells.
 */
package com.jalnerix.design.rate.service.imp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalnerix.context.ThreadLocalContext;
import com.jalnerix.context.pojo.UserInfo;
import com.jalnerix.design.rate.service.IRateService;
import com.jalnerix.excel.pojo.Excel;
import com.jalnerix.msg.ReturnMsg;
import com.jalnerix.util.uuid.UniqueSeq;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockMultipartFile;

@SpringBootTest
class RateServiceImpTest {

	@Autowired
	private IRateService service;

	@Autowired
	private JdbcTemplate jdbc;

	/**
	 * Set by riskWithRateNode; calling it again replaces all four with those of a second tree.
	 */
	private String detail, rate, seq, code;

	private void node(String no, String up, String seq, String name, String type) {
		jdbc.update("insert into dsn_structure (serno, node_no, up_node, node_seq, node_name, node_type) values (?,?,?,?,?,?)",
				UniqueSeq.shortUUID(), no, up, seq, name, type);
	}

	private static Map<String, Object> map(Object... kv) {
		Map<String, Object> m = new HashMap<>();
		for (int i = 0; i < kv.length; i += 2) {
			m.put((String) kv[i], kv[i + 1]);
		}
		return m;
	}

	/** a risk with its "险种信息" detail and a rate node whose input/output hold three attr4Rate nodes */
	@BeforeEach
	void riskWithRateNode() {
		ThreadLocalContext.get().setUser(new UserInfo("tester", "tester", "tester"));
		String risk = UniqueSeq.shortUUID();
		detail = UniqueSeq.shortUUID();
		String group = UniqueSeq.shortUUID(), in = UniqueSeq.shortUUID(), out = UniqueSeq.shortUUID();
		rate = UniqueSeq.shortUUID();
		// Node sequences are dot-separated paths of node numbers ending in a dot; the rate node's
		// path runs risk, group, rate.
		seq = risk + "." + group + "." + rate + ".";
		code = "r" + UniqueSeq.shortUUID();
		node(risk, "root", risk + ".", "险种", "n_risk");
		node(detail, risk, risk + "." + detail + ".", "险种信息", "n_risk_detail");
		node(group, risk, risk + "." + group + ".", "费率", "n_rate");
		node(rate, group, seq, "费率表", "rate");
		node(in, rate, seq + in + ".", "输入", "input");
		node(out, rate, seq + out + ".", "输出", "output");
		// The attr4Rate nodes become the table's columns: two sit under the input node and one
		// under the output node.
		node(UniqueSeq.shortUUID(), in, seq + in + ".a.", "年龄", "attr4Rate");
		node(UniqueSeq.shortUUID(), in, seq + in + ".b.", "性别", "attr4Rate");
		node(UniqueSeq.shortUUID(), out, seq + out + ".c.", "保费", "attr4Rate");
	}

	private void riskAndCode() {
		jdbc.update("insert into sip_risks (serno, risk_uuid, policy_id) values (?,?,?)", UniqueSeq.shortUUID(), detail, "P1");
		// Both the risk row on the detail node and a saved rate code are needed before
		// rateDetailQuery will build a table.
		assertTrue(service.doRateSelfAdd(map("dsn_structure_serno", rate, "rate_name", "费率甲", "rate_code", code, "rate_order", "1")).isSuccessflag());
	}

	/** header: the node names in the order rateDetailQuery gave them */
	@SuppressWarnings("unchecked")
	private MockMultipartFile xlsx(Map<String, Object> table, String[]... rows) throws Exception {
		// nodeList from rateDetailQuery gives the header order; each entry has a nodeName for the
		// header and a nodeKey for the column.
		List<Map<String, Object>> nodes = (List<Map<String, Object>>) table.get("nodeList");
		try (XSSFWorkbook wb = new XSSFWorkbook(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
			Sheet sheet = wb.createSheet("sheet1");
			Row head = sheet.createRow(0);
			for (int c = 0; c < nodes.size(); c++) {
				head.createCell(c).setCellValue((String) nodes.get(c).get("nodeName"));
			}
			for (int r = 0; r < rows.length; r++) {
				Row row = sheet.createRow(r + 1);
				for (int c = 0; c < nodes.size(); c++) {
					// Test rows are written in the fixed key order nl, xb, bf, be, and each cell
					// is picked by its header node's key, so the sheet matches whatever column
					// order the service returns; for example, if the first node's key is bf, cell
					// 0 gets rows[r][2].
					row.createCell(c).setCellValue(rows[r][List.of("nl", "xb", "bf", "be").indexOf(nodes.get(c).get("nodeKey"))]);
				}
			}
			wb.write(out);
			return new MockMultipartFile("file", "rate.xlsx", null, out.toByteArray());
		}
	}

	private int tables(String name) {
		// Counts tables of that name in the current schema, to see whether the rate table exists.
		return jdbc.queryForObject("select count(*) from information_schema.tables where table_name = ? and table_schema = database()", Integer.class, name);
	}

	@SuppressWarnings("unchecked")
	@Test
	void rateTableIsCreatedFilledEditedAndDropped() throws Exception {
		riskAndCode();
		Map<String, Object> table = service.rateDetailQuery(seq, rate);
		// The table name joins the detail node number and the rate code, both in lower case:
		// dsn_rate_, detail, underscore, code.
		String name = "dsn_rate_" + detail.toLowerCase() + "_" + code.toLowerCase();
		assertEquals(name, table.get("tableName"));
		assertEquals(1, tables(name));

		Excel excel = (Excel) service.exportExcel(map()).getDataTable().get("excel");
		assertEquals("importAttr.xlsx", excel.getExcelName());
		// exportExcel returns an import template whose heads map each column key to its node name.
		assertEquals(Map.of("nl", "年龄", "xb", "性别", "bf", "保费"), excel.getSheets().get(0).getHeads());

		// The second row's premium contains a quote, which must survive the insert.
		ReturnMsg imp = service.importAttribute(map("file", xlsx(table, new String[] { "20", "男", "100" }, new String[] { "30", "女", "it's" })));
		assertTrue(imp.isSuccessflag());
		// Empty query terms are expected not to filter, so only xb = 女 applies and one of the two
		// rows comes back.
		List<Map<String, Object>> found = service.queryRateDetail(map("queryTerms", map("nl", "", "xb", "女", "bf", "", "nowPage", "1")));
		assertEquals(1, found.size());
		assertEquals("it's", found.get(0).get("bf"));
		String serno = (String) found.get(0).get("serno");

		// mdfAttr returns the row's values in resultMap and the column captions in showMap.
		Map<String, Object> mdf = service.mdfAttr(map("serno", serno));
		assertEquals("30", ((Map<String, Object>) mdf.get("resultMap")).get("nl"));
		assertEquals("保费", ((Map<String, Object>) mdf.get("showMap")).get("bf"));
		// keys that are not columns of the table are left out of the update
		assertTrue(service.addAttr(map("serno", serno, "bf", "250", "nosuch", "x")).isSuccessflag());
		assertEquals("250", jdbc.queryForObject("select bf from " + name + " where serno = ?", String.class, serno));
		// Of the two imported rows one is deleted, which leaves one.
		assertTrue(service.delAttr(map("checkbox", List.of(map("serno", serno)))).isSuccessflag());
		assertEquals(1, jdbc.queryForObject("select count(*) from " + name, Integer.class));

		assertEquals(code, service.goRateModify(map("node_no", rate)).get("rate_code"));
		// Saving again with the same code is expected to rename the rate in place.
		assertTrue(service.doRateSelfAdd(map("dsn_structure_serno", rate, "rate_name", "费率乙", "rate_code", code, "rate_order", "2")).isSuccessflag());
		assertEquals("费率乙", service.goRateModify(map("node_no", rate)).get("rate_name"));

		Map<String, Object> drop = map("node_no", rate, "node_seq", seq);
		// With the confirm flag set, the call only asks for confirmation and the table stays;
		// without the flag, the table is dropped.
		assertTrue(service.goDropRateTable(drop, true).msg().getSuccessMsg().contains("确认删除吗"));
		assertEquals(1, tables(name));
		assertTrue(service.goDropRateTable(drop, false).isSuccessflag());
		assertEquals(0, tables(name));
	}

	@Test
	void importWithABlankCellIsRefused() throws Exception {
		riskAndCode();
		Map<String, Object> table = service.rateDetailQuery(seq, rate);
		ReturnMsg imp = service.importAttribute(map("file", xlsx(table, new String[] { "20", "男", "100" }, new String[] { "30", "", "200" })));
		assertFalse(imp.isSuccessflag());
		assertEquals("第2行导入数据存在空值", imp.getMsgList().get(0).getMsgRemark());
		assertEquals(0, jdbc.queryForObject("select count(*) from " + table.get("tableName"), Integer.class));
		service.goDropRateTable(map("node_no", rate, "node_seq", seq), false);
	}

	@Test
	void rateTableNeedsTheRiskAndTheRateCode() throws Exception {
		// The checks come in order: first the risk row on the detail node, then the rate code.
		assertEquals("请先配置并保存险种信息！", service.rateDetailQuery(seq, rate).get("errorInfo"));
		jdbc.update("insert into sip_risks (serno, risk_uuid) values (?,?)", UniqueSeq.shortUUID(), detail);
		assertEquals("请先配置费率编码，并添加输入输出项！", service.rateDetailQuery(seq, rate).get("errorInfo"));
		assertEquals("费率名称不能为空！", service.doRateSelfAdd(map("dsn_structure_serno", rate, "rate_code", code)).getMsgList().get(0).getMsgRemark());
		assertEquals("费率编码不能为空！", service.doRateSelfAdd(map("dsn_structure_serno", rate, "rate_name", "费率甲")).getMsgList().get(0).getMsgRemark());
		// With no table built, the drop call fails.
		assertFalse(service.goDropRateTable(map("node_no", rate, "node_seq", seq), false).isSuccessflag());
		// the code is part of the table name
		assertTrue(service.doRateSelfAdd(map("dsn_structure_serno", rate, "rate_name", "费率甲", "rate_code", "FL-2023")).isSuccessflag());
		// FL-2023 is saved, but its hyphen is refused when the table name is built.
		assertEquals("费率编码只能由字母、数字和下划线组成！", service.rateDetailQuery(seq, rate).get("errorInfo"));
	}

	@Test
	void importKeepsBackslashesAndAFailedBatchLeavesNoRows() throws Exception {
		riskAndCode();
		Map<String, Object> table = service.rateDetailQuery(seq, rate);
		String name = (String) table.get("tableName");
		assertTrue(service.importAttribute(map("file", xlsx(table, new String[] { "20", "男", "C:\\new\\" }))).isSuccessflag());
		// Backslashes in a value are stored as they are, not taken as escapes.
		assertEquals("C:\\new\\", jdbc.queryForObject("select bf from " + name, String.class));
		// the second row is too long for its column, so the first row of its batch is not kept either
		service.importAttribute(map("file", xlsx(table, new String[] { "30", "女", "100" }, new String[] { "40", "女", "1".repeat(300) })));
		assertEquals(1, jdbc.queryForObject("select count(*) from " + name, Integer.class));
		service.goDropRateTable(map("node_no", rate, "node_seq", seq), false);
	}

	/** two users open the rate nodes of two risks: each goes on working in the table they opened */
	@Test
	void eachUserWorksInTheRateTableTheyOpened() throws Exception {
		riskAndCode();
		// The first table map and node are kept before riskWithRateNode replaces the fields with a
		// second risk.
		Map<String, Object> first = service.rateDetailQuery(seq, rate);
		Map<String, Object> firstNode = map("node_no", rate, "node_seq", seq);
		riskWithRateNode();
		riskAndCode();
		// Another user opens the second risk's rate node, and then the first user imports with the
		// map of the table they opened.
		ThreadLocalContext.get().setUser(new UserInfo("other", "other", "other"));
		Map<String, Object> second = service.rateDetailQuery(seq, rate);
		ThreadLocalContext.get().setUser(new UserInfo("tester", "tester", "tester"));
		assertTrue(service.importAttribute(map("file", xlsx(first, new String[] { "20", "男", "100" }))).isSuccessflag());
		assertEquals(1, jdbc.queryForObject("select count(*) from " + first.get("tableName"), Integer.class));
		assertEquals(0, jdbc.queryForObject("select count(*) from " + second.get("tableName"), Integer.class));
		service.goDropRateTable(firstNode, false);
		service.goDropRateTable(map("node_no", rate, "node_seq", seq), false);
	}

	@Test
	void reopeningAfterAnInputIsAddedRebuildsTheTable() throws Exception {
		riskAndCode();
		Map<String, Object> table = service.rateDetailQuery(seq, rate);
		assertTrue(service.importAttribute(map("file", xlsx(table, new String[] { "20", "男", "100" }))).isSuccessflag());
		// A fourth attr4Rate node is added directly under the rate node after the table was built
		// with three columns.
		node(UniqueSeq.shortUUID(), rate, seq + "d.", "保额", "attr4Rate");
		// Reopening rebuilds the table, so the import can fill the new be column.
		table = service.rateDetailQuery(seq, rate);
		assertTrue(service.importAttribute(map("file", xlsx(table, new String[] { "20", "男", "100", "5000" }))).isSuccessflag());
		assertEquals("5000", jdbc.queryForObject("select be from " + table.get("tableName"), String.class));
		service.goDropRateTable(map("node_no", rate, "node_seq", seq), false);
	}

	@Test
	void dropTargetDeletesTheNodeItsChildrenAndItsDynamicData() {
		String child = UniqueSeq.shortUUID();
		node(child, rate, seq + child + ".", "指标", "n_target");
		jdbc.update("insert into dsn_dynamic_data (serno, relate_fk, field_1) values (?,?,?)", UniqueSeq.shortUUID(), rate, "指标甲");
		// Flag 1 only asks for confirmation; without it, the rate node, its child and its dynamic
		// data are deleted.
		assertTrue(service.goDropTargTable(map("flag", "1", "node_no", rate)).msg().getSuccessMsg().contains("确认删除吗"));
		assertEquals("利益演示指标删除成功", service.goDropTargTable(map("node_no", rate)).msg().getSuccessMsg());
		assertEquals(0, jdbc.queryForObject("select count(*) from dsn_structure where node_no in (?,?)", Integer.class, rate, child));
		assertEquals(0, jdbc.queryForObject("select count(*) from dsn_dynamic_data where relate_fk = ?", Integer.class, rate));
	}
}
