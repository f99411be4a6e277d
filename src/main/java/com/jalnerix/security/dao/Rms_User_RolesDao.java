/*
 * Describes the rms_user_roles table to the AbsDao base: the table name, five business columns,
 * six audit columns and a checkValue routine for an incoming field map. Besides presence and
 * length rules, start_date and end_date are checked with DateUtil.isValidDate whenever they are
 * supplied. Both column lists are static, filled once at class load and shared by every
 * prototype-scoped instance. All rules run in sequence without returning early, and each failure
 * calls setFailMsg on the one Return that is handed back.
 */
package com.jalnerix.security.dao;

import com.jalnerix.dao.AbsDao;
import com.jalnerix.msg.Return;
import com.jalnerix.util.date.DateUtil;
import com.jalnerix.util.string.StrUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Repository;

/**
 * @ClassName Rms_User_RolesDao
 * @Description: RMS用户角色表操作
 */
@Repository("Rms_User_RolesDao")
@Scope("prototype")
public class Rms_User_RolesDao extends AbsDao {

    /**
     * Five business columns in insertion order; getClmList returns this shared list itself.
     */
    private static List<String> clmList = new ArrayList<String>();
    /**
     * Six audit columns of the base DAO layer, matching getBaseClm4Str.
     */
    private static List<String> baseList = new ArrayList<String>();

    static{
        clmList.add("end_date");
        clmList.add("patch_memo");
        clmList.add("role_no");
        clmList.add("start_date");
        clmList.add("pk_uuid");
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
        // Checks continue after a failure, so one bad field can trigger more than one setFailMsg
        // call.
        Return ret = new Return();
        //校验属性值
        String end_date = StrUtil.trimStr(param.get("end_date"));
        // The length cap is checked first and date validity second; a 40-character non-date string
        // triggers both messages.
        if (end_date.length() > 32) {
            ret.setFailMsg("[结束日期]不能超过[32]位，实际为[" + end_date.length() + "]位");
        }
        // Date validity is tested only when end_date is present according to StrUtil.isNull, so an
        // absent end_date passes; the message quotes the raw map value, not the trimmed one.
        if(!StrUtil.isNull(param.get("end_date"))&&!DateUtil.isValidDate(StrUtil.trimStr(param.get("end_date")))){
            ret.setFailMsg("[结束日期]必须为日期类型，实际为[" + param.get("end_date") + "]");
        }
        String patch_memo = StrUtil.trimStr(param.get("patch_memo"));
        if (patch_memo.length() > 1024) {
            ret.setFailMsg("[10.数补备注]不能超过[1024]位，实际为[" + patch_memo.length() + "]位");
        }
        if (StrUtil.isNull(param.get("role_no"))) {
            ret.setFailMsg("[角色编码]不能为空");
        }
        String role_no = StrUtil.trimStr(param.get("role_no"));
        if (role_no.length() > 32) {
            ret.setFailMsg("[角色编码]不能超过[32]位，实际为[" + role_no.length() + "]位");
        }
        String start_date = StrUtil.trimStr(param.get("start_date"));
        if (start_date.length() > 32) {
            ret.setFailMsg("[开始日期]不能超过[32]位，实际为[" + start_date.length() + "]位");
        }
        // start_date follows the same two rules as end_date: a 32-character cap, then a date test
        // only when a value is present.
        if(!StrUtil.isNull(param.get("start_date"))&&!DateUtil.isValidDate(StrUtil.trimStr(param.get("start_date")))){
            ret.setFailMsg("[开始日期]必须为日期类型，实际为[" + param.get("start_date") + "]");
        }
        // pk_uuid is required and capped at 32 characters.
        if (StrUtil.isNull(param.get("pk_uuid"))) {
            ret.setFailMsg("[登录帐号]不能为空");
        }
        String pk_uuid = StrUtil.trimStr(param.get("pk_uuid"));
        if (pk_uuid.length() > 32) {
            ret.setFailMsg("[登录帐号]不能超过[32]位，实际为[" + pk_uuid.length() + "]位");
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
        return "rms_user_roles";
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
