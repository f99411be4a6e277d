package com.jalnerix.disclose.paper.service;

import com.jalnerix.msg.ReturnMsg;

import java.util.Map;

/**
 * 问题表<br />
 * 问题表Service接口
 * 
 */
public interface IPaperQuestionService {

    /**
     * 方法说明:<br>
     * 查询问题<br>
     * 
     * @param param
     * @return 返回类型ReturnMsg
     */
    public ReturnMsg queryPaperQuestion(Map<String, Object> param);

    /**
     * 方法说明:<br>
     * 查询问题(Ajax)<br>
     * 
     * @param param
     * @return 返回类型ReturnMsg
     */
    public ReturnMsg queryPaperQuestion4Ajax(Map<String, Object> param);

    /**
     * 方法说明:<br>
     * 添加问题<br>
     * 
     * @param param
     * @return 返回类型ReturnMsg
     */
    public ReturnMsg addPaperQuestion(Map<String, Object> param);

    /**
     * 方法说明:<br>
     * 修改初始化数据<br>
     * 
     * @param param
     * @return 返回类型ReturnMsg
     */
    public ReturnMsg mdfPaperQuestionInit(Map<String, Object> param);

    /**
     * 方法说明:<br>
     * 修改问题<br>
     * 
     * @param param
     * @return 返回类型ReturnMsg
     */
    public ReturnMsg mdfPaperQuestion(Map<String, Object> param);

    /**
     * 方法说明:<br>
     * 删除问题<br>
     * 
     * @param param
     * @return 返回类型ReturnMsg
     */
    public ReturnMsg delPaperQuestion(Map<String, Object> param);

}
