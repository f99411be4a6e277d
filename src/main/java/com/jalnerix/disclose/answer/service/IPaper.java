package com.jalnerix.disclose.answer.service;

import java.util.List;
import java.util.Map;

/**
 * 试卷初始化基础操作
 * 
 *
 */
public interface IPaper {
	
	/**
	 * 初始化试卷
	 * @param paperNo
	 */
	public List<Map<String, Object>> initPaper(String paperNo);

}
