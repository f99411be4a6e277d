/*
 * Describes the rms_user_natural table to the AbsDao base: the table name, eight business columns,
 * six audit columns and a checkValue routine for an incoming field map. employee_no, user_no and
 * user_type must be present, and every column in the routine has a length cap measured on its
 * StrUtil.trimStr result. The static column lists are filled once at class load and shared by all
 * prototype-scoped instances. checkValue runs every rule without returning early and reports
 * failures through setFailMsg on a single Return.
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
 * @ClassName Rms_User_NaturalDao
 * @Description: RMS自然人用户表操作
 */
@Repository("Rms_User_NaturalDao")
@Scope("prototype")
public class Rms_User_NaturalDao extends AbsDao {

    /**
     * Eight business columns in insertion order, with pk_uuid first; getClmList returns this
     * shared list directly.
     */
    private static List<String> clmList = new ArrayList<String>();
    /**
     * Six audit columns of the base DAO layer, in the same order as getBaseClm4Str.
     */
    private static List<String> baseList = new ArrayList<String>();

    static{
        clmList.add("pk_uuid");
        clmList.add("address");
        clmList.add("email");
        clmList.add("employee_no");
        clmList.add("gender");
        clmList.add("patch_memo");
        clmList.add("user_no");
        clmList.add("user_type");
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
        // No rule returns early; each failure only calls setFailMsg and checking goes on.
        Return ret = new Return();
        //校验属性值
        String pk_uuid = StrUtil.trimStr(param.get("pk_uuid"));
        if (pk_uuid.length() > 32) {
            ret.setFailMsg("[用户主键]不能超过[32]位，实际为[" + pk_uuid.length() + "]位");
        }
        String address = StrUtil.trimStr(param.get("address"));
        // address allows up to 512 characters; a 600-character address fails and the message
        // reports 600.
        if (address.length() > 512) {
            ret.setFailMsg("[家庭住址]不能超过[512]位，实际为[" + address.length() + "]位");
        }
        String email = StrUtil.trimStr(param.get("email"));
        if (email.length() > 32) {
            ret.setFailMsg("[电子邮箱]不能超过[32]位，实际为[" + email.length() + "]位");
        }
        // Presence is tested on the raw map value before trimming; the length check below runs
        // either way.
        if (StrUtil.isNull(param.get("employee_no"))) {
            ret.setFailMsg("[员工工号]不能为空");
        }
        String employee_no = StrUtil.trimStr(param.get("employee_no"));
        if (employee_no.length() > 32) {
            ret.setFailMsg("[员工工号]不能超过[32]位，实际为[" + employee_no.length() + "]位");
        }
        String gender = StrUtil.trimStr(param.get("gender"));
        // gender has the tightest cap in this table, 8 characters.
        if (gender.length() > 8) {
            ret.setFailMsg("[性别]不能超过[8]位，实际为[" + gender.length() + "]位");
        }
        String patch_memo = StrUtil.trimStr(param.get("patch_memo"));
        if (patch_memo.length() > 1024) {
            ret.setFailMsg("[10.数补备注]不能超过[1024]位，实际为[" + patch_memo.length() + "]位");
        }
        // user_no and user_type both follow the same pair of rules: required, then at most 32
        // characters.
        if (StrUtil.isNull(param.get("user_no"))) {
            ret.setFailMsg("[登录帐号]不能为空");
        }
        String user_no = StrUtil.trimStr(param.get("user_no"));
        if (user_no.length() > 32) {
            ret.setFailMsg("[登录帐号]不能超过[32]位，实际为[" + user_no.length() + "]位");
        }
        if (StrUtil.isNull(param.get("user_type"))) {
            ret.setFailMsg("[员工类型]不能为空");
        }
        String user_type = StrUtil.trimStr(param.get("user_type"));
        if (user_type.length() > 32) {
            ret.setFailMsg("[员工类型]不能超过[32]位，实际为[" + user_type.length() + "]位");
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
        return "rms_user_natural";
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
