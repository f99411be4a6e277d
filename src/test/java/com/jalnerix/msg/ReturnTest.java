package com.jalnerix.msg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalnerix.msg.pojo.Message;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class ReturnTest {

	/** A new Return is successful, with mutable data; success and warning texts keep it so. */
	@Test
	void successAndWarningsKeepTheResultSuccessful() {
		Return r = new Return();
		r.getDataTable().put("k", "v");
		r.getDataList().add(r.getDataTable());
		r.setSuccessMsg("删除成功！");
		r.setWarnMsg("w1");
		// Warnings accumulate in order rather than replace each other, and they leave the success
		// flag alone.
		r.setWarnMsg("w2");
		ReturnMsg m = r.msg();
		assertTrue(m.isSuccessflag());
		assertTrue(m.getMsgList().isEmpty());
		assertEquals("v", m.getDataTable().get("k"));
		assertEquals(1, m.getDataList().size());
		assertEquals(Arrays.asList("w1", "w2"), m.getWarnMsgList());
		assertEquals("删除成功！", m.getSuccessMsg());
	}

	/** Every failure fails the result and appends its message in order, whatever form it takes. */
	@Test
	void failuresAccumulateInOrder() {
		Return r = new Return();
		r.setFailMsg("[a]不能为空");
		// A message with an empty code is accepted like any other failure.
		r.setFailMsg(new Message("", "b"));
		Return other = new Return();
		other.setFailMsg("c");
		// A list is appended element by element, so this adds one message and the total is 3.
		r.setFailMsg(other.getMsgList());
		// A warning after failures does not enter the message list, which stays at the three
		// failures.
		r.setWarnMsg("w");
		assertFalse(r.isSuccessflag());
		assertEquals(3, r.getMsgList().size());
		assertEquals("[a]不能为空", r.getMsgList().get(0).getMsgRemark());
		assertEquals("c", r.getMsgList().get(2).getMsgRemark());
		assertTrue(r.getDataTable().isEmpty());
	}

	/** msg() is the live reply: a failure set on it after the fact shows on the Return too. */
	@Test
	void failMessageOnTheReplyFailsIt() {
		Return r = new Return();
		ReturnMsg m = r.msg();
		m.setFailMessage(new Message("2016027", "无权限"));
		// msg() hands back the same reply object each time, so changes to it reach the Return.
		assertSame(m, r.msg());
		assertFalse(r.isSuccessflag());
		assertEquals("2016027", m.getMsgList().get(0).getMsgCode());
	}
}
