/*
 * Tests display conditions on paper nodes. A condition added to a group is copied down to
 * descendants that have no condition of their own. The test then checks duplicate refusal, the
 * named listing, and deletion by node and answer object or by show_no, verifying each step by SQL
 * through the conds counter.
 */
package com.jalnerix.disclose.paper.service.imp;

import static java.util.Arrays.asList;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.jalnerix.disclose.DiscloseTestBase;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class PaperQuestionShowServiceImpTest extends DiscloseTestBase {

	/** A display condition is added (and copied to descendants without their own), listed and deleted. */
	@Test
	void displayConditionAddedCopiedListedAndDeleted() {
		String no = paper("显示卷" + k);
		String g = group(no, no, 0, "组" + k);
		String a = node(no, g, 1, radio("甲" + k, null)), b = node(no, g, 1, radio("乙" + k, null));
		String a1 = node(no, a, 2, radio("丙" + k, null));
		// b gets its own AGE condition first. The SEX condition then added to the group reaches a
		// and a1 but not b.
		shows.addShowSetting(map("node_no", b, "answer_object", "TBR", "compare_object", "AGE", "compare_type", "EQ",
				"start_value", "18", "end_value", "60", "show_hide", "SHOW"));
		Map<String, Object> sex = map("node_no", g, "answer_object", "BBR", "compare_object", "SEX", "compare_type", "EQ",
				"start_value", "F", "show_hide", "SHOW");
		shows.addShowSetting(sex);
		assertEquals(asList(1, 1, 1, 1), asList(conds(g, "SEX"), conds(a, "SEX"), conds(a1, "SEX"), conds(b, "AGE")));
		assertEquals(0, conds(b, "SEX"));
		// Removing the show_no written back by the first add turns this into a fresh add of an
		// identical condition, which is refused.
		sex.remove("show_no");
		assertEquals(asList("存在相同显示条件"), fails(shows.addShowSetting(sex)));

		List<Map<String, Object>> rows = shows.queryShowSetting(map("node_no", g)).getDataList();
		// The listing returns names in place of the codes BBR, SEX, EQ, SHOW and the start value
		// F.
		assertEquals(asList("被保人", "性别", "等于", "显示", "女"), asList(rows.get(0).get("answer_object"),
				rows.get(0).get("compare_object_name"), rows.get(0).get("compare_type"), rows.get(0).get("show_hide"),
				rows.get(0).get("start_value")));

		// with answer_object, the other answer objects' conditions of the node go
		shows.addShowSetting(map("node_no", a, "answer_object", "TBR", "compare_object", "SEX", "compare_type", "EQ",
				"start_value", "M", "show_hide", "SHOW"));
		// a holds the copied BBR condition plus its own TBR one, and only the BBR row is left
		// afterwards.
		shows.delShowSetting(map("node_no", a, "answer_object", "BBR"));
		assertEquals(asList("BBR"), jdbc.queryForList("SELECT answer_object FROM tr_exam_paper_qu_show WHERE node_no = ?",
				String.class, a));
		// Deleting by show_no removes the group's SEX row.
		shows.delShowSetting(map("show_no", rows.get(0).get("show_no")));
		assertEquals(0, conds(g, "SEX"));
		assertEquals(asList("节点编码或显示设置编码不能为空"), fails(shows.delShowSetting(map())));
	}

	/**
	 * Counts one node's display conditions on one compare object.
	 */
	private int conds(String node, String compareObject) {
		return count("SELECT COUNT(*) FROM tr_exam_paper_qu_show WHERE node_no = ? AND compare_object = ?", node, compareObject);
	}
}
