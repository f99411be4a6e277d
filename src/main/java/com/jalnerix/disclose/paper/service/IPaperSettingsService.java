package com.jalnerix.disclose.paper.service;

import com.jalnerix.msg.ReturnMsg;

import java.util.Map;

/**
 * 查询出试卷、问卷对应的问题集合<br>
 * 查询出试卷、问卷对应的问题集合Service接口
 * 
 */
public interface IPaperSettingsService {

    /**
     * 方法说明:<br>
     * 查询出试卷、问卷对应的问题集合<br>
     * 
     * @param param
     * @return 返回类型ReturnMsg
     */
    public ReturnMsg queryQuestion4Paper(Map<String, Object> param);

}
