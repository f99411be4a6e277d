package com.jalnerix.msg.pojo;

/**
 * One message of a reply: a code (may be empty) and the text shown to the user.
 */
public class Message {

	/**
	 * Empty, not null, when only the text is given.
	 */
	private String msgCode = "";

	/**
	 * Null when made with the no-argument constructor.
	 */
	private String msgRemark;

	public Message() {
	}

	public Message(String msgRemark) {
		this.msgRemark = msgRemark;
	}

	public Message(String msgCode, String msgRemark) {
		this.msgCode = msgCode;
		this.msgRemark = msgRemark;
	}

	public String getMsgCode() {
		return msgCode;
	}

	public String getMsgRemark() {
		return msgRemark;
	}

	public void setMsgRemark(String msgRemark) {
		this.msgRemark = msgRemark;
	}
}
