/*
 * Describes the rms_user table to the AbsDao base: the table name, ten business columns, six audit
 * columns and a checkValue routine that validates a field map against per-column rules. card_no,
 * dept_no, file_no, patch_memo, phone_number and pk_uuid have only length caps, while state,
 * user_name, user_no and user_pwd must also be present. Both column lists are static, filled once
 * when the class loads and shared by every prototype-scoped instance. Validation never stops
 * early; each rule that fails calls setFailMsg on the one Return that is handed back.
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
 * @ClassName Rms_UserDao
 * @Description: RMS用户表操作
 */
@Repository("Rms_UserDao")
@Scope("prototype")
public class Rms_UserDao extends AbsDao {

    /**
     * Ten business columns in insertion order; getClmList returns this shared static list itself.
     */
    private static List<String> clmList = new ArrayList<String>();
    /**
     * Six audit columns of the base DAO layer, matching the order written out in getBaseClm4Str.
     */
    private static List<String> baseList = new ArrayList<String>();

    static{
        clmList.add("card_no");
        clmList.add("dept_no");
        clmList.add("file_no");
        clmList.add("patch_memo");
        clmList.add("phone_number");
        clmList.add("pk_uuid");
        clmList.add("state");
        clmList.add("user_name");
        clmList.add("user_no");
        clmList.add("user_pwd");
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
        // Rules run one after another with no early return, so a map breaking several rules
        // triggers several setFailMsg calls.
        Return ret = new Return();
        //校验属性值
        String card_no = StrUtil.trimStr(param.get("card_no"));
        // Optional fields such as card_no are only length-checked on the StrUtil.trimStr result; a
        // 25-character card_no exceeds the 20 cap and the message reports 25.
        if (card_no.length() > 20) {
            ret.setFailMsg("[身份证号]不能超过[20]位，实际为[" + card_no.length() + "]位");
        }
        String dept_no = StrUtil.trimStr(param.get("dept_no"));
        if (dept_no.length() > 32) {
            ret.setFailMsg("[部门编码]不能超过[32]位，实际为[" + dept_no.length() + "]位");
        }
        String file_no = StrUtil.trimStr(param.get("file_no"));
        if (file_no.length() > 1024) {
            ret.setFailMsg("[头像路径]不能超过[1024]位，实际为[" + file_no.length() + "]位");
        }
        String patch_memo = StrUtil.trimStr(param.get("patch_memo"));
        // patch_memo is capped at 32 characters in this table.
        if (patch_memo.length() > 32) {
            ret.setFailMsg("[10.数补备注]不能超过[32]位，实际为[" + patch_memo.length() + "]位");
        }
        String phone_number = StrUtil.trimStr(param.get("phone_number"));
        if (phone_number.length() > 32) {
            ret.setFailMsg("[手机号]不能超过[32]位，实际为[" + phone_number.length() + "]位");
        }
        String pk_uuid = StrUtil.trimStr(param.get("pk_uuid"));
        // pk_uuid has no presence rule and a cap of 10 characters; a 12-character value fails and
        // the message reports 12.
        if (pk_uuid.length() > 10) {
            ret.setFailMsg("[操作员唯一标示]不能超过[10]位，实际为[" + pk_uuid.length() + "]位");
        }
        // Presence is tested on the raw map value; the length rule below still runs even when this
        // one has already failed.
        if (StrUtil.isNull(param.get("state"))) {
            ret.setFailMsg("[状态(有效/无效)]不能为空");
        }
        String state = StrUtil.trimStr(param.get("state"));
        if (state.length() > 8) {
            ret.setFailMsg("[状态(有效/无效)]不能超过[8]位，实际为[" + state.length() + "]位");
        }
        if (StrUtil.isNull(param.get("user_name"))) {
            ret.setFailMsg("[操作员姓名]不能为空");
        }
        String user_name = StrUtil.trimStr(param.get("user_name"));
        if (user_name.length() > 64) {
            ret.setFailMsg("[操作员姓名]不能超过[64]位，实际为[" + user_name.length() + "]位");
        }
        if (StrUtil.isNull(param.get("user_no"))) {
            ret.setFailMsg("[登录帐号]不能为空");
        }
        String user_no = StrUtil.trimStr(param.get("user_no"));
        if (user_no.length() > 32) {
            ret.setFailMsg("[登录帐号]不能超过[32]位，实际为[" + user_no.length() + "]位");
        }
        // The password gets only a presence rule and a 128-character cap; no content rule is
        // applied here.
        if (StrUtil.isNull(param.get("user_pwd"))) {
            ret.setFailMsg("[密码]不能为空");
        }
        String user_pwd = StrUtil.trimStr(param.get("user_pwd"));
        if (user_pwd.length() > 128) {
            ret.setFailMsg("[密码]不能超过[128]位，实际为[" + user_pwd.length() + "]位");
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
        return "rms_user";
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
