/*
 * Tests generating and saving a policy's health questionnaire on the DiscloseTestBase fixture.
 * Papers, groups, question nodes, show-settings and sex rules are built through the services.
 * tr_insure_exampaper rows then tie a risk paper to the policy id RK+k, with dates relative to
 * today. generatePaper takes a people map, with tbr as the policyholder and bbr as the insured
 * list carrying risk codes. It returns a flat sheet of node maps, each with answers per person
 * under answer. savePaper stores answer rows under one answer header per person of the policy.
 * Then a second generatePaper shows the saved values prefilled.
 */
package com.jalnerix.disclose.answer.service.imp;

import static java.util.Arrays.asList;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalnerix.cache.CacheManager;
import com.jalnerix.disclose.DiscloseTestBase;
import com.jalnerix.disclose.answer.service.IPaper;
import com.jalnerix.disclose.answer.service.IPaperGenerateService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

class PaperGenerateServiceImpTest extends DiscloseTestBase {

	/** the base paper every insured person answers (PaperGenerateServiceImp) */
	private static final String BASE = "rOnGjaWm";

	@Autowired private IPaper paper;
	@Autowired private IPaperGenerateService generate;

	/**
	 * A policy's questionnaire. The base paper asks the policyholder about illness ("Y" shows the details) and
	 * female insured about pregnancy; risk RK's paper asks a follow-up of illness, so its insured answers illness too.
	 */
	@Test
	void policyQuestionnaireGeneratedAndSaved() {
		// Removes any earlier BASE paper through the service, then reinserts its header and root
		// node by SQL. The root node has level 0, up_node '0' and seq BASE plus a dot.
		papers.delPaper(map("checkbox", list(map("exam_paper_no", BASE))));
		jdbc.update("INSERT INTO tr_exam_paper (serno, exam_paper_no, exam_paper_name, exam_paper_code, applicable_scope,"
				+ " exam_class, order_1st) VALUES (?, ?, ?, 'BASE', 'Q', 'HEALTH', '1')", "B" + k, BASE, "基本问卷" + k);
		jdbc.update("INSERT INTO tr_exam_paper_question (serno, exam_paper_no, node_no, node_name, node_level, up_node, node_seq,"
				+ " display_order, relate_tab, relate_field, relate_fk) VALUES (?, ?, ?, '基本问卷', '0', '0', ?, 0, 'tr_exam_paper',"
				+ " 'exam_paper_no', ?)", "R" + k, BASE, BASE, BASE + ".", BASE);
		// Puts an empty list into the cache under PaperImp. plus the paper number before the tree
		// is rebuilt.
		CacheManager.put("PaperImp." + BASE, new ArrayList<Object>());
		String g1 = group(BASE, BASE, 0, "健康告知");
		// q3 has q1 as its up_question, so it is a follow-up of illness. It is placed only in the
		// risk paper below.
		String q1 = radio("患病" + k, null), q2 = radio("怀孕" + k, null), q3 = radio("住院" + k, q1);
		// The first blank is a radio blank with the FREQ enum list and the second a text blank.
		// The saved answer later fills the second one.
		String q1a = question("病情" + k, null, "blanks", "tr_question_blanks", list(map("blank_type", "BLANK", "blank_class",
				"radio", "blank_depict", "频率", "display_order", 1, "enum_list", FREQ), map("blank_type", "BLANK",
				"blank_class", "text", "blank_depict", "说明", "display_order", 2)));
		String n1 = node(BASE, g1, 1, q1), n1a = node(BASE, n1, 2, q1a), n2 = node(BASE, g1, 1, q2);
		// The group is answered by both roles, n1 only by the policyholder (TBR) and n2 only by
		// insured (BBR).
		mdfNode(g1, "answer_object", "TBR_BBR", "initial_state", "SHOW");
		mdfNode(n1, "answer_object", "TBR");
		mdfNode(n2, "answer_object", "BBR");
		// Choosing Y on n1 shows n1a; is_repeat N makes it a single answer.
		settings.addQuestionSetting(map("paper_question_setting_question_grid", list(map("node_no", n1, "option_no",
				option(q1, "Y"), "relate_tab", "tr_exam_paper_question", "relate_field", "node_no", "relate_fk", n1a,
				"show_hide", "SHOW", "is_repeat", "N"))));
		// n2 is shown only to insured persons whose sex equals F.
		shows.addShowSetting(map("node_no", n2, "answer_object", "BBR", "compare_object", "SEX", "compare_type", "EQ",
				"start_value", "F", "show_hide", "SHOW"));
		String risk = paper("住院险" + k);
		String g2 = group(risk, risk, 0, "健康告知");
		String n3 = node(risk, g2, 1, q3);
		mdfNode(g2, "answer_object", "TBR_BBR", "initial_state", "SHOW");
		mdfNode(n3, "answer_object", "BBR");
		// The link runs from yesterday to a year ahead, so RK+k's paper is asked today.
		jdbc.update("INSERT INTO tr_insure_exampaper (serno, policy_id, exam_paper_no, start_date, end_date)"
				+ " VALUES (?, ?, ?, CURDATE() - INTERVAL 1 DAY, CURDATE() + INTERVAL 1 YEAR)", "I" + k, "RK" + k, risk);

		// the flat paper tree
		List<Map<String, Object>> tree = paper.initPaper(BASE);
		assertEquals(asList(BASE, g1, n1, n1a, n2), col(tree, "node_no"));
		// Each option's answer_code is its option_no, in display order.
		assertEquals(asList(option(q1, "Y"), option(q1, "N")), col(rows(tree.get(2).get("question_option")), "answer_code"));
		// 每周 comes before 每天 because their enum_order is 1 and 2. The parent enum of FREQ is not
		// stored, so it gives no option.
		assertEquals(asList("每周", "每天"), col(rows(rows(tree.get(3).get("blank_list")).get(0).get("blank_option")), "enum_name"));
		// n1a is marked as the target of a setting, with is_repeat N. n1 carries its one setting
		// and n2 its one show rule.
		assertEquals(asList(true, "N", 1, 1), asList(tree.get(3).get("setting_flag"), tree.get(3).get("is_repeat"),
				rows(tree.get(2).get("node_setting")).size(), rows(tree.get(4).get("node_show")).size()));

		// an answer saved earlier for the policy, with the policyholder's party
		jdbc.update("INSERT INTO tr_exam_paper_answer (serno, answer_no, answer_person, policy_uuid, party_uuid, policy_uuid_1)"
				+ " VALUES (?, ?, 'P1', ?, ?, ?)", "A" + k, "A" + k, "PL" + k, "PTY" + k, "OLD" + k);
		jdbc.update("INSERT INTO tr_exam_paper_ans_result (serno, answer_no, exam_paper_no, node_no, question_no, answer_code,"
				+ " answer_content, display_order) VALUES (?, ?, ?, ?, ?, ?, 'N', 0)", "S" + k, "A" + k, BASE, n1, q1, option(q1, "N"));

		Map<String, Object> people = people();
		Map<String, Object> out = generate.generatePaper(people).getDataTable();
		// generatePaper caches the very people map it was given under people_ plus the
		// policy_uuid.
		assertSame(people, CacheManager.get("people_PL" + k));
		List<Map<String, Object>> sheet = rows(out.get("paper"));
		// The risk paper's n3 is merged into the base sheet after n1's subtree and before n2.
		assertEquals(asList(g1, n1, n1a, n3, n2), col(sheet, "node_no"));
		// P1 answers n1 as policyholder, and P2 answers it too because his risk paper asks q3, a
		// follow-up of q1. Only P2 gets n3, and only P3 gets n2 as the one female insured.
		assertEquals(asList(asList("P1", "P2"), asList("P1", "P2"), asList("P2"), asList("P3")),
				asList(who(sheet, n1), who(sheet, n1a), who(sheet, n3), who(sheet, n2)));
		// Each name is prefixed by its role: (投) for the policyholder and (被) for insured persons.
		assertEquals(asList("(投)张三", "(被)李四", "(被)王五"), col(rows(out.get("answer")), "person_name"));
		// P1's Y option carries the setting, listing n1a under SHOW.
		Map<String, Object> yes = answer(sheet, n1, "P1", "radio").get(0);
		assertEquals(asList(n1a), ((Map<String, Object>) yes.get("tr_exam_paper_question")).get("SHOW"));
		// The earlier N result is prefilled: the Y option has an empty value and the N option has
		// N.
		assertEquals(asList("", "N"), col(answer(sheet, n1, "P1", "radio"), "value"));

		Object detail = one("SELECT blank_no FROM tr_question_blanks WHERE question_no = ? AND display_order = 2", q1a);
		// The text blank is answered with its blank_no as the answer code.
		generate.savePaper(map("policy_uuid", "PL" + k, "answer_result", list(result("P1", BASE, n1, q1, option(q1, "Y"), "Y"),
				result("P1", BASE, n1a, q1a, detail, "高血压"), result("P2", risk, n3, q3, option(q3, "N"), "N"),
				result("P3", BASE, n2, q2, option(q2, "N"), "N"))));
		// Four results, not five: saving for P1 replaced the earlier result under its header.
		assertEquals(4, count("SELECT COUNT(*) FROM tr_exam_paper_ans_result r, tr_exam_paper_answer a"
				+ " WHERE r.answer_no = a.answer_no AND a.policy_uuid = ?", "PL" + k));
		// P1 keeps its earlier header with party and policy_uuid_1. P2 and P3 get new headers with
		// both fields null.
		assertEquals(asList("P1:PTY" + k + ":OLD" + k, "P2:null:null", "P3:null:null"), jdbc.queryForList(
				"SELECT CONCAT_WS(':', answer_person, IFNULL(party_uuid, 'null'), IFNULL(policy_uuid_1, 'null'))"
						+ " FROM tr_exam_paper_answer WHERE policy_uuid = ? ORDER BY answer_person", String.class, "PL" + k));

		sheet = rows(generate.generatePaper(people()).getDataTable().get("paper"));
		// P1's saved Y now replaces the earlier N.
		assertEquals(asList("Y", ""), col(answer(sheet, n1, "P1", "radio"), "value"));
		// The detail text saved for the second blank comes back as the last value.
		assertEquals(asList(null, "", "高血压"), col(answer(sheet, n1a, "P1", "blanks"), "value"));
		assertEquals(asList("", "N"), col(answer(sheet, n3, "P2", "radio"), "value"));
		assertEquals(asList("", "N"), col(answer(sheet, n2, "P3", "radio"), "value"));
	}

	/** A setting that shows a node deleted since is skipped when the paper is read. */
	@Test
	void settingOfDeletedNode() {
		// na shows nb on Y, then nb is deleted. Reading the paper must skip the setting's missing
		// target and list only the root and na.
		String z = paper("追问卷" + k);
		String za = radio("甲" + k, null), zb = radio("乙" + k, null);
		String na = node(z, z, 0, za), nb = node(z, z, 0, zb);
		settings.addQuestionSetting(map("paper_question_setting_question_grid", list(map("node_no", na, "option_no",
				option(za, "Y"), "relate_tab", "tr_exam_paper_question", "relate_field", "node_no", "relate_fk", nb,
				"show_hide", "SHOW", "is_repeat", "N"))));
		assertTrue(nodes.delPaperQuestion(map("node_no", nb)).isSuccessflag());
		assertEquals(asList(z, na), col(paper.initPaper(z), "node_no"));
	}

	/** A risk's paper is asked on the last day of its link; a saved short answer does not stop the next generation. */
	@Test
	void lastDayAndShortAnswer() {
		String v = paper("简答卷" + k);
		String g = group(v, v, 0, "告知");
		// An answer-type question with no option list; its description is then set directly.
		String qa = question("职业" + k, null, "answer", "tr_question_option", null), qr = radio("吸烟" + k, null);
		jdbc.update("UPDATE tr_questions SET question_depict = '您的职业' WHERE question_no = ?", qa);
		String na = node(v, g, 1, qa), nr = node(v, g, 1, qr);
		mdfNode(g, "answer_object", "TBR_BBR", "initial_state", "SHOW");
		mdfNode(na, "answer_object", "BBR");
		mdfNode(nr, "answer_object", "TBR");
		// The link ends today, so a paper whose end date is today is still included.
		jdbc.update("INSERT INTO tr_insure_exampaper (serno, policy_id, exam_paper_no, start_date, end_date)"
				+ " VALUES (?, ?, ?, CURDATE() - INTERVAL 1 DAY, CURDATE())", "I" + k, "RK" + k, v);
		List<Object> sheet = col(rows(generate.generatePaper(people()).getDataTable().get("paper")), "node_no");
		assertTrue(sheet.containsAll(asList(g, na, nr)));

		// P2's short answer is saved with the question_no as its code. P1's radio answer is saved
		// alongside it.
		generate.savePaper(map("policy_uuid", "PL" + k, "answer_result", list(result("P2", v, na, qa, qa, "教师"),
				result("P1", v, nr, qr, option(qr, "Y"), "Y"))));
		List<Map<String, Object>> again = rows(generate.generatePaper(people()).getDataTable().get("paper"));
		// Generating again still works and prefills P1's Y.
		assertEquals(asList("Y", ""), col(answer(again, nr, "P1", "radio"), "value"));
	}

	/**
	 * Groups three levels deep keep their order; a follow-up placed before its parent question stays on the sheet;
	 * a repeating question's saved answers stay under their own codes when one code starts with another.
	 */
	@Test
	void deepGroupsFollowUpFirstAndRepeatCodes() {
		// Three nested groups at levels 0 to 2. Questions sit at level 3, and nr at level 4 under
		// na.
		String v = paper("深卷" + k);
		String g1 = group(v, v, 0, "一" + k), g2 = group(v, g1, 1, "二" + k), g3 = group(v, g2, 2, "三" + k);
		String qa = radio("甲" + k, null), qb = radio("乙" + k, qa), qx = radio("丙" + k, null);
		String qr = question("明细" + k, null, "blanks", "tr_question_blanks", list(map("blank_type", "BLANK",
				"blank_class", "text", "blank_depict", "甲", "display_order", 1), map("blank_type", "BLANK",
				"blank_class", "text", "blank_depict", "乙", "display_order", 2)));
		// The blank numbers become c+k and c+k+2, so one code is a prefix of the other.
		jdbc.update("UPDATE tr_question_blanks SET blank_no = CONCAT('c', ?, IF(display_order = 2, '2', ''))"
				+ " WHERE question_no = ?", k, qr);
		// qb, a follow-up of qa, is placed before qa in the group.
		String nx = node(v, g3, 3, qx), nb = node(v, g3, 3, qb), na = node(v, g3, 3, qa), nr = node(v, na, 4, qr);
		for (String n : asList(g1, g2, g3, nx, nb, na, nr))
			mdfNode(n, "answer_object", "TBR", "initial_state", "SHOW");
		// is_repeat Y makes nr a repeating question whose answers come back as grid rows.
		settings.addQuestionSetting(map("paper_question_setting_question_grid", list(map("node_no", na, "option_no",
				option(qa, "Y"), "relate_tab", "tr_exam_paper_question", "relate_field", "node_no", "relate_fk", nr,
				"show_hide", "SHOW", "is_repeat", "Y"))));
		// The link starts and ends today.
		jdbc.update("INSERT INTO tr_insure_exampaper (serno, policy_id, exam_paper_no, start_date, end_date)"
				+ " VALUES (?, ?, ?, CURDATE(), CURDATE())", "I" + k, "RK" + k, v);

		List<Object> sheet = col(rows(generate.generatePaper(people()).getDataTable().get("paper")), "node_no");
		// retainAll drops nodes from other papers on the sheet but keeps the relative order of the
		// rest.
		sheet.retainAll(asList(g1, g2, g3, nx, nb, na, nr));
		assertEquals(asList(g1, g2, g3, nx, nb, na, nr), sheet);

		// Two results for the same node, one under each blank code.
		generate.savePaper(map("policy_uuid", "PL" + k, "answer_result", list(result("P1", v, nr, qr, "c" + k, "一年"),
				result("P1", v, nr, qr, "c" + k + "2", "两次"))));
		Map<String, Object> p1 = answers(rows(generate.generatePaper(people()).getDataTable().get("paper")), nr).get("P1");
		// The grid has one row with each value under its own code; a prefix match would have mixed
		// them.
		assertEquals(asList(map("c" + k, "一年", "c" + k + "2", "两次")), p1.get("grid"));
	}

	/** Answers posted under a numeric person number share one header, so all of them are read back. */
	@Test
	void numericAnswerPerson() {
		// answer_person is replaced by the Integer 7 after the rows are built. Both results must
		// land under one header for the count to be 2.
		List<Map<String, Object>> results = list(result("7", BASE, "N1" + k, "Q1", "C1", "Y"),
				result("7", BASE, "N2" + k, "Q2", "C2", "N"));
		results.forEach(r -> r.put("answer_person", 7));
		generate.savePaper(map("policy_uuid", "PN" + k, "answer_result", results));
		assertEquals(2, count("SELECT COUNT(*) FROM tr_exam_paper_ans_result r, tr_exam_paper_answer a"
				+ " WHERE r.answer_no = a.answer_no AND a.policy_uuid = ?", "PN" + k));
	}

	/** the policyholder and two insured persons, the first with risk RK */
	private Map<String, Object> people() {
		// P1 is the male policyholder, P2 a male insured holding risk RK+k, and P3 a female
		// insured with no risks.
		return map("policy_uuid", "PL" + k, "tbr", map("person_no", "P1", "person_name", "张三", "person_sex", "M",
				"person_age", "40"), "bbr", list(map("person_no", "P2", "person_name", "李四", "person_sex", "M",
				"person_age", "12", "risk", list(map("insurence_code", "RK" + k))), map("person_no", "P3",
				"person_name", "王五", "person_sex", "F", "person_age", "35", "risk", list())));
	}

	private static Map<String, Object> result(String person, String paperNo, String node, String question, Object code,
			String content) {
		// Every result row has display_order 0.
		return map("answer_person", person, "exam_paper_no", paperNo, "node_no", node, "question_no", question,
				"answer_code", code, "answer_content", content, "display_order", 0);
	}

	@SuppressWarnings("unchecked")
	private static List<Map<String, Object>> rows(Object o) {
		return (List<Map<String, Object>>) o;
	}

	/** a node's answers by person */
	@SuppressWarnings("unchecked")
	private static Map<String, Map<String, Object>> answers(List<Map<String, Object>> sheet, String node) {
		// Finds the node by its position in the node_no column; a node not on the sheet gives
		// index -1 and get throws.
		return (Map<String, Map<String, Object>>) sheet.get(col(sheet, "node_no").indexOf(node)).get("answer");
	}

	private static List<String> who(List<Map<String, Object>> sheet, String node) {
		// The person numbers, sorted so the order is fixed.
		return new TreeSet<String>(answers(sheet, node).keySet()).stream().collect(Collectors.toList());
	}

	private static List<Map<String, Object>> answer(List<Map<String, Object>> sheet, String node, String person, String type) {
		// A person's answer list under the question type key, such as radio or blanks.
		return rows(answers(sheet, node).get(person).get(type));
	}
}
