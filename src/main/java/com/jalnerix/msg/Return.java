package com.jalnerix.msg;

import com.jalnerix.msg.pojo.Message;

import java.util.List;
import java.util.Map;

/**
 * The result built inside services and DAOs. It starts successful with an empty data map and list;
 * every setFailMsg fails it and appends its message, success and warning texts keep it successful.
 * {@link #msg()} gives the reply; it is the same object, so later changes show in it.
 */
public class Return {

	private final ReturnMsg msg = new ReturnMsg();

	public void setFailMsg(String text) {
		setFailMsg(new Message(text));
	}

	public void setFailMsg(Message message) {
		msg.setFailMessage(message);
	}

	/**
	 * Fails the result and appends every message of the list (e.g. another Return's getMsgList()).
	 */
	public void setFailMsg(List<Message> messages) {
		// Fails even when the list is empty; the messages keep their order.
		msg.successflag = false;
		msg.msgList.addAll(messages);
	}

	public void setSuccessMsg(String text) {
		// Replaces any earlier success text and leaves a failure standing.
		msg.successMsg = text;
	}

	public void setWarnMsg(String text) {
		// Warnings add up and never touch the success flag.
		msg.warnMsgList.add(text);
	}

	/**
	 * false keeps the database work even when the reply fails or carries warnings.
	 */
	public void setAutoRollback(boolean autoRollback) {
		msg.autoRollback = autoRollback;
	}

	public boolean isSuccessflag() {
		return msg.successflag;
	}

	public List<Message> getMsgList() {
		return msg.msgList;
	}

	public Map<String, Object> getDataTable() {
		return msg.dataTable;
	}

	public void setDataTable(Map<String, Object> dataTable) {
		// Replaces the map in the reply too, since msg() shares this ReturnMsg.
		msg.dataTable = dataTable;
	}

	public List<Map<String, Object>> getDataList() {
		return msg.dataList;
	}

	public void setDataList(List<Map<String, Object>> dataList) {
		msg.dataList = dataList;
	}

	public ReturnMsg msg() {
		return msg;
	}
}
