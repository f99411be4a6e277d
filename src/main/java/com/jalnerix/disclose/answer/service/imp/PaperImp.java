/*
 * Loads a paper's node list for a paper number and caches it under "PaperImp." plus that number.
 * Node rows come from the paper-question DAO, ordered by node_seq and display_order. Group nodes
 * get a description and type, and question nodes also get options, blanks and enum choices. Every
 * node gets its setting and show rows attached. Nodes that a setting row refers to are then
 * flagged with is_repeat and setting_flag. The DAOs are fields of this service, and filters and
 * callbacks are added to them on each call before querying.
 */
package com.jalnerix.disclose.answer.service.imp;

import com.jalnerix.cache.CacheManager;
import com.jalnerix.dao.DBHandleCreator;
import com.jalnerix.dao.DBHandleable;
import com.jalnerix.dao.IDao;
import com.jalnerix.dao.QuerySqlable;
import com.jalnerix.dao.callback.FieldCallback;
import com.jalnerix.dao.callback.RowCallback;
import com.jalnerix.dao.util.callback.RmBaseClm;
import com.jalnerix.disclose.answer.service.IPaper;
import com.jalnerix.util.string.StrUtil;
import com.jalnerix.web.BaseService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service
public class PaperImp extends BaseService implements IPaper{
	@Autowired @Qualifier("Tr_Exam_PaperDao")
	private IDao paperDao; 
	@Autowired @Qualifier("Tr_Exam_Paper_QuestionDao")
	private IDao paperQuestionDao; 
	@Autowired @Qualifier("Tr_Exam_Paper_GroupDao")
	private IDao paperGroupDao; 
	@Autowired @Qualifier("Tr_Exam_Paper_Qu_ShowDao")
	private IDao paperShowDao; 
	@Autowired @Qualifier("Tr_Exam_Paper_Qu_SettingDao")
	private IDao paperSettingDao; 
	@Autowired @Qualifier("Tr_QuestionsDao")
	private IDao questionDao;
	@Autowired @Qualifier("Tr_Question_OptionDao")
	private IDao questionOptDao;
	@Autowired @Qualifier("Tr_Question_BlanksDao")
	private IDao questionBlankDao;
	@Autowired @Qualifier("Tr_Question_Blank_OptionDao")
	private IDao questionBlankOptDao;
	@Override
	public List<Map<String, Object>> initPaper(String exam_paper_no) {
		//得到当前试卷
		@SuppressWarnings("unchecked")
		List<Map<String, Object>> paperTree = (List<Map<String, Object>>) CacheManager.get("PaperImp."+exam_paper_no);
		// An empty cached list counts as a miss, so the paper is queried again.
		if(paperTree != null && !paperTree.isEmpty()){
			return paperTree;
		}
		//解析试卷
		paperQuestionDao.addEq("exam_paper_no", exam_paper_no);
		paperQuestionDao.setOrder("node_seq, display_order");
		paperQuestionDao.addRowCallback(new RmBaseClm());
		List<Map<String, Object>> paperQuestionList = paperQuestionDao.queryList(false);
		
		// nodeIndex maps each trimmed node_no to its position in paperQuestionList, so nodes can
		// be found again after the loop. If a node_no repeats, its last position is kept.
		final Map<String,Integer> nodeIndex = new HashMap<String,Integer>();
		// settingNodeList maps a question node number to the first is_repeat value found for it.
		final Map<String,String> settingNodeList = new HashMap<String,String>();
		int i=0;
		for (Map<String, Object> aNode : paperQuestionList) {
			nodeIndex.put(StrUtil.trimStr(aNode.get("node_no")), i);
			this.initGroup(aNode);
			this.initQuestion(aNode);
			//问卷回答定义
			paperSettingDao.addEq("node_no", aNode.get("node_no"));
			paperSettingDao.addRowCallback(new RowCallback<Map<String, Object>>(){
				
				@Override
				public void callback(Map<String, Object> row, List<? extends Map<String, Object>> data, int index) {
					// Only settings that point at paper-question rows count. A later setting for
					// the same relate_fk does not replace the first one.
					if("tr_exam_paper_question".equals(row.get("relate_tab")) && !settingNodeList.keySet().contains(StrUtil.trimStr(row.get("relate_fk")))){
						settingNodeList.put(StrUtil.trimStr(row.get("relate_fk")), StrUtil.trimStr(row.get("is_repeat")));
					}
				}
				
			});
			paperSettingDao.addRowCallback(new RmBaseClm());
			// Both callbacks run on each setting row during this query, and the full setting rows
			// are stored on the node.
			aNode.put("node_setting", paperSettingDao.queryList(false));
			//问卷展示定义
			paperShowDao.addEq("node_no", aNode.get("node_no"));
			paperShowDao.addRowCallback(new RmBaseClm());
			aNode.put("node_show", paperShowDao.queryList(false));
			i++;
		}
		//合并重复问题
		for (String node_no : settingNodeList.keySet()) {
			// A setting that refers to a node not in this paper is skipped.
			Map<String, Object> aNode = nodeIndex.containsKey(node_no) ? paperQuestionList.get(nodeIndex.get(node_no)) : null;
			if(aNode == null) continue;
			aNode.put("is_repeat", settingNodeList.get(node_no));
			aNode.put("setting_flag", true);
		}
		// The finished list, with flags set, is cached, so later calls for this paper skip every
		// query above.
		CacheManager.put("PaperImp."+exam_paper_no, paperQuestionList);
		return paperQuestionList;
	}
	
	/**
	 * 问题组解析
	 * @param aNode
	 */
	private void initGroup(Map<String, Object> aNode){
		// Only nodes linked to the group table are handled here. initQuestion handles question
		// nodes.
		if(!"tr_exam_paper_group".equals(aNode.get("relate_tab"))){
			return;
		}
		paperGroupDao.addEq("group_no", aNode.get("relate_fk"));
		paperGroupDao.addRowCallback(new RmBaseClm());
		Map<String, Object> group = paperGroupDao.query();	
		aNode.put("depict", group.get("group_depict"));
		aNode.put("type", group.get("group_type"));
		// A group key ends with the group description, not relate_fk. For example, relate_field F
		// and description D give tr_exam_paper_group.F.D.
		aNode.put("serno_key", aNode.get("relate_tab")+"."+aNode.get("relate_field")+"."+aNode.get("depict"));
	}
	
	/**
	 * 问题内容解析
	 * @param aNode
	 */
	@SuppressWarnings("unchecked")
	private void initQuestion(Map<String, Object> aNode){
		if(!"tr_questions".equals(aNode.get("relate_tab"))){
			return;
		}
		// A question key ends with relate_fk. For example, relate_field F and relate_fk Q12 give
		// tr_questions.F.Q12.
		aNode.put("serno_key", aNode.get("relate_tab")+"."+aNode.get("relate_field")+"."+aNode.get("relate_fk"));
		questionDao.addEq("question_no", aNode.get("relate_fk"));
		questionDao.addRowCallback(new RmBaseClm());
		Map<String, Object> question = questionDao.query();
		aNode.put("depict", question.get("question_depict"));
		aNode.put("type", question.get("question_type"));
		aNode.put("question_no", question.get("question_no"));
		aNode.put("show_type", question.get("show_type"));
		aNode.put("up_question", question.get("up_question")); //问题树根问题号
		aNode.put("question_seq", question.get("question_seq"));
		
		//问题选项
		questionOptDao.addEq("question_no", aNode.get("relate_fk"));
		questionOptDao.setOrder("display_order");
		questionOptDao.addRowCallback(new RmBaseClm());
		// option_no is copied into answer_code, so options and blanks expose their code under the
		// same field.
		questionOptDao.addFieldCallback("option_no", new FieldCallback<Map<String, Object>>(){

			@Override
			public void callback(String field, Object value, Map<String, Object> row) {
				row.put("answer_code", value);
			}
		});
		List<Map<String, Object>> optionList = questionOptDao.queryList(false);
		aNode.put("question_option", optionList);
		//设置问题
		questionBlankDao.addEq("question_no", aNode.get("relate_fk"));
		questionBlankDao.setOrder("display_order");
		questionBlankDao.addRowCallback(new RmBaseClm());
		questionBlankDao.addFieldCallback("blank_no", new FieldCallback<Map<String, Object>>(){

			@Override
			public void callback(String field, Object value, Map<String, Object> row) {
				row.put("answer_code", value);
			}
		});
		// The handle is captured here so the row callback below can run its own query for each
		// blank.
		final DBHandleable db = dbHandle();
		//设定选项
		questionBlankDao.addRowCallback(new RowCallback<Map<String, Object>>(){

			@Override
			public void callback(Map<String, Object> row, List<? extends Map<String, Object>> data, int index) {
				Object blank_class = row.get("blank_class");
				// Only radio and checkbox blanks get a blank_option list. It is read from sys_enum
				// through the blank's enum links and ordered by enum_order.
				if(!"radio".equals(blank_class) && !"checkbox".equals(blank_class)){
					return;
				}
				String sql = "SELECT se.* FROM tr_question_blank_option tqbo, sys_enum se "+
						"WHERE tqbo.enum_no = se.enum_no      "+
						"AND tqbo.blank_no = ? ";
				QuerySqlable query = DBHandleCreator.getInstance().getQuerySql4Calc();
				query.setSql(sql);
				query.add(row.get("blank_no"));
				query.setOrderBy("se.enum_order");
				query.addRowCallback(new RmBaseClm());
				row.put("blank_option", db.queryList(query));
			}
			
		});
		// Both blank callbacks run for each row during this query, before the list is stored on
		// the node.
		List<Map<String, Object>> blank_list = questionBlankDao.queryList(false);
		aNode.put("blank_list", blank_list);
	}

}
