/*
 * Checks what service calls do with their writes when they fail or warn. A refused batch role
 * delete and a refused question insert leave nothing written. A question delete that warns on one
 * item keeps the deletions it made.
 */
package com.jalnerix.spring;

import static java.util.Arrays.asList;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.jalnerix.disclose.DiscloseTestBase;
import com.jalnerix.security.role.service.IRoleService;

import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

class ServiceTransactionTest extends DiscloseTestBase {

	@Autowired private IRoleService roles;

	/** A failed reply undoes the writes of its call: the unused role stays, and so does no half-added question. */
	@Test
	void failedReplyWritesNothing() {
		// RC stays unused, while the grant row below puts RE in use, so the batch delete of both
		// fails.
		for (String no : new String[] { "RC" + k, "RE" + k })
			roles.addRole(map("role_no", no, "role_name", no, "role_type", "1"));
		jdbc.update("INSERT INTO rms_grant_roles (serno, role_no, user_no, data_flag) VALUES (?, ?, 'x', '1')", "G" + k, "RE" + k);
		assertEquals(asList("该角色正在使用不能删除！"), fails(roles.deleteRoleList(map("checkbox", list(map("role_no", "RC" + k),
				map("role_no", "RE" + k))))));
		// RC, listed first in the batch, still has data_flag 1 after the failed call.
		assertEquals("1", one("SELECT data_flag FROM rms_roles WHERE role_no = ?", "RC" + k));

		Map<String, Object> p = map("question_code", "D" + k, "question_title", "重值" + k, "question_class", "HEALTH",
				"applicable_scope", "Q", "question_type", "radio", "tr_question_option", list(map("option_depict", "a",
				"option_value", "Y"), map("option_depict", "b", "option_value", "Y")));
		// Both options share the value Y, so the insert is refused with the duplicate-option
		// message.
		assertEquals(asList("选项值[Y]已存在"), fails(questions.addQuestion(p)));
		// The summed count of question and option rows under p's question_no must be 0. That
		// number is read back from p after the call.
		assertEquals(0, count("SELECT (SELECT COUNT(*) FROM tr_questions WHERE question_no = ?)"
				+ " + (SELECT COUNT(*) FROM tr_question_option WHERE question_no = ?)", p.get("question_no"), p.get("question_no")));
	}

	/** delQuestion keeps its deletions when another question of the batch is skipped with a warning. */
	@Test
	void warningWithoutAutoRollbackKeepsWrites() {
		// up gets a child question below, while lone has none.
		String up = radio("上" + k, null), lone = radio("独" + k, null);
		radio("下" + k, up);
		// Deleting both gives one warning, for up, which its child keeps in place, while lone's
		// deletion stays.
		assertEquals(1, questions.delQuestion(map("checkbox", list(map("question_no", up), map("question_no", lone))))
				.getWarnMsgList().size());
		assertEquals(asList(up), jdbc.queryForList("SELECT question_no FROM tr_questions WHERE question_no IN (?, ?)",
				String.class, up, lone));
	}
}
