/*
 * Tests the paper question node service. Bank questions are attached under a paper root or a
 * group, then listed, edited, moved and deleted, and each step is checked by SQL. Most checks
 * concern node_seq, a dotted path built per level from the parent's seq, a two-digit order slot
 * and the node number. The tests also check how edits and moves rewrite that path and pass
 * defaults down to descendants.
 */
package com.jalnerix.disclose.paper.service.imp;

import static java.util.Arrays.asList;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalnerix.disclose.DiscloseTestBase;
import com.jalnerix.msg.ReturnMsg;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class PaperQuestionServiceImpTest extends DiscloseTestBase {

	/** Questions are put under a paper or group, listed, edited (seq, order, defaults to children) and deleted. */
	@Test
	void questionNodesAddedListedEditedAndDeleted() {
		String no = paper("节点卷" + k);
		String q1 = radio("甲" + k, null), q2 = radio("乙" + k, null);
		// The add takes the selected bank questions as a rigthSelect list of code and display
		// name, and places each one under the given parent node.
		Map<String, Object> add = map("rigthSelect", list(map("rigthSelect", q1, "rigthSelect_name", "甲"),
				map("rigthSelect", q2, "rigthSelect_name", "乙")), "exam_paper_no", no, "node_no", no, "node_level", 0);
		assertTrue(nodes.addPaperQuestion(add).isSuccessflag());
		List<Map<String, Object>> level1 = nodes.queryPaperQuestion(map("exam_paper_no", no, "up_node", no)).getDataList();
		// The node for q1 is found by matching relate_fk, so the test does not depend on the order
		// of the returned list.
		String n1 = (String) level1.get(col(level1, "relate_fk").indexOf(q1)).get("node_no");
		assertEquals(asList("1", 1, no + ".01." + n1 + "."), vals(nodeRow(n1), "node_level", "display_order", "node_seq"));
		// Adding the same selection again is refused once per question, and each message names the
		// question by its display name.
		assertEquals(asList("甲已经存在，请重新选择", "乙已经存在，请重新选择"), fails(nodes.addPaperQuestion(add)));
		String g = group(no, no, 0, "组" + k);
		String n3 = node(no, g, 1, q1);
		// Under a group, a child's seq is the group's seq followed by "01." and the child's node
		// number. The same bank question may also sit under a second parent.
		assertEquals(nodeRow(g).get("node_seq") + "01." + n3 + ".", nodeRow(n3).get("node_seq"));

		Map<String, Object> select = nodes.queryPaperQuestion4Ajax(map("exam_paper_no", no, "node_no", no, "only_next", "Y"))
				.getDataList().get(0);
		// The selectable list comes back as a leftSelect list inside the first data row.
		assertEquals(2, ((List<?>) select.get("leftSelect")).size());
		select = nodes.queryPaperQuestion4Ajax(map("exam_paper_no", no)).getDataList().get(0);
		assertEquals(3, ((List<?>) select.get("leftSelect")).size());
		// The group still holds n3, so its delete is refused.
		assertEquals(asList("请先删除下级问题"), fails(nodes.delPaperQuestion(map("node_no", g))));

		// the edit moves the node to order 3, drops show settings of other answer objects and passes its defaults to
		// its children; a question's child starts hidden
		String child = node(no, n1, 1, radio("丙" + k, null));
		// A BBR condition is stored on n1 so that the TBR edit below has a condition of another
		// answer object to remove.
		shows.addShowSetting(map("node_no", n1, "answer_object", "BBR", "compare_object", "SEX", "compare_type", "EQ",
				"start_value", "F", "show_hide", "SHOW"));
		Map<String, Object> init = nodes.mdfPaperQuestionInit(map("relate_tab", "tr_questions", "relate_fk", q1,
				"node_no", n1)).getDataTable();
		// Before the edit, the init shows the node name, the bank question's type, the one
		// condition just added and two dati_grid rows.
		assertEquals(asList("甲", "radio", 1, 2), asList(init.get("node_name"), init.get("question_type"),
				((List<?>) init.get("xianshi_grid")).size(), ((List<?>) init.get("dati_grid")).size()));
		ReturnMsg r = mdfNode(n1, "display_order", 3, "is_required", "Y", "initial_state", "SHOW", "answer_object", "TBR");
		assertTrue(((List<?>) r.getDataTable().get("xianshi_grid")).isEmpty());
		// Order 3 puts ".03." into n1's seq where ".01." was.
		assertEquals(no + ".03." + n1 + ".", nodeRow(n1).get("node_seq"));
		// The child's seq is rebuilt on the parent's new path, and it takes over is_required and
		// answer_object. It still starts HIDE even though the parent is now SHOW.
		assertEquals(asList(no + ".03." + n1 + ".01." + child + ".", "Y", "TBR", "HIDE"),
				vals(nodeRow(child), "node_seq", "is_required", "answer_object", "initial_state"));

		// n1 still holds the child, so its delete is refused.
		assertEquals(asList("请先删除下级问题"), fails(nodes.delPaperQuestion(map("node_no", n1))));
		settings.addQuestionSetting(map("paper_question_setting_question_grid", list(map("node_no", child, "option_no",
				option(q1, "Y"), "relate_tab", "tr_exam_paper_question", "relate_field", "node_no", "relate_fk", n3))));
		String all = "SELECT (SELECT COUNT(*) FROM tr_exam_paper_question WHERE node_no = ?)"
				+ " + (SELECT COUNT(*) FROM tr_exam_paper_qu_show WHERE node_no = ?)"
				+ " + (SELECT COUNT(*) FROM tr_exam_paper_qu_setting WHERE node_no = ?)";
		// The sum covers the child's node, display and answer-setting rows. It must fall from
		// three to zero once the child is deleted.
		assertEquals(3, count(all, child, child, child));
		assertTrue(nodes.delPaperQuestion(map("node_no", child)).isSuccessflag());
		assertEquals(0, count(all, child, child, child));
	}

	/** Moving a node moves its whole subtree: the grandchild's seq follows too. */
	@Test
	void moveCarriesSubtree() {
		String no = paper("子树卷" + k);
		String n = node(no, no, 0, radio("甲" + k, null));
		String c = node(no, n, 1, radio("乙" + k, null)), gc = node(no, c, 2, radio("丙" + k, null));
		// Reordering the top node must rewrite the seq prefix of every node below it, two levels
		// deep.
		assertTrue(mdfNode(n, "display_order", 5).isSuccessflag());
		String seq = no + ".05." + n + ".";
		// For order 5, n's seq is no + ".05." + n + ".". The child appends "01." + c + ".", and
		// the grandchild appends "01." + gc + "." after that.
		assertEquals(asList(seq, seq + "01." + c + ".", seq + "01." + c + ".01." + gc + "."),
				asList(nodeRow(n).get("node_seq"), nodeRow(c).get("node_seq"), nodeRow(gc).get("node_seq")));
	}
}
