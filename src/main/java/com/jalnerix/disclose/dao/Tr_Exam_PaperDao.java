/*
 * Describes the tr_exam_paper table to the AbsDao base class and validates a map of field values
 * keyed by its column names. The class gives its table name, its business columns (clmList) and
 * its six bookkeeping columns (baseList, whose names are also returned one by one by the
 * overridden accessors and joined in getBaseClm4Str). checkValue walks the business fields in the
 * same alphabetical order as clmList, applying required, maximum-length and numeric rules, and
 * collects failures into one Return. Both lists are static, so every prototype-scoped instance
 * shares them.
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

@Repository("Tr_Exam_PaperDao")
@Scope("prototype")
public class Tr_Exam_PaperDao extends AbsDao{

	/**
	 * Business columns, filled once when the class loads; getClmList hands out this same list
	 * object.
	 */
	private static List<String> clmList = new ArrayList<String>();
	/**
	 * Bookkeeping columns; the order here matches the comma-separated string from getBaseClm4Str.
	 */
	private static List<String> baseList = new ArrayList<String>();
	
	static {
		clmList.add("applicable_scope"); 		// 试卷 问卷(默认)
		clmList.add("appraisal_object"); 	 // 评估对象
		clmList.add("exam_class"); 		 // A1 B1 C1 D1
		clmList.add("exam_paper_code"); 		 // 与其他系统交互时使用
		clmList.add("exam_paper_name"); 		 // 问卷名称
		clmList.add("exam_paper_no"); 		 // 系统自动生成
		clmList.add("full_mark"); 		 // 满分分数
		clmList.add("join_order_1st"); 		 // 显示一级编码
		clmList.add("join_order_2nd"); 		 // 显示二级编码
		clmList.add("join_order_3rd"); 		 // 显示三级编码
		clmList.add("mark_way"); 		 // 阅卷方式
		clmList.add("order_1st"); 		 // 第一级编码方式
		clmList.add("order_2nd"); 		 // 第二级编码方式
		clmList.add("order_3rd"); 		 // 第三级编码方式
		clmList.add("order_4th"); 		 // 第四级编码方式
		clmList.add("pass_mark"); 		 // 通过分数
		clmList.add("patch_memo"); 		 // 10.数补备注
		clmList.add("random_order"); 		 // 试题随机排序
		clmList.add("spend_time"); 		 // 答题时长（分钟）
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
		// No check returns early, so one call can call setFailMsg several times, once for each
		// rule a field breaks.
		Return ret = new Return();
		 
		
	
	// Required fields (applicable_scope, exam_class, exam_paper_code, exam_paper_name,
	// exam_paper_no, order_1st) get an isNull check before their length check; the other text
	// fields only get the length check.
	if(StrUtil.isNull(paramMap.get("applicable_scope"))){
		ret.setFailMsg("[试卷 问卷(默认)]不能为空");
	}
	// Length is counted on the trimStr result, so the limit applies to the trimmed text rather
	// than the raw input.
	String applicable_scope = StrUtil.trimStr(paramMap.get("applicable_scope"));
	if(applicable_scope.length()>8){
		ret.setFailMsg("[试卷 问卷(默认)]不能超过[8]位，实际为["+applicable_scope.length()+"]位");
	}
		
	String appraisal_object = StrUtil.trimStr(paramMap.get("appraisal_object"));
	if(appraisal_object.length()>8){
		ret.setFailMsg("[评估对象]不能超过[8]位，实际为["+appraisal_object.length()+"]位");
	}
	
	if(StrUtil.isNull(paramMap.get("exam_class"))){
		ret.setFailMsg("[A1 B1 C1 D1]不能为空");
	}
	String exam_class = StrUtil.trimStr(paramMap.get("exam_class"));
	if(exam_class.length()>8){
		ret.setFailMsg("[A1 B1 C1 D1]不能超过[8]位，实际为["+exam_class.length()+"]位");
	}
	
	if(StrUtil.isNull(paramMap.get("exam_paper_code"))){
		ret.setFailMsg("[与其他系统交互时使用]不能为空");
	}
	String exam_paper_code = StrUtil.trimStr(paramMap.get("exam_paper_code"));
	if(exam_paper_code.length()>32){
		ret.setFailMsg("[与其他系统交互时使用]不能超过[32]位，实际为["+exam_paper_code.length()+"]位");
	}
	
	if(StrUtil.isNull(paramMap.get("exam_paper_name"))){
		ret.setFailMsg("[问卷名称]不能为空");
	}
	String exam_paper_name = StrUtil.trimStr(paramMap.get("exam_paper_name"));
	// For example, a 300-character name gives the message "[问卷名称]不能超过[256]位，实际为[300]位".
	if(exam_paper_name.length()>256){
		ret.setFailMsg("[问卷名称]不能超过[256]位，实际为["+exam_paper_name.length()+"]位");
	}
	
	if(StrUtil.isNull(paramMap.get("exam_paper_no"))){
		ret.setFailMsg("[系统自动生成]不能为空");
	}
	String exam_paper_no = StrUtil.trimStr(paramMap.get("exam_paper_no"));
	if(exam_paper_no.length()>32){
		ret.setFailMsg("[系统自动生成]不能超过[32]位，实际为["+exam_paper_no.length()+"]位");
	}
	
	// The numeric fields full_mark, pass_mark and spend_time are optional: isNum runs only when
	// isNull is false, and these fields have no length limit.
	if(!StrUtil.isNull(paramMap.get("full_mark"))) {
	 if(!StrUtil.isNum(paramMap.get("full_mark"))) {
		ret.setFailMsg("[满分分数]必须为数字，实际为["+paramMap.get("full_mark")+"]");
	  }
	}
	String join_order_1st = StrUtil.trimStr(paramMap.get("join_order_1st"));
	if(join_order_1st.length()>8){
		ret.setFailMsg("[显示一级编码]不能超过[8]位，实际为["+join_order_1st.length()+"]位");
	}
		
	String join_order_2nd = StrUtil.trimStr(paramMap.get("join_order_2nd"));
	if(join_order_2nd.length()>8){
		ret.setFailMsg("[显示二级编码]不能超过[8]位，实际为["+join_order_2nd.length()+"]位");
	}
		
	String join_order_3rd = StrUtil.trimStr(paramMap.get("join_order_3rd"));
	if(join_order_3rd.length()>8){
		ret.setFailMsg("[显示三级编码]不能超过[8]位，实际为["+join_order_3rd.length()+"]位");
	}
		
	String mark_way = StrUtil.trimStr(paramMap.get("mark_way"));
	if(mark_way.length()>8){
		ret.setFailMsg("[阅卷方式]不能超过[8]位，实际为["+mark_way.length()+"]位");
	}
	
	if(StrUtil.isNull(paramMap.get("order_1st"))){
		ret.setFailMsg("[第一级编码方式]不能为空");
	}
	String order_1st = StrUtil.trimStr(paramMap.get("order_1st"));
	if(order_1st.length()>8){
		ret.setFailMsg("[第一级编码方式]不能超过[8]位，实际为["+order_1st.length()+"]位");
	}
		
	String order_2nd = StrUtil.trimStr(paramMap.get("order_2nd"));
	if(order_2nd.length()>8){
		ret.setFailMsg("[第二级编码方式]不能超过[8]位，实际为["+order_2nd.length()+"]位");
	}
		
	String order_3rd = StrUtil.trimStr(paramMap.get("order_3rd"));
	if(order_3rd.length()>8){
		ret.setFailMsg("[第三级编码方式]不能超过[8]位，实际为["+order_3rd.length()+"]位");
	}
		
	String order_4th = StrUtil.trimStr(paramMap.get("order_4th"));
	if(order_4th.length()>8){
		ret.setFailMsg("[第四级编码方式]不能超过[8]位，实际为["+order_4th.length()+"]位");
	}
	
	if(!StrUtil.isNull(paramMap.get("pass_mark"))) {
	 if(!StrUtil.isNum(paramMap.get("pass_mark"))) {
		ret.setFailMsg("[通过分数]必须为数字，实际为["+paramMap.get("pass_mark")+"]");
	  }
	}
	String patch_memo = StrUtil.trimStr(paramMap.get("patch_memo"));
	// patch_memo allows up to 1024 characters, the widest limit in this method.
	if(patch_memo.length()>1024){
		ret.setFailMsg("[10.数补备注]不能超过[1024]位，实际为["+patch_memo.length()+"]位");
	}
		
	String random_order = StrUtil.trimStr(paramMap.get("random_order"));
	if(random_order.length()>8){
		ret.setFailMsg("[试题随机排序]不能超过[8]位，实际为["+random_order.length()+"]位");
	}
	
	if(!StrUtil.isNull(paramMap.get("spend_time"))) {
	 if(!StrUtil.isNum(paramMap.get("spend_time"))) {
		ret.setFailMsg("[答题时长(分钟)]必须为数字，实际为["+paramMap.get("spend_time")+"]");
	  }
	}
		// ret is returned whether or not any check failed, so the caller must inspect it to learn
		// the outcome.
		return ret ;
	}
	
	
	@Override
	public List<String> getClmList() {
		// Returns the shared static list itself, so every instance and caller sees the same list
		// object.
		return clmList;
	}


	@Override
	public List<String> getBaseClm() {
		return baseList;
	}


	@Override
	public String getTableName() {
		// Table name that the base class receives through this override.
		return "tr_exam_paper";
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
		// Joins the same six names as baseList, in the same order.
		return "serno, crt_date, mdf_date, crt_user, mdf_user, data_flag";
	}
}
