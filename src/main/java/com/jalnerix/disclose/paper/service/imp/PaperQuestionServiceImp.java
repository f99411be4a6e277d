/*
 * Maintains the question tree of an exam paper, whose nodes link to questions or groups through
 * relate_tab and relate_fk and are ordered by a node_seq path built from each ancestor's padded
 * display_order and node_no. The query methods read the tree for listings and for a picker. Adding
 * places picked questions under a parent after a duplicate check. Editing rewrites node_seq for
 * the node and its descendants and pushes default settings down to direct children. Deleting
 * requires a leaf and also clears its display and answer settings through the two injected setting
 * services.
 */
package com.jalnerix.disclose.paper.service.imp;

import com.jalnerix.dao.IDao;
import com.jalnerix.disclose.paper.service.IPaperQuestionService;
import com.jalnerix.disclose.paper.service.IPaperQuestionSettingService;
import com.jalnerix.disclose.paper.service.IPaperQuestionShowService;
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
public class PaperQuestionServiceImp extends BaseService implements IPaperQuestionService{
	@Autowired @Qualifier("Tr_QuestionsDao")
	private IDao questionDao;
	@Autowired @Qualifier("Tr_Question_OptionDao")
	private IDao questionOptionDao;	
	@Autowired @Qualifier("Tr_Exam_Paper_QuestionDao")
	private IDao paperQuestionDao;
	@Autowired @Qualifier("Tr_Exam_Paper_GroupDao")
	private IDao paperGroupDao;
	@Autowired 
	private IPaperQuestionShowService paperQuShow;
	@Autowired
	private IPaperQuestionSettingService paperQuSetting;	
	@Override
	public ReturnMsg queryPaperQuestion(Map<String, Object> param) {
		// Only non-empty parameters become conditions, and node_name is matched with like rather
		// than equality.
		if(!StrUtil.isNull(param.get("exam_paper_no"))){
			paperQuestionDao.addEq("exam_paper_no",param.get("exam_paper_no"));
		}
		if(!StrUtil.isNull(param.get("node_no"))){
			paperQuestionDao.addEq("node_no",param.get("node_no"));
		}
		if(!StrUtil.isNull(param.get("node_name"))){
			paperQuestionDao.addLike("node_name",param.get("node_name"));
		}
		if(!StrUtil.isNull(param.get("up_node"))){
			paperQuestionDao.addEq("up_node",param.get("up_node"));
		}
		Return msg = new Return();
		msg.setDataList(paperQuestionDao.queryList());
		return msg.msg();
	}

	@Override
	public ReturnMsg queryPaperQuestion4Ajax(Map<String, Object> param) {
		Return msg = new Return();
		if(StrUtil.isNull(param.get("exam_paper_no"))){
			msg.setFailMsg("问卷编码不能为空");
			return msg.msg();
		}
		//左侧可选的问题
		paperQuestionDao.addAs("node_name", "name");
		paperQuestionDao.addAs("node_no", "code");
		paperQuestionDao.addEq("relate_tab","tr_questions");
		paperQuestionDao.addEq("exam_paper_no",param.get("exam_paper_no"));
		paperQuestionDao.addNotEq("node_no", param.get("node_no"));
		if(!StrUtil.isNull(param.get("node_name"))){
			paperQuestionDao.addLike("node_name",param.get("node_name"));
		}
		// With only_next set to Y, the choice narrows to direct children of the current node.
		if("Y".equals(param.get("only_next"))){
			//只能选择下级问题
			paperQuestionDao.addEq("up_node",param.get("node_no"));
		}		
		// The options are wrapped in one map with a select type and no blank line, and that map is
		// added to the data list.
		Map<String,Object> map = new HashMap<String,Object>();
		map.put("leftSelect", paperQuestionDao.queryList(false));
		map.put("ajaxtype", "select");
		map.put("blankline", false);
		msg.getDataList().add(map);
		return msg.msg();
	}

	@Override
	public ReturnMsg addPaperQuestion(Map<String, Object> param) {		
		Return msg = new Return();
		// Each picked entry carries the question id under rigthSelect and its label under
		// rigthSelect_name; entries missing either are skipped in both loops.
		List<Map<String, Object>> rigthSelect = (List<Map<String, Object>>) param.get("rigthSelect");
		if(StrUtil.isNull(rigthSelect)){
			msg.setFailMsg("不能为空，请重新选择！");
			return msg.msg();
		}
		//1.判断该节点下是否已存在重复的问题
		for (Map<String,Object> map : rigthSelect) {
			if(StrUtil.isNull(map.get("rigthSelect")) || StrUtil.isNull(map.get("rigthSelect_name"))){
				continue;
			}
			// A question already linked under the same parent in this paper marks the message as
			// failed, but the loop keeps checking; the test after the loop then stops the whole
			// batch before any insert.
			paperQuestionDao.addEq("relate_fk",map.get("rigthSelect"));
			paperQuestionDao.addEq("exam_paper_no",param.get("exam_paper_no"));
			paperQuestionDao.addEq("up_node",param.get("node_no"));
			List<Map<String,Object>> list = paperQuestionDao.queryList();
			if(list.size() > 0){
				msg.setFailMsg(map.get("rigthSelect_name")+"已经存在，请重新选择");
			}
		}
		if(!msg.isSuccessflag()){
			return msg.msg();
		}
		//查询最后一个：父节点下的display_order
		paperQuestionDao.addEq("up_node", param.get("node_no"));
		// This is the largest display_order among the parent's children, or 0 when there are none.
		paperQuestionDao.addGroupBy("max(display_order)");
		String display_order = StrUtil.trimStr(paperQuestionDao.query().get("max_display_order"));
		if(StrUtil.isNull(display_order)){
			display_order = "0";
		}			
		//树部分
		//2、查询所放父节点的，节点顺序，
		paperQuestionDao.addEq("node_no", param.get("node_no"));		
		String node_seq = StrUtil.trimStr(paperQuestionDao.query().get("node_seq"));	
		
		// i counts only inserted entries, so orders stay consecutive: with a current max of 4 and
		// three valid picks, they get 5, 6 and 7.
		int i = 1;
		Map<String, Object> questionMap = new HashMap<String,Object>();	
		// node_level must be present in param, and the new nodes sit one level below the parent.
		int node_level = Integer.parseInt(param.get("node_level").toString())+1;
		//3、向树表中插入记录		
		for (Map<String,Object> map : rigthSelect) {
			if(StrUtil.isNull(map.get("rigthSelect")) || StrUtil.isNull( map.get("rigthSelect_name") )){
				continue;
			}
			questionMap.clear();
			String node_no = UniqueSeq.shortUUID();
			questionMap.put("exam_paper_no", param.get("exam_paper_no"));
			questionMap.put("node_no", node_no);
			questionMap.put("node_name", map.get("rigthSelect_name"));
			questionMap.put("relate_tab", "tr_questions");
			questionMap.put("relate_field", "question_no");
			questionMap.put("relate_fk", map.get("rigthSelect"));
			questionMap.put("up_node", param.get("node_no"));
			questionMap.put("node_level", node_level);
			questionMap.put("display_order", (Integer.parseInt(display_order) + i));
			//顺序 父节点顺序+自己的display_order(补齐2位)+自己的编码+"."
			questionMap.put("node_seq", node_seq+StrUtil.alignLeft(questionMap.get("display_order"), 2)+"."+node_no+".");
			i++;
			//新建节点
			paperQuestionDao.insert(questionMap);
		}
		return msg.msg();
	}

	@Override
	public ReturnMsg mdfPaperQuestionInit(Map<String, Object> param) {
		Return msg = new Return();
		//问题或分组信息
		if("tr_questions".equals(param.get("relate_tab"))){	
			questionDao.addEq("question_no", param.get("relate_fk"));
			Map<String,Object> questionMap = questionDao.query();	
			msg.getDataTable().put("question_depict", questionMap.get("question_depict"));
			msg.getDataTable().put("question_code", questionMap.get("question_code"));
			msg.getDataTable().put("node_name", questionMap.get("question_title"));
			msg.getDataTable().put("question_type", questionMap.get("question_type"));
		}
		if("tr_exam_paper_group".equals(param.get("relate_tab"))){
			paperGroupDao.addEq("group_no", param.get("relate_fk"));
			Map<String,Object> groupMap = paperGroupDao.query();
			msg.getDataTable().put("question_depict", groupMap.get("group_depict"));
			msg.getDataTable().put("question_code", groupMap.get("group_no"));
			msg.getDataTable().put("node_name", groupMap.get("group_title"));
			msg.getDataTable().put("question_type", groupMap.get("group_type"));
		}
		paperQuestionDao.addEq("node_no", param.get("node_no"));
		// The tree row is merged afterwards, so any of its columns with the same names, such as
		// node_name, replace the values set above.
		msg.getDataTable().putAll(paperQuestionDao.query());
		msg.getDataTable().put("xianshi_grid", paperQuShow.queryShowSetting(param).getDataList());
		//答题grid
		questionOptionDao.addEq("question_no",param.get("relate_fk"));
		questionOptionDao.setOrder("display_order");
		msg.getDataTable().put("dati_grid",questionOptionDao.queryList(false));	
		return msg.msg();
	}

	@Override
	public ReturnMsg mdfPaperQuestion(Map<String, Object> param) {
		Return msg = new Return();
		String node_seq = StrUtil.trimStr(param.get("node_seq"));
		String display_order = StrUtil.trimStr(param.get("display_order"));
		// up_node_seq is node_seq without its last 12 characters; the new path appends the
		// submitted display_order and node_no to it, so a changed order gives a different new_seq.
		String up_node_seq = node_seq.substring(0,node_seq.length()-12);
		String new_seq = up_node_seq + StrUtil.alignLeft(display_order, 2)+"."+param.get("node_no")+".";		
		if(!new_seq.equals(node_seq)){
			param.put("node_seq",new_seq);
			//此节点下所有下级节点的顺序前缀随之更改
			paperQuestionDao.addLikeR("node_seq", node_seq);
			for (Map<String,Object> aNode : paperQuestionDao.queryList(false)) {
				Map<String,Object> seqParam = new HashMap<String,Object>();
				seqParam.put("node_seq", new_seq + StrUtil.trimStr(aNode.get("node_seq")).substring(node_seq.length()));
				paperQuestionDao.addEq("node_no", aNode.get("node_no"));
				paperQuestionDao.update(seqParam);
			}
		}
		paperQuestionDao.addEq("node_no", param.get("node_no"));
		paperQuestionDao.update(param);
		// Display settings are kept only when answer_object is TBR_BBR; any other value deletes
		// them.
		if(!"TBR_BBR".equals(param.get("answer_object"))){
			paperQuShow.delShowSetting(param);
		}
		
		//更改此节点下所有子节点的顺序
		paperQuestionDao.addEq("up_node",param.get("node_no"));		
		paperQuestionDao.addNotEq("node_no", param.get("node_no"));	
		paperQuestionDao.setOrder("display_order");
		List<Map<String,Object>> nextQuestionList = paperQuestionDao.queryList(false);
		Map<String,Object> nextParam = new HashMap<String,Object>();
		Map<String,String> upNodeType = new HashMap<String,String>();
		
		for (Map<String,Object> aQuestion : nextQuestionList) {
			// All children share an up_node equal to this node_no, so the lookup below always
			// returns this node's relate_tab.
			upNodeType.put(StrUtil.trimStr(param.get("node_no")),StrUtil.trimStr(param.get("relate_tab")));
			nextParam.clear();
			String nextNewSeq = new_seq + StrUtil.alignLeft(aQuestion.get("display_order"), 2)+"."+aQuestion.get("node_no")+".";
			if(!new_seq.equals(aQuestion.get("node_seq"))){
				nextParam.put("node_seq",nextNewSeq);				
			}
			// Only empty child fields are filled, so values a child already has are kept, and a
			// child with nothing to change is skipped.
			if(StrUtil.isNull(aQuestion.get("is_required"))){
				nextParam.put("is_required",param.get("is_required"));
			}
			if(StrUtil.isNull(aQuestion.get("initial_state"))){
				if("tr_questions".equals(upNodeType.get(aQuestion.get("up_node")))){
					nextParam.put("initial_state", "HIDE");//父节点是问题则子节点 默认隐藏
				}else{
					nextParam.put("initial_state", param.get("initial_state"));
				}				
			}
			if(StrUtil.isNull(aQuestion.get("answer_object"))){
				nextParam.put("answer_object", param.get("answer_object"));
			}				
			if(nextParam.isEmpty()){
				continue;
			}
			paperQuestionDao.addEq("node_no", aQuestion.get("node_no"));
			paperQuestionDao.update(nextParam);			
		}
		msg.getDataTable().put("xianshi_grid", paperQuShow.queryShowSetting(param).getDataList());
		return msg.msg();
	}

	@Override
	public ReturnMsg delPaperQuestion(Map<String, Object> param) {
		Return msg = new Return();
		//查询该节点下 是否存在节点
		paperQuestionDao.addEq("up_node", param.get("node_no"));
		if( !paperQuestionDao.queryList().isEmpty() ){
			msg.setFailMsg("请先删除下级问题");
			return msg.msg();
		}
		//删除节点
		paperQuestionDao.addEq("node_no", param.get("node_no"));
		paperQuestionDao.delete();
		// A fresh map is built so that only node_no is passed to the two setting services.
		Map<String,Object> delMap = new HashMap<String,Object>();
		delMap.put("node_no", param.get("node_no"));
		//删除显示配置
		paperQuShow.delShowSetting(delMap);
		//删除答题配置
		paperQuSetting.delQuestionSetting(delMap);
		return msg.msg();
	}

}
