package com.jalnerix.disclose.paper.service;

import com.jalnerix.msg.ReturnMsg;

import java.util.Map;

/**
 * 问题选项关联参数表<br />
 * 问题选项关联参数表Service接口
 * 
 */
public interface IPaperQuestionShowService {

    /**
     * 方法说明:<br>
     * 查询问题选项关联表内容<br>
     * 
     * @param param
     * @return 返回类型ReturnMsg
     */
    public ReturnMsg queryShowSetting(Map<String, Object> param);

    /**
     * 方法说明:<br>
     * 新增问题选项关联表内容<br>
     * 
     * @param param
     * @return 返回类型ReturnMsg
     */
    public ReturnMsg addShowSetting(Map<String, Object> param);

    /**
     * 方法说明:<br>
     * 修改问题选项关联表内容初始化<br>
     * 
     * @param param
     * @return 返回类型ReturnMsg
     */
    public ReturnMsg mdfShowSettingInit(Map<String, Object> param);

    /**
     * 方法说明:<br>
     * 修改问题选项关联表内容<br>
     * 
     * @param param
     * @return 返回类型ReturnMsg
     */
    public ReturnMsg mdfShowSetting(Map<String, Object> param);

    /**
     * 方法说明:<br>
     * 删除问题选项关联表内容<br>
     * 
     * @param param
     * @return 返回类型ReturnMsg
     */
    public ReturnMsg delShowSetting(Map<String, Object> param);

}
