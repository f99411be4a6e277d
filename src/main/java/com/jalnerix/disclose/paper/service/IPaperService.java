package com.jalnerix.disclose.paper.service;

import com.jalnerix.msg.ReturnMsg;

import java.util.Map;

/**
 * 试卷表<br />
 * 试卷表Service接口
 * 
 */
public interface IPaperService {

    /**
     * 方法说明:<br>
     * 查询试卷集合<br>
     * 
     * @param param
     * @return 返回类型ReturnMsg
     */
    public ReturnMsg queryPaper(Map<String, Object> param);

    /**
     * 方法说明:<br>
     * 新增试卷信息<br>
     * 
     * @param param
     * @return 返回类型ReturnMsg
     */
    public ReturnMsg addPaper(Map<String, Object> param);

    /**
     * 方法说明:<br>
     * 修改试卷信息时初始化<br> 
     * 
     * @param param
     * @return 返回类型ReturnMsg
     */
    public ReturnMsg mdfPaperInit(Map<String, Object> param);

    /**
     * 方法说明:<br>
     * 修改试卷信息<br>
     * 
     * @param param
     * @return 返回类型ReturnMsg
     */
    public ReturnMsg mdfPaper(Map<String, Object> param);

    /**
     * 方法说明:<br>
     * 删除试卷信息<br>
     * 
     * @param param
     * @return 返回类型ReturnMsg
     */
    public ReturnMsg delPaper(Map<String, Object> param);

    /**
     * 方法说明:<br>
     * 查询试卷集合(Ajax)<br>
     * 
     * @param param
     * @return 返回类型ReturnMsg
     */
    public ReturnMsg queryPaper4Ajax(Map<String, Object> param);
}
