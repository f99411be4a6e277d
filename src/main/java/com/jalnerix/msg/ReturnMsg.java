package com.jalnerix.msg;

import com.jalnerix.msg.pojo.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The reply sent to the page (as JSON or as the view model); made by {@link Return#msg()}.
 * msgList holds the failure messages; success and warning texts do not fail the reply.
 */
public class ReturnMsg {

	/**
	 * Starts true; failing sets it false.
	 */
	boolean successflag = true;

	/**
	 * On by default, so a failed reply, or one with warnings, rolls back its database work.
	 */
	boolean autoRollback = true;

	String successMsg;

	List<String> warnMsgList = new ArrayList<String>();

	List<Message> msgList = new ArrayList<Message>();

	Map<String, Object> dataTable = new HashMap<String, Object>();

	List<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();

	/**
	 * Package-private, so outside this package a reply is made only through Return.
	 */
	ReturnMsg() {
	}

	/**
	 * Fails the reply and appends the message.
	 */
	public void setFailMessage(Message message) {
		successflag = false;
		msgList.add(message);
	}

	public boolean isSuccessflag() {
		return successflag;
	}

	public boolean isAutoRollback() {
		return autoRollback;
	}

	public String getSuccessMsg() {
		return successMsg;
	}

	public List<String> getWarnMsgList() {
		return warnMsgList;
	}

	public List<Message> getMsgList() {
		return msgList;
	}

	public Map<String, Object> getDataTable() {
		return dataTable;
	}

	public List<Map<String, Object>> getDataList() {
		return dataList;
	}
}
