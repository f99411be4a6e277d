package com.jalnerix.disclose.question.service;

import com.jalnerix.msg.ReturnMsg;

import java.util.Map;

/**
 * Question-bank service; every method takes the request parameters as a map and reports its
 * outcome through the returned ReturnMsg.
 */
public interface IQuestionService {
	/**
	 * 问题库题目查询
	 * @param param
	 */
	ReturnMsg queryQuestion(Map<String, Object> param);
	/**
	 * question_code 问题编号
     * question_title 问题标题
	 * @param param
	 */
	ReturnMsg queryQuestion4Ajax(Map<String, Object> param);
	/**
	 * 添加题目
	 * @param param
	 */
	ReturnMsg addQuestion(Map<String, Object> param);
	/**
	 * 修改题目初始化
	 * @param param
	 */
	ReturnMsg mdfQuestionInit(Map<String, Object> param);
	/**
	 * 修改题目
	 * @param param
	 */
	ReturnMsg mdfQuestion(Map<String, Object> param);
	/**
	 * 删除题目
	 * @param param
	 */
	ReturnMsg delQuestion(Map<String, Object> param);
}
