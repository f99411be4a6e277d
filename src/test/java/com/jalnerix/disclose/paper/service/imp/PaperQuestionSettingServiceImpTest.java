/*
 * Tests answer settings, which tie one option of a question node to a target node with a show or
 * hide action. One test runs add, duplicate add, update, query and delete, and checks the setting
 * table by SQL. The other checks the key guards on query and delete.
 */
package com.jalnerix.disclose.paper.service.imp;

import static java.util.Arrays.asList;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.jalnerix.disclose.DiscloseTestBase;
import com.jalnerix.msg.ReturnMsg;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class PaperQuestionSettingServiceImpTest extends DiscloseTestBase {

	/** An option's answer setting is added (once), changed, listed with its target and deleted. */
	@Test
	void answerSettingAddedChangedListedAndDeleted() {
		String no = paper("设置卷" + k);
		String q = radio("患病" + k, null);
		String n = node(no, no, 0, q), target = node(no, n, 1, radio("详情" + k, null));
		String y = option(q, "Y");
		Map<String, Object> line = map("node_no", n, "option_no", y, "relate_tab", "tr_exam_paper_question",
				"relate_field", "node_no", "relate_fk", target, "show_hide", "SHOW", "question_title", "详情");
		settings.addQuestionSetting(map("paper_question_setting_question_grid", list(line)));
		// The add writes the new setting_no back into the passed line map. Removing it makes the
		// next save an add again rather than an update.
		String settingNo = (String) line.get("setting_no");
		line.remove("setting_no");
		ReturnMsg r = settings.addQuestionSetting(map("paper_question_setting_question_grid", list(line)));
		// A second add with the same node, option and target is skipped with a warning instead of
		// failing.
		assertEquals(asList("详情已存在，未再次保存"), r.getWarnMsgList());
		// A grid line that carries only setting_no and show_hide updates that setting in place.
		settings.addQuestionSetting(map("paper_question_setting_question_grid", list(map("setting_no", settingNo,
				"show_hide", "HIDE"))));

		List<Map<String, Object>> rows = settings.queryQuestionSetting(map("node_no", n, "option_no", y)).getDataList();
		assertEquals(1, rows.size());
		// The listing names the target table 问题 and returns the target node's name as
		// question_title.
		assertEquals(asList(settingNo, "HIDE", "问题", nodeRow(target).get("node_name")), asList(rows.get(0).get("setting_no"),
				rows.get(0).get("show_hide"), rows.get(0).get("relate_tab_name"), rows.get(0).get("question_title")));

		settings.delQuestionSetting(map("setting_no", settingNo));
		assertEquals(0, count("SELECT COUNT(*) FROM tr_exam_paper_qu_setting WHERE node_no = ?", n));
	}

	/** Query needs a node and an option; delete needs a setting or a node. */
	@Test
	void missingKeysAreRefused() {
		// A query with only node_no, and a delete with neither key, are each refused with their
		// own message.
		assertEquals(asList("节点编码和选项编码不能为空"), fails(settings.queryQuestionSetting(map("node_no", "x"))));
		assertEquals(asList("答题设置编码或节点编码不能为空"), fails(settings.delQuestionSetting(map())));
	}
}
