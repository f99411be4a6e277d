/*
 * Contract for copying an existing risk node into a new one.
 */
package com.jalnerix.design.risk.service;

import com.jalnerix.msg.ReturnMsg;

import java.util.Map;

public interface IRiskCopyService {
	public ReturnMsg doRiskCopy(Map<String, Object> request);
}
