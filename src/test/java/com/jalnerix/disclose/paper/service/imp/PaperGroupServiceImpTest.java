/*
 * Exercises the paper group service end to end with injected services, checking each step against
 * the stored rows by SQL. One test adds two groups as rows and as nodes in the paper's tree, edits
 * one, and deletes it once its child question is gone. The other lists a paper's nodes through the
 * settings service, either under one node or all at once.
 */
package com.jalnerix.disclose.paper.service.imp;

import static java.util.Arrays.asList;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalnerix.disclose.DiscloseTestBase;
import com.jalnerix.disclose.paper.service.IPaperSettingsService;
import com.jalnerix.msg.ReturnMsg;

import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

class PaperGroupServiceImpTest extends DiscloseTestBase {

	/**
	 * Paper listing is read through this settings service, while the group and node services come
	 * from DiscloseTestBase.
	 */
	@Autowired private IPaperSettingsService listing;

	/** A group is added as a row and a tree node, edited, and deleted once it holds nothing. */
	@Test
	void groupAddedEditedAndDeleted() {
		String no = paper("分组卷" + k);
		Map<String, Object> g = groups.addPaperGroup(map("up_node", no, "node_level", 0, "exam_paper_no", no,
				"group_title", "健康告知", "group_depict", "近两年", "group_type", "GROUP")).getDataTable();
		String node = (String) g.get("node_no"), groupNo = (String) g.get("group_no");
		// The first group at level 0 gets node_level "1", display order 1, and seq paper number +
		// ".01." + its node + ".". It points back to its group row through relate_tab and
		// relate_fk.
		assertEquals(asList("1", no + ".01." + node + ".", "tr_exam_paper_group", groupNo, "健康告知", 1, "show"), vals(nodeRow(node),
				"node_level", "node_seq", "relate_tab", "relate_fk", "node_name", "display_order", "initial_state"));
		String second = group(no, no, 0, "生活习惯");
		// A second group under the same parent takes the next two-digit slot, so its seq carries
		// ".02.".
		assertEquals(no + ".02." + second + ".", nodeRow(second).get("node_seq"));

		assertEquals("近两年", groups.mdfPaperGroupInit(map("relate_fk", groupNo)).getDataTable().get("group_depict"));
		// A rename must reach both the group row and its tree node, and the next assertion reads
		// both back.
		groups.mdfPaperGroup(map("group_no", groupNo, "node_no", node, "group_title", "既往病史"));
		assertEquals(asList("既往病史", "既往病史"), asList(one("SELECT group_title FROM tr_exam_paper_group WHERE group_no = ?",
				groupNo), nodeRow(node).get("node_name")));

		String child = node(no, node, 1, radio("住院" + k, null));
		// Deleting the group is refused while its node still has a child question. Removing the
		// child first lets the second delete go through.
		assertEquals(asList("此分组下存在问题，请删除问题后再重试"), fails(groups.delPaperGroup(map("node_no", node, "relate_fk", groupNo))));
		assertTrue(nodes.delPaperQuestion(map("node_no", child)).isSuccessflag());
		assertTrue(groups.delPaperGroup(map("node_no", node, "relate_fk", groupNo)).isSuccessflag());
		// The node row and the group row must both be gone, so the summed count is zero.
		assertEquals(0, count("SELECT COUNT(*) FROM tr_exam_paper_question WHERE node_no = ?", node)
				+ count("SELECT COUNT(*) FROM tr_exam_paper_group WHERE group_no = ?", groupNo));
	}

	/** A paper's nodes are listed under a node (names cut to 18 characters) or all at once. */
	@Test
	void nodesListedUnderNodeOrAll() {
		String no = paper("列表卷" + k);
		String g = group(no, no, 0, "一二三四五六七八九十一二三四五六七八九十");
		String q = node(no, no, 0, radio("问" + k, null));
		node(no, g, 1, radio("答" + k, null));
		// Listing under the root node returns its direct children, group then question, so the
		// answer nested under g is left out.
		ReturnMsg r = listing.queryQuestion4Paper(map("exam_paper_no", no, "node_no", no));
		assertEquals(asList(g, q), col(r.getDataList(), "node_no"));
		// The 20-character group title comes back cut to its first 18 characters, ten plus eight.
		assertEquals("一二三四五六七八九十一二三四五六七八", r.getDataList().get(0).get("node_name"));
		assertEquals(no, r.getDataTable().get("exam_paper_no"));
		// Without node_no every node of the paper is listed: root, group, question and nested
		// answer, four in all.
		assertEquals(4, listing.queryQuestion4Paper(map("exam_paper_no", no)).getDataList().size());
	}
}
