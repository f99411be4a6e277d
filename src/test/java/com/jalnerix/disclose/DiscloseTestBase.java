package com.jalnerix.disclose;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalnerix.context.ThreadLocalContext;
import com.jalnerix.context.pojo.UserInfo;
import com.jalnerix.disclose.paper.service.IPaperGroupService;
import com.jalnerix.disclose.paper.service.IPaperQuestionService;
import com.jalnerix.disclose.paper.service.IPaperQuestionSettingService;
import com.jalnerix.disclose.paper.service.IPaperQuestionShowService;
import com.jalnerix.disclose.paper.service.IPaperService;
import com.jalnerix.disclose.question.service.IQuestionService;
import com.jalnerix.msg.ReturnMsg;
import com.jalnerix.msg.pojo.Message;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;

/** Fixture of the questionnaire tests: a user, a fresh key, the sys_enum rows and builders that go through the services. */
@SpringBootTest
public abstract class DiscloseTestBase {

	/** enum_no|enum_type|enum_code|enum_name[|enum_order|up_enum] */
	private static final String[] ENUMS = { "qt1|question_type|radio|单选", "qt2|question_type|blanks|填空",
			"qc1|question_class|HEALTH|健康类", "as1|applicable_scope|Q|问卷", "ec1|exam_class|HEALTH|健康告知",
			"pp1|policy_person_type|TBR|投保人", "pp2|policy_person_type|BBR|被保人", "cf1|con_flag|EQ|等于",
			"sh1|SHOWHIDE|SHOW|显示", "sx1|sex|F|女", "sx2|sex|M|男", "fq0|smoke_freq|FREQ|频率",
			"fq1|smoke_freq|DAY|每天|2|dq_fq0", "fq2|smoke_freq|WEEK|每周|1|dq_fq0" };

	/** a blank's enum_list as the page sends it; the parent entry (no up_enum) is not stored */
	protected static final String FREQ = "[{\"enum_no\":\"dq_fq0\",\"up_enum\":\"\"},"
			+ "{\"enum_no\":\"dq_fq1\",\"up_enum\":\"dq_fq0\"},{\"enum_no\":\"dq_fq2\",\"up_enum\":\"dq_fq0\"}]";

	@Autowired protected JdbcTemplate jdbc;
	@Autowired protected IQuestionService questions;
	@Autowired protected IPaperService papers;
	@Autowired protected IPaperGroupService groups;
	@Autowired protected IPaperQuestionService nodes;
	@Autowired protected IPaperQuestionSettingService settings;
	@Autowired protected IPaperQuestionShowService shows;

	/** fresh per test */
	protected String k;

	@BeforeEach
	void login() {
		// Six random characters go into codes, names and sernos, so rows of different tests and
		// runs do not collide.
		k = UUID.randomUUID().toString().substring(0, 6);
		ThreadLocalContext.get().setUser(new UserInfo("tester", "tester", "tester"));
		ThreadLocalContext.get().setPageCount(null);
		// Removes every enum row of this fixture. The backslash keeps the underscore literal in
		// LIKE, where it would otherwise match any character.
		jdbc.update("DELETE FROM sys_enum WHERE enum_no LIKE 'dq\\_%'");
		for (String line : ENUMS) {
			// The appended "||" and the -1 limit guarantee at least six fields. For example,
			// "qt1|question_type|radio|单选" gives e[4] = "" and e[5] = "".
			String[] e = (line + "||").split("\\|", -1);
			// NULLIF stores an empty order or parent as NULL. Both serno and enum_no become "dq_"
			// plus the first field, which is why FREQ names dq_fq0.
			jdbc.update("INSERT INTO sys_enum (serno, enum_no, enum_type, enum_code, enum_name, enum_order, up_enum, data_flag)"
					+ " VALUES (?, ?, ?, ?, ?, NULLIF(?, ''), NULLIF(?, ''), '1')", "dq_" + e[0], "dq_" + e[0], e[1], e[2], e[3], e[4], e[5]);
		}
	}

	@AfterEach
	void logout() {
		ThreadLocalContext.remove();
	}

	/**
	 * Takes alternating keys and values. An odd count throws, and a non-String key fails the cast.
	 * The map is mutable because services write results back into it.
	 */
	protected static Map<String, Object> map(Object... kv) {
		Map<String, Object> m = new HashMap<String, Object>();
		for (int i = 0; i < kv.length; i += 2)
			m.put((String) kv[i], kv[i + 1]);
		return m;
	}

	@SafeVarargs
	protected static <T> List<T> list(T... items) {
		// A mutable copy, unlike the fixed-size Arrays.asList.
		return new ArrayList<T>(Arrays.asList(items));
	}

	/** the failure texts of a reply */
	protected static List<String> fails(ReturnMsg r) {
		return r.getMsgList().stream().map(Message::getMsgRemark).collect(Collectors.toList());
	}

	protected static List<Object> col(List<? extends Map<String, Object>> rows, String key) {
		return rows.stream().map(r -> r.get(key)).collect(Collectors.toList());
	}

	/** the values of keys of a row */
	protected static List<Object> vals(Map<String, Object> m, String... keys) {
		return Arrays.stream(keys).map(m::get).collect(Collectors.toList());
	}

	/** the single value a query selects */
	protected Object one(String sql, Object... args) {
		// Throws unless the query returns exactly one row.
		return jdbc.queryForObject(sql, Object.class, args);
	}

	protected int count(String sql, Object... args) {
		return jdbc.queryForObject(sql, Integer.class, args);
	}

	/** a radio question with options Y/N */
	protected String radio(String title, String upQuestion) {
		return question(title, upQuestion, "radio", "tr_question_option", list(
				map("option_depict", "是", "option_value", "Y", "display_order", 1),
				map("option_depict", "否", "option_value", "N", "display_order", 2)));
	}

	/** a question added through addQuestion (listKey: tr_question_option or tr_question_blanks); its question_no */
	protected String question(String title, String upQuestion, String type, String listKey, Object items) {
		// hashCode may be negative, so a code can read like "C-1234" followed by the key. Distinct
		// titles within a test give distinct codes.
		Map<String, Object> p = map("question_code", "C" + title.hashCode() + k, "question_title", title,
				"question_class", "HEALTH", "applicable_scope", "Q", "question_type", type, "up_question", upQuestion,
				listKey, items);
		assertTrue(questions.addQuestion(p).isSuccessflag());
		// addQuestion writes the new question_no into the parameter map.
		return (String) p.get("question_no");
	}

	/** the option_no of a question's option by value */
	protected String option(String questionNo, String value) {
		return (String) one("SELECT option_no FROM tr_question_option WHERE question_no = ? AND option_value = ?", questionNo, value);
	}

	protected Map<String, Object> paperParam(String name) {
		return map("exam_paper_name", name, "exam_paper_code", "P" + k, "applicable_scope", "Q", "exam_class", "HEALTH",
				"order_1st", "1");
	}

	/** a new paper; its exam_paper_no (also its root node) */
	protected String paper(String name) {
		Map<String, Object> p = paperParam(name);
		// The result is not checked. exam_paper_no is read from the map the service filled.
		papers.addPaper(p);
		return (String) p.get("exam_paper_no");
	}

	/** a group under a node of the given level; its node_no */
	protected String group(String paperNo, String upNode, int level, String title) {
		return (String) groups.addPaperGroup(map("up_node", upNode, "node_level", level, "exam_paper_no", paperNo,
				"group_title", title, "group_depict", title, "group_type", "GROUP")).getDataTable().get("node_no");
	}

	/** a question node under a node of the given level; its node_no */
	protected String node(String paperNo, String upNode, int level, String questionNo) {
		nodes.addPaperQuestion(map("rigthSelect", list(map("rigthSelect", questionNo, "rigthSelect_name", "N" + questionNo)),
				"exam_paper_no", paperNo, "node_no", upNode, "node_level", level));
		// Finding the node by parent and question means adding the same question twice under one
		// parent makes this lookup fail.
		return (String) one("SELECT node_no FROM tr_exam_paper_question WHERE up_node = ? AND relate_fk = ?", upNode, questionNo);
	}

	protected Map<String, Object> nodeRow(String nodeNo) {
		return jdbc.queryForMap("SELECT * FROM tr_exam_paper_question WHERE node_no = ?", nodeNo);
	}

	/** mdfPaperQuestion with the node as the edit form holds it, changed by kv */
	protected ReturnMsg mdfNode(String nodeNo, Object... kv) {
		// Starts from the stored row, so fields not named in kv keep their values.
		Map<String, Object> p = nodeRow(nodeNo);
		p.putAll(map(kv));
		return nodes.mdfPaperQuestion(p);
	}
}
