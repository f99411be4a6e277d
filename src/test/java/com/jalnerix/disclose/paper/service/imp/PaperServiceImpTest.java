/*
 * Tests the paper service. A paper is added together with its root node, listed with named codes,
 * and offered for selection with the current paper left out. It is then deleted along with all its
 * nodes, groups, answer settings and display conditions, while another paper stays. A second test
 * covers the refusals on add: empty name, duplicate name, and a coding level set without the one
 * above it.
 */
package com.jalnerix.disclose.paper.service.imp;

import static java.util.Arrays.asList;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalnerix.disclose.DiscloseTestBase;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class PaperServiceImpTest extends DiscloseTestBase {

	/** A paper is added with its root node, listed, offered for selection and deleted with all it holds. */
	@Test
	@SuppressWarnings("unchecked")
	void paperAddedListedOfferedAndDeleted() {
		Map<String, Object> p = paperParam("问卷" + k);
		// The add writes the new exam_paper_no back into the parameter map, and the test reads it
		// from there.
		assertEquals("试卷新增成功!", papers.addPaper(p).getSuccessMsg());
		String no = (String) p.get("exam_paper_no");
		// The root node uses the paper number as its node number, with level and parent "0" and
		// seq being just the number and a dot.
		assertEquals(asList("0", "0", no + ".", "tr_exam_paper", no, "问卷" + k), vals(nodeRow(no), "node_level", "up_node",
				"node_seq", "relate_tab", "exam_paper_no", "node_name"));
		List<Map<String, Object>> rows = papers.queryPaper(map("exam_paper_name", k)).getDataList();
		// The listing returns names for the class and scope codes.
		assertEquals(asList(asList("健康告知", "问卷")), asList(vals(rows.get(0), "exam_class", "applicable_scope")));
		String other = paper("另卷" + k);
		// With a current paper given, the selection offers only the other paper whose name
		// matches.
		Map<String, Object> select = papers.queryPaper4Ajax(map("exam_paper_no", no, "exam_paper_name", k)).getDataList().get(0);
		assertEquals(asList(other), col((List<Map<String, Object>>) select.get("leftSelect"), "code"));
		// no current paper: nothing is excluded
		select = papers.queryPaper4Ajax(map("exam_paper_name", k)).getDataList().get(0);
		assertEquals(2, ((List<?>) select.get("leftSelect")).size());

		String g = group(no, no, 0, "分组" + k);
		String q = radio("问题" + k, null);
		String n = node(no, g, 1, q);
		settings.addQuestionSetting(map("paper_question_setting_question_grid", list(map("node_no", n, "option_no",
				option(q, "Y"), "relate_tab", "tr_exam_paper_question", "relate_field", "node_no", "relate_fk", g, "show_hide", "SHOW"))));
		shows.addShowSetting(map("node_no", g, "answer_object", "BBR", "compare_object", "SEX", "compare_type", "EQ",
				"start_value", "F", "show_hide", "SHOW"));
		String all = "SELECT (SELECT COUNT(*) FROM tr_exam_paper WHERE exam_paper_no = ?)"
				+ " + (SELECT COUNT(*) FROM tr_exam_paper_question WHERE exam_paper_no = ?)"
				+ " + (SELECT COUNT(*) FROM tr_exam_paper_group WHERE group_title = ?)"
				+ " + (SELECT COUNT(*) FROM tr_exam_paper_qu_setting WHERE node_no = ?)"
				+ " + (SELECT COUNT(*) FROM tr_exam_paper_qu_show WHERE node_no IN (?, ?))";
		// The expected total breaks down as 1 paper, 3 nodes (root, group, question), 1 group row,
		// 1 answer setting, and 2 conditions: the group's and the copy on n.
		assertEquals(1 + 3 + 1 + 1 + 2, count(all, no, no, "分组" + k, n, g, n));
		// Delete takes a checkbox list of papers and must clear everything counted above, while
		// the other paper stays.
		assertTrue(papers.delPaper(map("checkbox", list(map("exam_paper_no", no)))).isSuccessflag());
		assertEquals(0, count(all, no, no, "分组" + k, n, g, n));
		assertEquals(1, count("SELECT COUNT(*) FROM tr_exam_paper WHERE exam_paper_no = ?", other));
	}

	/** An empty or used name, and a coding level without the one above it, refuse the add. */
	@Test
	void addRefusals() {
		// An empty name is refused, and no paper row is stored.
		assertEquals(asList("问卷名称不能为空！"), fails(papers.addPaper(paperParam(""))));
		assertEquals(0, count("SELECT COUNT(*) FROM tr_exam_paper WHERE exam_paper_code = ?", "P" + k));
		paper("重名" + k);
		assertEquals(asList("问卷名称已经存在，请重新录入"), fails(papers.addPaper(paperParam("重名" + k))));

		Map<String, Object> p = paperParam("编码" + k);
		// A third coding level without a second is refused. Adding the second level, plus a
		// fourth, lets the add pass.
		p.put("order_3rd", "3");
		assertEquals(asList("第二级编码方式不能为空！"), fails(papers.addPaper(p)));
		p.putAll(map("order_2nd", "2", "order_4th", "4"));
		assertTrue(papers.addPaper(p).isSuccessflag());
	}
}
