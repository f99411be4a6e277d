/*
 * Describes the tr_exam_paper_question table, whose columns include node fields (node_no, up_node,
 * node_level, node_seq), the owning exam_paper_no and a link to another table through relate_tab
 * and relate_fk. Its static column lists and name methods give the base DAO the business and audit
 * columns. checkValue vets an incoming parameter map before it is saved, reporting each problem
 * through the returned Return. Spring keeps it in prototype scope, so each lookup builds a new
 * instance that still shares the static lists.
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
 * 问卷数据1-问题.
 * Tr_Exam_Paper_Question Dao
 */
@Repository("Tr_Exam_Paper_QuestionDao")
@Scope("prototype")
public class Tr_Exam_Paper_QuestionDao extends AbsDao {
	
	/**
	 * Fifteen business columns, alphabetical; getClmList returns this same shared object to every
	 * instance.
	 */
	private static List<String> clmList = new ArrayList<String>();
	
	private static List<String> baseList = new ArrayList<String>();
	
	static {
		clmList.add("all_deny_msg");
		clmList.add("answer_object");
		clmList.add("display_order");
		clmList.add("exam_paper_no");
		clmList.add("initial_state");
		clmList.add("is_required");
		clmList.add("node_level");
		clmList.add("node_name");
		clmList.add("node_no");
		clmList.add("node_seq");
		clmList.add("patch_memo");
		clmList.add("relate_field");
		clmList.add("relate_fk");
		clmList.add("relate_tab");
		clmList.add("up_node");
		
		baseList.add("serno");
		baseList.add("crt_date");
		baseList.add("mdf_date");
		baseList.add("crt_user");
		baseList.add("mdf_user");
		baseList.add("data_flag");
	}
	
	/**
	 * Checks never stop early, so one call can record several failures on one Return. Required
	 * fields are exam_paper_no, node_level, node_name, node_no, relate_fk and relate_tab; all the
	 * others may be absent and are only bounded in length or format.
	 */
	public Return checkValue(Map<String, Object> param) {
		Return ret = new Return();
		
		String all_deny_msg = StrUtil.trimStr(param.get("all_deny_msg"));
		if (all_deny_msg.length() > 1024) {
			ret.setFailMsg("[一键全否提示]不能超过[1024]位，实际为[" + all_deny_msg.length() + "]位");
		}
		
		String answer_object = StrUtil.trimStr(param.get("answer_object"));
		if (answer_object.length() > 8) {
			ret.setFailMsg("[01-投保人 02-被保人]不能超过[8]位，实际为[" + answer_object.length() + "]位");
		}
			
		// The numeric test applies only when a value is present, so a missing display_order
		// passes, while a value such as "3a" fails and is echoed untrimmed in the message.
		if (!StrUtil.isNull(param.get("display_order"))
			&& !StrUtil.isNum(param.get("display_order"))) {
			ret.setFailMsg("[显示顺序]必须为数字，实际为[" + param.get("display_order") + "]");
		}
			
		if (StrUtil.isNull(param.get("exam_paper_no"))) {
			ret.setFailMsg("[系统自动生成]不能为空");
		}
		
		String exam_paper_no = StrUtil.trimStr(param.get("exam_paper_no"));
		if (exam_paper_no.length() > 32) {
			ret.setFailMsg("[系统自动生成]不能超过[32]位，实际为[" + exam_paper_no.length() + "]位");
		}
			
		String initial_state = StrUtil.trimStr(param.get("initial_state"));
		if (initial_state.length() > 8) {
			ret.setFailMsg("[初始状态]不能超过[8]位，实际为[" + initial_state.length() + "]位");
		}
			
		String is_required = StrUtil.trimStr(param.get("is_required"));
		if (is_required.length() > 8) {
			ret.setFailMsg("[是否必填]不能超过[8]位，实际为[" + is_required.length() + "]位");
		}
			
		// A missing node_level gets only this empty message, because the numeric check below is
		// guarded by the same isNull test and is skipped.
		if (StrUtil.isNull(param.get("node_level"))) {
			ret.setFailMsg("[节点级别]不能为空");
		}
				
		if (!StrUtil.isNull(param.get("node_level"))
			&& !StrUtil.isNum(param.get("node_level"))) {
			ret.setFailMsg("[节点级别]必须为数字，实际为[" + param.get("node_level") + "]");
		}
				
		if (StrUtil.isNull(param.get("node_name"))) {
			ret.setFailMsg("[节点名称]不能为空");
		}
		
		// Lengths count Java chars of the trimmed text, so each Chinese character counts as one
		// toward the 256 limit.
		String node_name = StrUtil.trimStr(param.get("node_name"));
		if (node_name.length() > 256) {
			ret.setFailMsg("[节点名称]不能超过[256]位，实际为[" + node_name.length() + "]位");
		}
			
		if (StrUtil.isNull(param.get("node_no"))) {
			ret.setFailMsg("[系统自动生成的8位uuid]不能为空");
		}
		
		String node_no = StrUtil.trimStr(param.get("node_no"));
		if (node_no.length() > 32) {
			ret.setFailMsg("[系统自动生成的8位uuid]不能超过[32]位，实际为[" + node_no.length() + "]位");
		}
		
		// node_seq has no empty check, only the 256-char limit.
		String node_seq = StrUtil.trimStr(param.get("node_seq"));
		if (node_seq.length() > 256) {
			ret.setFailMsg("[保存树的各级上级节点，以及自身节点，上级节点变化后，此节点也发生变化。 需要考虑一个节点公用多个上级的情况。]不能超过[256]位，实际为[" + node_seq.length() + "]位");
		}
			
		String patch_memo = StrUtil.trimStr(param.get("patch_memo"));
		if (patch_memo.length() > 1024) {
			ret.setFailMsg("[10.数补备注]不能超过[1024]位，实际为[" + patch_memo.length() + "]位");
		}
		
		String relate_field = StrUtil.trimStr(param.get("relate_field"));
		if (relate_field.length() > 32) {
			ret.setFailMsg("[关联字段]不能超过[32]位，实际为[" + relate_field.length() + "]位");
		}
			
		// relate_fk and relate_tab are both required, and relate_tab allows up to 64 chars while
		// relate_fk allows 32.
		if (StrUtil.isNull(param.get("relate_fk"))) {
			ret.setFailMsg("[关联表里的serno]不能为空");
		}
		
		String relate_fk = StrUtil.trimStr(param.get("relate_fk"));
		if (relate_fk.length() > 32) {
			ret.setFailMsg("[关联表里的serno]不能超过[32]位，实际为[" + relate_fk.length() + "]位");
		}
			
		if (StrUtil.isNull(param.get("relate_tab"))) {
			ret.setFailMsg("[不同的表，表示不同的业务类型。]不能为空");
		}
		
		String relate_tab = StrUtil.trimStr(param.get("relate_tab"));
		if (relate_tab.length() > 64) {
			ret.setFailMsg("[不同的表，表示不同的业务类型。]不能超过[64]位，实际为[" + relate_tab.length() + "]位");
		}
			
		// up_node may be absent; only its length is bounded.
		String up_node = StrUtil.trimStr(param.get("up_node"));
		if (up_node.length() > 32) {
			ret.setFailMsg("[上级节点]不能超过[32]位，实际为[" + up_node.length() + "]位");
		}
		
		return ret;
	}
	
	@Override
	public List<String> getClmList() {
		return clmList;
	}
	
	@Override
	public List<String> getBaseClm() {
		return baseList;
	}

	@Override
	public String getTableName() {
		return "tr_exam_paper_question";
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

	/**
	 * Must name the same columns as baseList, in the same order.
	 */
	@Override
	public String getBaseClm4Str() {
		return "serno, crt_date, mdf_date, crt_user, mdf_user, data_flag";
	}
}
