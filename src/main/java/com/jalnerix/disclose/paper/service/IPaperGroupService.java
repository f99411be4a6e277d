package com.jalnerix.disclose.paper.service;

import com.jalnerix.msg.ReturnMsg;

import java.util.Map;

/**
 * 试卷评测目录表<br>
 * 试卷评测目录表Service接口
 * 
 */
public interface IPaperGroupService {

    /**
     * 方法说明:<br>
     * 查询试卷评测目录<br>
     * 
     * @param param
     * @return 返回类型ReturnMsg
     */
    public ReturnMsg queryPaperGroup(Map<String, Object> param);

    /**
     * 方法说明:<br>
     * 新增试卷评测目录内容<br>
     * 
     * @param param
     * @return 返回类型ReturnMsg
     */
    public ReturnMsg addPaperGroup(Map<String, Object> param);

    /**
     * 方法说明:<br>
     * 修改试卷评测目录时初始化<br>
     * 
     * @param param
     * @return 返回类型ReturnMsg
     */
    public ReturnMsg mdfPaperGroupInit(Map<String, Object> param);

    /**
     * 方法说明:<br>
     * 修改试卷评测目录<br>
     * 
     * @param param
     * @return 返回类型ReturnMsg
     */
    public ReturnMsg mdfPaperGroup(Map<String, Object> param);

    /**
     * 方法说明:<br>
     * 删除试卷评测目录<br>
     * 
     * @param param
     * @return 返回类型ReturnMsg
     */
    public ReturnMsg delPaperGroup(Map<String, Object> param);

}
