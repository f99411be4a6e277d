/*
 * Describes the tr_exam_paper_ans_result table to the AbsDao base class and validates a map of
 * answer field values keyed by its column names. The overrides give AbsDao the table name, the
 * business columns (clmList) and the bookkeeping columns (baseList and its joined string).
 * checkValue walks the business fields in the alphabetical order of clmList, applying required,
 * length and numeric rules, and collects failures in one Return. The static lists are shared by
 * all prototype-scoped instances.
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

@Repository("Tr_Exam_Paper_Ans_ResultDao")
@Scope("prototype")
public class Tr_Exam_Paper_Ans_ResultDao extends AbsDao{

	/**
	 * Business columns, filled once when the class loads; getClmList returns this same list
	 * object.
	 */
	private static List<String> clmList = new ArrayList<String>();
	private static List<String> baseList = new ArrayList<String>();
	
	static {
		clmList.add("answer_code"); 		// 选择题时，只存储被勾选选项的编码；填空题时，存储所有空位的编码；简答题时，存储简答题问题的编码。
		clmList.add("answer_content"); 	 // 选择题时，存储所选择的选项的编码。填空题、简答题时，存储所录入具体的值。
		clmList.add("answer_no"); 		 // 主键，关联用，全表唯一。
		clmList.add("display_order"); 		 // 显示顺序
		clmList.add("exam_paper_no"); 		 // 系统自动生成
		clmList.add("is_repeat"); 		 // 允许重复录入
		clmList.add("is_right"); 		 // 正确答案
		clmList.add("node_no"); 		 // 系统自动生成的8位uuid
		clmList.add("patch_memo"); 		 // 10.数补备注
		clmList.add("question_no"); 		 // 系统自动生成做主键
		clmList.add("score"); 		 // 分数
		clmList.add("set_question_no"); 		 // 区别是哪个题的弹出框的值。修改时回写值时使用。
	}
	static {
		baseList.add("serno"); 		 	// 主键
		baseList.add("crt_date"); 		 // 创建时间
		baseList.add("mdf_date"); 		 // 修改时间
		baseList.add("crt_user"); 		 // 创建用户
		baseList.add("mdf_user"); 		 // 修改用户
		baseList.add("data_flag"); 		 // 数据有效性
	}
	
	//对具体的值进行校验
	public Return checkValue(Map<String, Object> paramMap) {
		Return ret = new Return();
		 
	// The required fields (answer_code, answer_no, exam_paper_no, node_no, question_no) get an
	// isNull check first and then a length check on the trimmed value. Both checks can fail for
	// the same field.
	if(StrUtil.isNull(paramMap.get("answer_code"))){
		ret.setFailMsg("[选择题时，只存储被勾选选项的编码；填空题时，存储所有空位的编码；简答题时，存储简答题问题的编码。]不能为空");
	}
	String answer_code = StrUtil.trimStr(paramMap.get("answer_code"));
	if(answer_code.length()>512){
		ret.setFailMsg("[选择题时，只存储被勾选选项的编码；填空题时，存储所有空位的编码；简答题时，存储简答题问题的编码。]不能超过[512]位，实际为["+answer_code.length()+"]位");
	}
		
	// answer_content is optional and only length-checked, sharing the 512 limit with answer_code.
	String answer_content = StrUtil.trimStr(paramMap.get("answer_content"));
	if(answer_content.length()>512){
		ret.setFailMsg("[选择题时，存储所选择的选项的编码。填空题、简答题时，存储所录入具体的值。]不能超过[512]位，实际为["+answer_content.length()+"]位");
	}
		
	if(StrUtil.isNull(paramMap.get("answer_no"))){
		ret.setFailMsg("[主键，关联用，全表唯一。]不能为空");
	}
	String answer_no = StrUtil.trimStr(paramMap.get("answer_no"));
	if(answer_no.length()>32){
		ret.setFailMsg("[主键，关联用，全表唯一。]不能超过[32]位，实际为["+answer_no.length()+"]位");
	}
	
	// display_order is the only field given a numeric check, and only when isNull is false; it has
	// no length limit.
	if(!StrUtil.isNull(paramMap.get("display_order"))) {
	 if(!StrUtil.isNum(paramMap.get("display_order"))) {
		ret.setFailMsg("[显示顺序]必须为数字，实际为["+paramMap.get("display_order")+"]");
	  }
	}
	if(StrUtil.isNull(paramMap.get("exam_paper_no"))){
		ret.setFailMsg("[系统自动生成]不能为空");
	}
	String exam_paper_no = StrUtil.trimStr(paramMap.get("exam_paper_no"));
	if(exam_paper_no.length()>32){
		ret.setFailMsg("[系统自动生成]不能超过[32]位，实际为["+exam_paper_no.length()+"]位");
	}
	
	String is_repeat = StrUtil.trimStr(paramMap.get("is_repeat"));
	if(is_repeat.length()>8){
		ret.setFailMsg("[允许重复录入]不能超过[8]位，实际为["+is_repeat.length()+"]位");
	}
		
	String is_right = StrUtil.trimStr(paramMap.get("is_right"));
	if(is_right.length()>8){
		ret.setFailMsg("[正确答案]不能超过[8]位，实际为["+is_right.length()+"]位");
	}
		
	if(StrUtil.isNull(paramMap.get("node_no"))){
		ret.setFailMsg("[系统自动生成的8位uuid]不能为空");
	}
	String node_no = StrUtil.trimStr(paramMap.get("node_no"));
	// node_no is capped at 32 characters, the same limit as answer_no, exam_paper_no and
	// question_no.
	if(node_no.length()>32){
		ret.setFailMsg("[系统自动生成的8位uuid]不能超过[32]位，实际为["+node_no.length()+"]位");
	}
	
	String patch_memo = StrUtil.trimStr(paramMap.get("patch_memo"));
	if(patch_memo.length()>1024){
		ret.setFailMsg("[10.数补备注]不能超过[1024]位，实际为["+patch_memo.length()+"]位");
	}
		
	if(StrUtil.isNull(paramMap.get("question_no"))){
		ret.setFailMsg("[系统自动生成做主键]不能为空");
	}
	String question_no = StrUtil.trimStr(paramMap.get("question_no"));
	if(question_no.length()>32){
		ret.setFailMsg("[系统自动生成做主键]不能超过[32]位，实际为["+question_no.length()+"]位");
	}
	
	// score only gets a length check, not isNum, so a non-numeric value up to 32 characters, such
	// as "abc", passes this method.
	String score = StrUtil.trimStr(paramMap.get("score"));
	if(score.length()>32){
		ret.setFailMsg("[分数]不能超过[32]位，实际为["+score.length()+"]位");
	}
		
	String set_question_no = StrUtil.trimStr(paramMap.get("set_question_no"));
	if(set_question_no.length()>32){
		ret.setFailMsg("[区别是哪个题的弹出框的值。修改时回写值时使用。]不能超过[32]位，实际为["+set_question_no.length()+"]位");
	}
		
		// ret is returned after all checks have run, whether or not any failed.
		return ret ;
	}
	
	
	@Override
	public List<String> getClmList() {
		// Hands out the shared static list, so the same object is seen by every instance.
		return clmList;
	}


	@Override
	public List<String> getBaseClm() {
		return baseList;
	}


	@Override
	public String getTableName() {
		return "tr_exam_paper_ans_result";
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
		// Must stay in step with baseList: the same six names in the same order.
		return "serno, crt_date, mdf_date, crt_user, mdf_user, data_flag";
	}
}
