/*
 * Tests the question bank service. One test adds a parent question and a child blank question,
 * then checks seq nesting, the named listing, the selection list and the edit init. It then edits
 * the parent, which replaces its options and renames its paper nodes, and deletes both questions.
 * The other test checks the refusals and messages on add.
 */
package com.jalnerix.disclose.question.service.imp;

import static java.util.Arrays.asList;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalnerix.disclose.DiscloseTestBase;
import com.jalnerix.msg.ReturnMsg;
import com.jalnerix.util.json.JsonUtilOld;

import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class QuestionServiceImpTest extends DiscloseTestBase {

	/**
	 * Reads a question's bank seq, which the test compares between parent and child.
	 */
	private static final String SEQ = "SELECT question_seq FROM tr_questions WHERE question_no = ?";

	/** The question bank adds, lists (enum names), edits and deletes questions. */
	@Test
	@SuppressWarnings("unchecked")
	void questionsAddedListedEditedAndDeleted() {
		String smoke = radio("吸烟" + k, null);
		String freq = question("吸烟频率" + k, smoke, "blanks", "tr_question_blanks", list(map("blank_type", "BLANK",
				"blank_class", "radio", "blank_depict", "频率", "display_order", 1, "enum_list", FREQ)));
		// A child question's seq is its parent's seq followed by its own number and a dot.
		assertEquals(one(SEQ, smoke) + freq + ".", one(SEQ, freq));

		List<Map<String, Object>> rows = questions.queryQuestion(map("question_title", k)).getDataList();
		// The listing gives names for the type, class and scope codes, plus the parent question's
		// title.
		assertEquals(asList("填空", "健康类", "问卷", "吸烟" + k), vals(rows.get(col(rows, "question_no").indexOf(freq)),
				"question_type", "question_class", "applicable_scope", "up_question_name"));
		List<Map<String, Object>> select = (List<Map<String, Object>>) questions.queryQuestion4Ajax(
				map("question_title", k)).getDataList().get(0).get("leftSelect");
		// The selection offers both questions in this order, with names and codes aligned.
		assertEquals(asList(asList("吸烟" + k, "吸烟频率" + k), asList(smoke, freq)), asList(col(select, "name"), col(select, "code")));

		Map<String, Object> blank = ((List<Map<String, Object>>) questions.mdfQuestionInit(map("question_no", freq))
				.getDataTable().get("tr_question_blanks")).get(0);
		assertEquals("空位", blank.get("blank_type_name"));
		// enum_list comes back as a JSON string. Its enum numbers are compared as a set, so their
		// order does not matter.
		assertEquals(new HashSet<Object>(asList("dq_fq1", "dq_fq2")),
				new HashSet<Object>(col(JsonUtilOld.json2List((String) blank.get("enum_list")), "enum_no")));
		// The radio question holds two options before the edit.
		assertEquals(2, ((List<?>) questions.mdfQuestionInit(map("question_no", smoke)).getDataTable().get("tr_question_option")).size());

		// an edit replaces the options and renames the question's nodes in papers
		String paperNo = paper("题库" + k);
		String node = node(paperNo, paperNo, 0, smoke);
		// The edit passes the full option list, so the two old options are replaced by this single
		// one.
		assertTrue(questions.mdfQuestion(map("question_no", smoke, "question_code", "E" + k, "question_title", "抽烟" + k,
				"question_class", "HEALTH", "applicable_scope", "Q", "question_type", "radio", "tr_question_option",
				list(map("option_depict", "从不", "option_value", "0")))).isSuccessflag());
		assertEquals(asList("从不"), col(jdbc.queryForList("SELECT * FROM tr_question_option WHERE question_no = ?", smoke), "option_depict"));
		assertEquals("抽烟" + k, nodeRow(node).get("node_name"));

		// a question with descendants stays; once they are gone it goes
		ReturnMsg r = questions.delQuestion(map("checkbox", list(map("question_no", smoke))));
		// smoke still has freq below it, so it is kept, and the warning names its title and code.
		assertEquals(asList("抽烟" + k + "[E" + k + "]存在下级，未进行删除"), r.getWarnMsgList());
		// With freq in the same call, both questions are removed.
		questions.delQuestion(map("checkbox", list(map("question_no", freq), map("question_no", smoke))));
		assertEquals(0, count("SELECT COUNT(*) FROM tr_questions WHERE question_no IN (?, ?)", smoke, freq));
	}

	/** Required fields and a used code refuse the add; a repeated option value is reported. */
	@Test
	void addRefusalsAndRepeatedOptionValue() {
		Map<String, Object> p = map("question_code", "", "question_title", " ", "question_class", "HEALTH", "applicable_scope", "Q");
		// A blank code and a title of only a space both fail, each reported in the same response.
		assertEquals(asList("问题编号不能为空!", "问题标题不能为空!"), fails(questions.addQuestion(p)));
		p.put("question_code", one("SELECT question_code FROM tr_questions WHERE question_no = ?", radio("重复" + k, null)));
		p.put("question_title", "另一" + k);
		// An existing question's code is refused, and nothing is stored under the new title.
		assertEquals(asList("问题编号已经存在，请重新录入"), fails(questions.addQuestion(p)));
		assertEquals(0, count("SELECT COUNT(*) FROM tr_questions WHERE question_title = ?", "另一" + k));

		p.putAll(map("question_code", "D" + k, "question_type", "checkbox", "tr_question_option", list(map("option_depict", "a",
				"option_value", "Y"), map("option_depict", "b", "option_value", "Y"), map("option_depict", "c", "option_value", "N"))));
		// Two options sharing value Y are reported once, by that value.
		assertEquals(asList("选项值[Y]已存在"), fails(questions.addQuestion(p)));
	}
}
