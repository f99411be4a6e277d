package com.jalnerix.disclose.answer.service;

import com.jalnerix.msg.ReturnMsg;

import java.util.Map;

/**
 * @Description 试卷生成接口
 * 
 *
 */
public interface IPaperGenerateService {
	
	/**
	 * @Description 生成试卷
	 */
	public ReturnMsg generatePaper(Map<String, Object> param);
	/**
	 * @Description  保存答案
	 * @param param
	 */
	public ReturnMsg savePaper(Map<String, Object> param);
}
