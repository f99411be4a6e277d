/*
 * Lists, adds, validates and deletes questionnaire papers through the paper DAO and its child
 * tables. Adding a paper also writes a root node into the question table, keyed by the paper
 * number. Deleting walks that question table to find the setting, display and group rows tied to
 * each paper, removes them, then removes the question rows and the paper. Search filters are
 * applied only when their parameter is non-empty.
 */
package com.jalnerix.disclose.paper.service.imp;

import com.jalnerix.dao.IDao;
import com.jalnerix.dao.util.callback.RepEnum;
import com.jalnerix.disclose.paper.service.IPaperService;
import com.jalnerix.msg.Return;
import com.jalnerix.msg.ReturnMsg;
import com.jalnerix.util.string.StrUtil;
import com.jalnerix.util.uuid.UniqueSeq;
import com.jalnerix.web.BaseService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service
public class PaperServiceImp extends BaseService implements IPaperService {

	@Autowired
	@Qualifier("Tr_QuestionsDao")
	private IDao questionDao;
	/** 问卷修改主表 */
	@Autowired
	@Qualifier("Tr_Exam_PaperDao")
	private IDao examPaperDao;
	/** 问卷修改问卷问题表 */
	@Autowired
	@Qualifier("Tr_Exam_Paper_QuestionDao")
	private IDao paperQuestionDao;
	/** 问卷修改问题项设置表 */
	@Autowired
	@Qualifier("Tr_Exam_Paper_Qu_SettingDao")
	private IDao paperSetting;
	/** 问卷修改问题项显示设置表 */
	@Autowired
	@Qualifier("Tr_Exam_Paper_Qu_ShowDao")
	private IDao paperShow;
	/** 问卷修改问题项分组表 */
	@Autowired
	@Qualifier("Tr_Exam_Paper_GroupDao")
	private IDao paperGrouDao;

	@Override
	public ReturnMsg queryPaper(Map<String, Object> param) {
		if (!StrUtil.isNull(param.get("exam_paper_name"))) {
			examPaperDao.addLike("exam_paper_name",
					param.get("exam_paper_name"));
		}
		if (!StrUtil.isNull(param.get("exam_class"))) {
			examPaperDao.addEq("exam_class", param.get("exam_class"));
		}
		if (!StrUtil.isNull(param.get("applicable_scope"))) {
			examPaperDao.addEq("applicable_scope", param.get("applicable_scope"));
		}
		// Newest modification first; the row callbacks map the exam_class and applicable_scope
		// codes through RepEnum.
		examPaperDao.setOrder("mdf_date desc");
		examPaperDao.addRowCallback(new RepEnum("exam_class", "exam_class"));
		examPaperDao.addRowCallback(new RepEnum("applicable_scope",
				"applicable_scope"));
		Return msg = new Return();
			msg.setDataList(examPaperDao.queryList());
		return msg.msg();
	}

	@Override
	public ReturnMsg queryPaper4Ajax(Map<String, Object> param) {
		// Aliases give each row code/name keys, and the paper given in param is left out of the
		// list.
		examPaperDao.addAs("exam_paper_no", "code");
		examPaperDao.addAs("exam_paper_name", "name");
		examPaperDao.addNotEq("exam_paper_no", param.get("exam_paper_no"));
		if (!StrUtil.isNull(param.get("exam_paper_name"))) {
			examPaperDao.addLike("exam_paper_name",
					param.get("exam_paper_name"));
		}
		if (!StrUtil.isNull(param.get("exam_class"))) {
			examPaperDao.addEq("exam_class", param.get("exam_class"));
		}
		if (!StrUtil.isNull(param.get("applicable_scope"))) {
			examPaperDao.addEq("applicable_scope", param.get("applicable_scope"));
		}
		examPaperDao.setOrder("mdf_date desc");
		// The list is wrapped in one map, with ajaxtype select and blankline false, which becomes
		// the single entry of the data list.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("leftSelect", examPaperDao.queryList(false));
		map.put("ajaxtype","select");
		map.put("blankline", false);
		Return msg = new Return();
		msg.getDataList().add(map);
		return msg.msg();
	}

	@Override
	public ReturnMsg addPaper(Map<String, Object> param) {
		Return msg = new Return();

		// The number is generated before validation and is used only if the checks pass.
		String exam_paper_no = UniqueSeq.shortUUID();
		Return check = examCheck(param, "add");
		if (!check.isSuccessflag()) {
			return check.msg();
		}

		param.put("exam_paper_no", exam_paper_no);
		examPaperDao.insert(param);

		// 设置根节点
		param.put("node_no", exam_paper_no);
		param.put("node_name", param.get("exam_paper_name"));
		param.put("relate_tab", "tr_exam_paper");
		param.put("relate_field", "exam_paper_no");
		param.put("relate_fk", exam_paper_no);
		param.put("up_node", 0);// 根节点上级编码置0
		param.put("node_level", 0);// 根节点层数置0
		param.put("display_order", "0");// 根节点顺序号置0
		// For a paper number X the root node_seq is "X.", the value addShowSetting takes as the
		// prefix for matching nodes.
		param.put("node_seq", exam_paper_no + ".");// 根节点seq
		paperQuestionDao.insert(param);// root 节点写入问卷问题表
		msg.setSuccessMsg("试卷新增成功!");
		return msg.msg();
	}

	/**
	 * With type "add", a duplicate name fails at once before any other check. The remaining checks
	 * do not return early, so one bad input set can call setFailMsg several times on the same
	 * Return.
	 */
	private Return examCheck(Map<String, Object> param, String type) {
		Return msg = new Return();
		String exam_paper_name = StrUtil.trimStr(param.get("exam_paper_name"));
		String exam_paper_code = StrUtil.trimStr(param.get("exam_paper_code"));
		String applicable_scope = StrUtil.trimStr(param
				.get("applicable_scope"));
		String exam_class = StrUtil.trimStr(param.get("exam_class"));
		String st_order1 = StrUtil.trimStr(param.get("order_1st"));

		if (type.equals("add")) {
			// 验证名字是否存在
			examPaperDao.addEq("exam_paper_name", exam_paper_name);
			if (!examPaperDao.queryList().isEmpty()) {
				msg.setFailMsg("问卷名称已经存在，请重新录入");
				return msg;
			}
		}

		if (StrUtil.isNull(exam_paper_name)) {
			msg.setFailMsg("问卷名称不能为空！");
		}
		if (exam_paper_name.length() > 256) {
			msg.setFailMsg("问卷名称不能大于128个字符！");
		}
		if (StrUtil.isNull(exam_paper_code)) {
			msg.setFailMsg("问卷编号不能为空！");
		}
		if (exam_paper_code.length() > 32) {
			msg.setFailMsg("问卷编号不能大于32位！");
		}
		if (StrUtil.isNull(applicable_scope)) {
			msg.setFailMsg("适用范围不能为空！");
		}
		if (StrUtil.isNull(exam_class)) {
			msg.setFailMsg("问卷类型不能为空！");
		}
		if (StrUtil.isNull(st_order1)) {
			msg.setFailMsg("第一级编码方式不能为空！");
		}
		String st_order2 = StrUtil.trimStr(param.get("order_2nd"));
		String st_order3 = StrUtil.trimStr(param.get("order_3rd"));
		String st_order4 = StrUtil.trimStr(param.get("order_4th"));
		// Coding levels must be filled from the top down: a fourth level needs a third and a third
		// needs a second, while the second level alone may be left empty.
		if (!StrUtil.isNull(st_order4) && StrUtil.isNull(st_order3)) {
			msg.setFailMsg("第三级编码方式不能为空！");
		}
		if (!StrUtil.isNull(st_order3) && StrUtil.isNull(st_order2)) {
			msg.setFailMsg("第二级编码方式不能为空！");
		}
		return msg;
	}

	@Override
	public ReturnMsg mdfPaperInit(Map<String, Object> param) {
		return null;
	}

	@Override
	public ReturnMsg mdfPaper(Map<String, Object> param) {
		return null;
	}

	@Override
	public ReturnMsg delPaper(Map<String, Object> param) {

		// 先处理子表，再处理主表
		// 复选框批量删除
		List<Map<String, Object>> questionListMap = (List<Map<String, Object>>) param.get("checkbox");
		Return msg = new Return();
		if (questionListMap == null) {
			msg.setFailMsg("请选择要删除的问卷");
			return msg.msg();
		}
		for(Map<String, Object> map:questionListMap){
			// Entries without a paper number are skipped.
			if (StrUtil.isNull(map.get("exam_paper_no"))) {
				continue;
			}	
			
			paperQuestionDao.addEq("exam_paper_no", map.get("exam_paper_no"));
		    List<Map<String, Object>> questionList = paperQuestionDao.queryList(false);		
		    for (Map<String, Object> aQuestion : questionList){
		    	paperSetting.addIn("node_no", aQuestion.get("node_no"));
		   	    paperShow.addIn("node_no", aQuestion.get("node_no"));		   	
		   	    // Only nodes whose relate_tab is the group table carry a group number in
		   	    // relate_fk.
		   	    if ("tr_exam_paper_group".equals(aQuestion.get("relate_tab"))){
		   	    	paperGrouDao.addIn("group_no", aQuestion.get("relate_fk"));
			    }
		    }
		    // A paper with no question rows adds no IN conditions, and the hasWhere checks then
		    // skip those deletes.
		    if (paperSetting.hasWhere()) {
		   	 	paperSetting.delete();
		    }
		    if (paperShow.hasWhere()) {
		    	paperShow.delete();
		    }
		    if (paperGrouDao.hasWhere()) {
		    	paperGrouDao.delete();
		    }
		    paperQuestionDao.addEq("exam_paper_no", map.get("exam_paper_no"));
		    paperQuestionDao.delete();
		    examPaperDao.addEq("exam_paper_no", map.get("exam_paper_no"));
		    examPaperDao.delete();
		}
		    return msg.msg();
	}

}
