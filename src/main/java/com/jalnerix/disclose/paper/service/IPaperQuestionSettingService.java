package com.jalnerix.disclose.paper.service;

import com.jalnerix.msg.ReturnMsg;

import java.util.Map;

/**
 * 问题配置表<br />
 * 问题配置表Service接口
 * 
 */
public interface IPaperQuestionSettingService {

    /**
     * 方法说明:<br>
     * 查询问题配置表内容<br>
     * 
     * @param param
     * @return 返回类型ReturnMsg
     */
    public ReturnMsg queryQuestionSetting(Map<String, Object> param);

    /**
     * 方法说明:<br>
     * 新增问题配置表内容<br>
     * 
     * @param param
     * @return 返回类型ReturnMsg
     */
    public ReturnMsg addQuestionSetting(Map<String, Object> param);

    /**
     * 方法说明:<br>
     * 修改问题配置表内容初始化<br>
     * 
     * @param param
     * @return 返回类型ReturnMsg
     */
    public ReturnMsg mdfQuestionSettingInit(Map<String, Object> param);

    /**
     * 方法说明:<br>
     * 修改问题配置表内容<br>
     * 
     * @param param
     * @return 返回类型ReturnMsg
     */
    public ReturnMsg mdfQuestionSetting(Map<String, Object> param);

    /**
     * 方法说明:<br>
     * 删除问题配置表内容<br>
     * 
     * @param param
     * @return 返回类型ReturnMsg
     */
    public ReturnMsg delQuestionSetting(Map<String, Object> param);

}
