package com.jalnerix.design.file.service;

import com.jalnerix.msg.ReturnMsg;

import java.util.Map;

/**
 * Implemented by ImportFileServiceImp, which reads the "file" and "user_no" keys.
 */
public interface IsqlService {

    /**
     * 文件处理处理
     *
     * @param request
     * @return
     * @throws Exception
     */
    public ReturnMsg importSqlFile(Map request) throws Exception;

}
