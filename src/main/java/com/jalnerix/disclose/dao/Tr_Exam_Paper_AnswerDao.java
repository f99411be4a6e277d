/*
 * Describes the tr_exam_paper_answer table to the AbsDao base class. It supplies the table name,
 * the business columns in clmList, the six common columns in baseList and the name of each common
 * column. It also supplies checkValue, which validates a parameter map keyed by column name.
 * checkValue runs every rule in turn and never returns early, so one map can lead to several
 * setFailMsg calls on the same Return. Both column lists are static and shared by every prototype
 * instance.
 */
package com.jalnerix.disclose.dao;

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
 * 人员答卷信息表
 */
@Repository("Tr_Exam_Paper_AnswerDao")
@Scope("prototype")
public class Tr_Exam_Paper_AnswerDao extends AbsDao {
	
	/**
	 * Business columns only; the common columns live in baseList. The static block below fills
	 * this list once, when the class is loaded.
	 */
	private static List<String> clmList  = new ArrayList();
	static {
		clmList.add("answer_date");		// 答题时间
		clmList.add("answer_no");		// 主键，关联用，全表唯一。
		clmList.add("answer_person");		// 答题人
		clmList.add("party_uuid");		// 人员编码
		clmList.add("patch_memo");		// 10.数补备注
		clmList.add("policy_uuid");		// 移动平台自己使用
		clmList.add("policy_uuid_1");		// 客户端上传编码
	}
	public Return checkValue(Map<String, Object> param){	
		Return ret = new Return();
		
		//答题时间标签 answer_date 不为空验证
		if(StrUtil.isNull(param.get("answer_date"))){
			ret.setFailMsg("[答题时间]不能为空");
		}
		//答题时间 日期验证
		if(!StrUtil.isNull(param.get("answer_date"))) {
			if(!DateUtil.isValidDate(StrUtil.trimStr(param.get("answer_date")))) {
				ret.setFailMsg("[答题时间]必须为日期类型，实际为[" + param.get("answer_date") + "]");
			}
		}
		//主键，关联用，全表唯一。answer_no 不为空验证
		if(StrUtil.isNull(param.get("answer_no"))){
			ret.setFailMsg("[主键，关联用，全表唯一。]不能为空");
		}
		//主键，关联用，全表唯一。answer_no
		String answer_no = StrUtil.trimStr(param.get("answer_no"));
		if (answer_no.length() > 32) {
			ret.setFailMsg("[主键，关联用，全表唯一。]不能超过[32]位，实际为[" + answer_no.length() + "]位");
		}
		//答题人answer_person 不为空验证
		if(StrUtil.isNull(param.get("answer_person"))){
			ret.setFailMsg("[答题人]不能为空");
		}
		//答题人answer_person
		String answer_person = StrUtil.trimStr(param.get("answer_person"));
		if (answer_person.length() > 64) {
			ret.setFailMsg("[答题人]不能超过[64]位，实际为[" + answer_person.length() + "]位");
		}
		//人员编码party_uuid
		String party_uuid = StrUtil.trimStr(param.get("party_uuid"));
		if (party_uuid.length() > 32) {
			ret.setFailMsg("[人员编码]不能超过[32]位，实际为[" + party_uuid.length() + "]位");
		}
		//10.数补备注patch_memo
		String patch_memo = StrUtil.trimStr(param.get("patch_memo"));
		if (patch_memo.length() > 1024) {
			ret.setFailMsg("[10.数补备注]不能超过[1024]位，实际为[" + patch_memo.length() + "]位");
		}
		//移动平台自己使用policy_uuid 不为空验证
		if(StrUtil.isNull(param.get("policy_uuid"))){
			ret.setFailMsg("[移动平台自己使用]不能为空");
		}
		//移动平台自己使用policy_uuid
		String policy_uuid = StrUtil.trimStr(param.get("policy_uuid"));
		if (policy_uuid.length() > 32) {
			ret.setFailMsg("[移动平台自己使用]不能超过[32]位，实际为[" + policy_uuid.length() + "]位");
		}
		//客户端上传编码policy_uuid_1
		String policy_uuid_1 = StrUtil.trimStr(param.get("policy_uuid_1"));
		if (policy_uuid_1.length() > 32) {
			ret.setFailMsg("[客户端上传编码]不能超过[32]位，实际为[" + policy_uuid_1.length() + "]位");
		}
		
		// The same Return comes back whatever the outcome; invalid input sets messages on it
		// rather than throwing.
		return ret;
	}

	@Override
	public List<String> getClmList() {
		// Returns the static list itself, so a change made through it is seen by every instance.
		return clmList;
	}

	@Override
	public List<String> getBaseClm() {
		return baseList;
	}

    @Override
    public String getTableName() {
        return "tr_exam_paper_answer";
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
    public String getBaseClm4Str(){
    	// Lists the same columns in the same order as baseList, as one comma-separated string.
    	return "serno, crt_date, mdf_date, crt_user, mdf_user, data_flag";
    }
    
	//公共字段定义
	private static List<String> baseList = new ArrayList();
	static {
		// Static initializers run in textual order when the class loads, so baseList is filled
		// before any instance can call getBaseClm, even though it is declared below that method.
		baseList.add("serno");
		baseList.add("crt_date");
		baseList.add("mdf_date");		// 修改日期
		baseList.add("crt_user");		// 创建用户
		baseList.add("mdf_user");
		baseList.add("data_flag");
	}
}
