/*
 * Describes the rms_search_history table to the AbsDao base: the table name, five business
 * columns, six audit columns and their names, and a checkValue routine that validates an incoming
 * field map before it is written. Both column lists are filled once in the static block and shared
 * by every instance, even though the prototype scope makes Spring build a new bean on each lookup.
 * checkValue runs every rule in turn and never returns early, so one call can raise several
 * failures on the same Return.
 */
package com.jalnerix.security.dao;

import com.jalnerix.dao.AbsDao;
import com.jalnerix.msg.Return;
import com.jalnerix.util.string.StrUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Repository;

/**
 * @ClassName Rms_Search_HistoryDao
 * @Description: RMS搜索历史表操作
 */
@Repository("Rms_Search_HistoryDao")
@Scope("prototype")
public class Rms_Search_HistoryDao extends AbsDao {

    /**
     * Business columns in fixed insertion order; being static, this one list object is shared by
     * all instances and handed out as is by getClmList.
     */
    private static List<String> clmList = new ArrayList<String>();
    /**
     * Audit columns used by the base DAO layer; the same six names, in the same order, are spelled
     * out again in getBaseClm4Str.
     */
    private static List<String> baseList = new ArrayList<String>();

    static{
        clmList.add("module_no");
        clmList.add("patch_memo");
        clmList.add("pk_uuid");
        clmList.add("search_content");
        clmList.add("search_time");
        //基础dao层
        baseList.add("serno");
        baseList.add("crt_date");
        baseList.add("mdf_date");
        baseList.add("crt_user");
        baseList.add("mdf_user");
        baseList.add("data_flag");
        //基础dao层
    }

    /**
     * 校验字段值
     * @return Return 是否成功
     */
    public Return checkValue(Map<String, Object> param) {
        // Each failed rule only calls setFailMsg on this object, and the checks after it still
        // run; the same object is returned at the end.
        Return ret = new Return();
        //校验属性值
        if (StrUtil.isNull(param.get("module_no"))) {
            ret.setFailMsg("[模块编码]不能为空");
        }
        // Presence is tested on the raw map value, but length is measured on the StrUtil.trimStr
        // result; a 40-character module_no fails the 32 cap and the message reports 40.
        String module_no = StrUtil.trimStr(param.get("module_no"));
        if (module_no.length() > 32) {
            ret.setFailMsg("[模块编码]不能超过[32]位，实际为[" + module_no.length() + "]位");
        }
        // patch_memo has no presence rule, only a 1024-character cap, so it may be left out.
        String patch_memo = StrUtil.trimStr(param.get("patch_memo"));
        if (patch_memo.length() > 1024) {
            ret.setFailMsg("[10.数补备注]不能超过[1024]位，实际为[" + patch_memo.length() + "]位");
        }
        // pk_uuid must be present and at most 32 characters.
        if (StrUtil.isNull(param.get("pk_uuid"))) {
            ret.setFailMsg("[用户主键]不能为空");
        }
        String pk_uuid = StrUtil.trimStr(param.get("pk_uuid"));
        if (pk_uuid.length() > 32) {
            ret.setFailMsg("[用户主键]不能超过[32]位，实际为[" + pk_uuid.length() + "]位");
        }
        if (StrUtil.isNull(param.get("search_content"))) {
            ret.setFailMsg("[搜索内容]不能为空");
        }
        String search_content = StrUtil.trimStr(param.get("search_content"));
        if (search_content.length() > 1024) {
            ret.setFailMsg("[搜索内容]不能超过[1024]位，实际为[" + search_content.length() + "]位");
        }
        // search_time is only checked for presence; no length or format rule applies to it here.
        if (StrUtil.isNull(param.get("search_time"))) {
            ret.setFailMsg("[搜索时间]不能为空");
        }
        return ret;
    }



    @Override
    public List<String> getClmList() {
        return clmList;
    }
    //基础dao层
    @Override
    public List<String> getBaseClm() {
        return baseList;
    }

    /**
     * 返回表名
     *
     * @return String
     */
    @Override
    public String getTableName() {
        return "rms_search_history";
    }

    @Override
    public String serno() {
        return "serno";
    }

    @Override
    public String crt_date() {
        return "crt_date";
    }

    @Override
    public String crt_user() {
        return "crt_user";
    }

    @Override
    public String mdf_date() {
        return "mdf_date";
    }

    @Override
    public String mdf_user() {
        return "mdf_user";
    }

    @Override
    public String data_flag() {
        return "data_flag";
    }

    @Override
    public String getBaseClm4Str() {
        return "serno, crt_date, mdf_date, crt_user, mdf_user, data_flag";
    }
    //基础dao层

}
