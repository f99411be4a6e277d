/*
 * Data-access object for the tr_questions table, built on AbsDao: it supplies the table name, the
 * table's own columns and the shared audit columns, and checks a row map before it is written. The
 * column lists are static and filled once at class load, so every prototype-scoped instance shares
 * them. checkValue runs every rule against the same map and returns one Return that the caller
 * must inspect. The base column names appear three times, in baseList, in the single-name getters
 * and in getBaseClm4Str, and these must stay in step.
 */
package com.jalnerix.disclose.dao;

import com.jalnerix.dao.AbsDao;
import com.jalnerix.msg.Return;
import com.jalnerix.util.string.StrUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Repository;

/**
 * 问题表(tr_questions)<br>
 * 问题表Dao层
 * 
 */
@Repository("Tr_QuestionsDao")
@Scope(value = "prototype")
public class Tr_QuestionsDao extends AbsDao {

    /**
     * Columns specific to tr_questions, in the order they are added below; shared by all instances
     * because the field is static.
     */
    private static List<String> clmList = new ArrayList<String>();

    /**
     * Audit and key columns held apart from clmList and returned by getBaseClm.
     */
    private static List<String> baseList = new ArrayList<String>();

    static {
        clmList.add("applicable_scope");// 试卷 问卷(默认)

        clmList.add("patch_memo");// 10.数补备注

        clmList.add("question_class");// 健康类 个人类 家庭类 经济类

        clmList.add("question_code");// 操作人员手工录入，和其他系统做接口使用。可以重复。因为会有在核心一个问题，对应这边多个录入项，不同问卷的情况。

        clmList.add("question_depict");// 问题正文内容，只有单选、多选、简答题时需要显示。

        clmList.add("question_no");// 系统自动生成做主键

        clmList.add("question_seq");// 根据上级编号的问题序列动态生成，如果上级变化了，这个问题序列会相应发生变化。

        clmList.add("question_title");// 查询和展示树时显示使用

        clmList.add("question_type");// 单选/多选/填空/简答

        clmList.add("show_type");// 只有单选和多选时需要填写

        clmList.add("up_question");// 上级编号

    }

    static {
        baseList.add("serno");

        baseList.add("crt_date");// 创建日期

        baseList.add("mdf_date");// 修改日期

        baseList.add("crt_user");// 创建用户

        baseList.add("mdf_user");// 修改用户

        baseList.add("data_flag");// 数据状态标志
    }

    /**
     * 方法说明:<br>
     * 校验<br>
     * 
     * @param param
     * @return 返回类型Return
     */
    public Return checkValue(Map<String, Object> param) {
        // 实例化Return
        Return ret = new Return();
        // 校验
        if (StrUtil.isNull(param.get("applicable_scope"))) {
            // A failed check does not return early, so every later rule still runs on the same
            // map.
            ret.setFailMsg("[试卷 问卷(默认)]不能为空");
        }
        String applicable_scope = StrUtil.trimStr(param.get("applicable_scope"));
        // The length is taken from the value returned by StrUtil.trimStr and counts Java chars, so
        // a 9-character value fails the 8 limit even if each char is a Chinese character.
        if (applicable_scope.length() > 8) {
            ret.setFailMsg("[试卷 问卷(默认)]不能超过[8]位，实际为[" + applicable_scope.length() + "]位");
        }
        // patch_memo has no null check and is optional; only its length is limited.
        String patch_memo = StrUtil.trimStr(param.get("patch_memo"));
        if (patch_memo.length() > 1024) {
            ret.setFailMsg("[10.数补备注]不能超过[1024]位，实际为[" + patch_memo.length() + "]位");
        }
        if (StrUtil.isNull(param.get("question_class"))) {
            ret.setFailMsg("[健康类 个人类 家庭类 经济类]不能为空");
        }
        String question_class = StrUtil.trimStr(param.get("question_class"));
        if (question_class.length() > 8) {
            ret.setFailMsg("[健康类 个人类 家庭类 经济类]不能超过[8]位，实际为[" + question_class.length() + "]位");
        }
        if (StrUtil.isNull(param.get("question_code"))) {
            ret.setFailMsg("[操作人员手工录入，和其他系统做接口使用。可以重复。因为会有在核心一个问题，对应这边多个录入项，不同问卷的情况。]不能为空");
        }
        String question_code = StrUtil.trimStr(param.get("question_code"));
        if (question_code.length() > 32) {
            ret.setFailMsg("[操作人员手工录入，和其他系统做接口使用。可以重复。因为会有在核心一个问题，对应这边多个录入项，不同问卷的情况。]不能超过[32]位，实际为["
                    + question_code.length() + "]位");
        }
        // Like patch_memo, question_depict is optional; only its 1024 limit is checked.
        String question_depict = StrUtil.trimStr(param.get("question_depict"));
        if (question_depict.length() > 1024) {
            ret.setFailMsg("[问题正文内容，只有单选、多选、简答题时需要显示。]不能超过[1024]位，实际为[" + question_depict.length() + "]位");
        }
        // question_no must be present and at most 32 chars, the same limit as up_question, which
        // holds the number of the parent question.
        if (StrUtil.isNull(param.get("question_no"))) {
            ret.setFailMsg("[系统自动生成做主键]不能为空");
        }
        String question_no = StrUtil.trimStr(param.get("question_no"));
        if (question_no.length() > 32) {
            ret.setFailMsg("[系统自动生成做主键]不能超过[32]位，实际为[" + question_no.length() + "]位");
        }
        if (StrUtil.isNull(param.get("question_seq"))) {
            ret.setFailMsg("[根据上级编号的问题序列动态生成，如果上级变化了，这个问题序列会相应发生变化。]不能为空");
        }
        String question_seq = StrUtil.trimStr(param.get("question_seq"));
        if (question_seq.length() > 512) {
            ret.setFailMsg("[根据上级编号的问题序列动态生成，如果上级变化了，这个问题序列会相应发生变化。]不能超过[512]位，实际为["
                    + question_seq.length() + "]位");
        }
        if (StrUtil.isNull(param.get("question_title"))) {
            ret.setFailMsg("[查询和展示树时显示使用]不能为空");
        }
        String question_title = StrUtil.trimStr(param.get("question_title"));
        if (question_title.length() > 256) {
            ret.setFailMsg("[查询和展示树时显示使用]不能超过[256]位，实际为[" + question_title.length() + "]位");
        }
        if (StrUtil.isNull(param.get("question_type"))) {
            ret.setFailMsg("[单选/多选/填空/简答]不能为空");
        }
        String question_type = StrUtil.trimStr(param.get("question_type"));
        if (question_type.length() > 8) {
            ret.setFailMsg("[单选/多选/填空/简答]不能超过[8]位，实际为[" + question_type.length() + "]位");
        }
        // show_type and up_question are optional and only length-checked.
        String show_type = StrUtil.trimStr(param.get("show_type"));
        if (show_type.length() > 32) {
            ret.setFailMsg("[只有单选和多选时需要填写]不能超过[32]位，实际为[" + show_type.length() + "]位");
        }
        String up_question = StrUtil.trimStr(param.get("up_question"));
        if (up_question.length() > 32) {
            ret.setFailMsg("[上级编号]不能超过[32]位，实际为[" + up_question.length() + "]位");
        }
        // The result is returned whether or not any rule failed; callers must check ret before
        // writing.
        return ret;
    }

    /**
     * 方法说明:<br>
     * 获取字段列表<br>
     * 
     * @return 返回类型List
     */
    @Override
    public List<String> getClmList() {
        // Returns the shared static list itself, so any change made by a caller affects every
        // instance.
        return clmList;
    }

    /**
     * 方法说明:<br>
     * 获取父类中的公共字段<br>
     * 
     * @return 返回类型List
     */
    @Override
    public List<String> getBaseClm() {
        return baseList;
    }

    /**
     * 方法说明:<br>
     * 获取表名<br>
     * 
     * @return 返回类型String
     */
    @Override
    public String getTableName() {
        // Table name used together with the column lists above.
        return "tr_questions";
    }

    /**
     * Each of these getters returns the name of one entry in baseList and must match it.
     */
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

    /**
     * 方法说明:<br>
     * 获取父类中的公共字段字符串<br>
     * 
     * @return 返回类型String
     */
    @Override
    public String getBaseClm4Str() {
        // Must list the same names in the same order as baseList; for example, adding a base
        // column means editing baseList, one getter and this string.
        return "serno, crt_date, mdf_date, crt_user, mdf_user, data_flag";
    }

}
