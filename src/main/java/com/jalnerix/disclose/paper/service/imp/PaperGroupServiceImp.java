/*
 * Manages question groups of an exam paper, where each group is a row in the group table and also
 * a node in the paper's question tree, linked by relate_tab, relate_field and relate_fk pointing
 * at group_no. Adding writes both rows, editing copies the new group_title onto the tree node's
 * name, and deleting removes both only when no tree node has this group as its up_node. Each DAO
 * call is preceded by the conditions that narrow it.
 */
package com.jalnerix.disclose.paper.service.imp;

import com.jalnerix.dao.IDao;
import com.jalnerix.disclose.paper.service.IPaperGroupService;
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

/**
 * 试题分组的实现类
 */
@Service
public class PaperGroupServiceImp extends BaseService implements IPaperGroupService{
	@Autowired @Qualifier("Tr_Exam_Paper_GroupDao")
	private IDao paperGroup;		
	@Autowired @Qualifier("Tr_Exam_Paper_QuestionDao")
	private IDao paperQuestion;

	@Override
	public ReturnMsg queryPaperGroup(Map<String, Object> param) {
		return null;
	}

	@Override
	public ReturnMsg addPaperGroup(Map<String, Object> param) {
		Return msg = new Return();
		//取父节点下的最大顺序，设置为顺序号+1 得该分组的显示顺序
		String group_no = UniqueSeq.shortUUID();
		param.put("group_no",group_no);		
		//查询最后一个：父节点下的display_order
		paperQuestion.addEq("up_node", param.get("up_node"));
		// The new group's display_order is the parent's largest child order plus one: with no
		// children the max is empty and is treated as 0, so the first group gets 1, while a max of
		// 4 gives 5.
		paperQuestion.addGroupBy("max(display_order)");
		String display_order = StrUtil.trimStr(paperQuestion.query().get("max_display_order"));
		if(StrUtil.isNull(display_order)){
			display_order = "0";
		}		
		int _display_ordery = Integer.parseInt(display_order)+1;
		param.put("display_order", _display_ordery);
		// At this point param carries group_no and display_order and is saved as the group row;
		// the same map is then extended into the tree row and returned.
		paperGroup.insert(param);
		
		//2、向树表中插入一条记录
		
		int node_level = Integer.parseInt(StrUtil.trimStr(param.get("node_level")))+1;
		//查询父节点的顺序		
		paperQuestion.addEq("node_no", param.get("up_node"));
		String node_seq = StrUtil.trimStr(paperQuestion.query().get("node_seq"));		
		//节点编码					
		String node_no = UniqueSeq.shortUUID();
		param.put("exam_paper_no", param.get("exam_paper_no"));
		param.put("node_no",node_no);
		param.put("node_name", param.get("group_title"));
		param.put("relate_tab","tr_exam_paper_group");
		param.put("relate_field", "group_no");
		param.put("relate_fk",group_no);
		param.put("up_node", param.get("up_node"));
		// The path is the parent's node_seq plus this node's padded display_order, a dot, its
		// node_no and a dot, so ordering by node_seq follows the tree.
		param.put("node_seq", node_seq + StrUtil.alignLeft(_display_ordery,2)+"."+node_no+".");
		param.put("node_level", node_level);
		param.put("initial_state", "show");
		paperQuestion.insert(param);
		
		msg.setDataTable(param);			
		return msg.msg();
	}

	@Override
	public ReturnMsg mdfPaperGroupInit(Map<String, Object> param) {
		paperGroup.addEq("group_no", param.get("relate_fk"));
		Return msg = new Return();
		msg.setDataTable(paperGroup.query());
		return msg.msg();
	}

	@Override
	public ReturnMsg mdfPaperGroup(Map<String, Object> param) {
		paperGroup.addEq("group_no", param.get("group_no"));
		paperGroup.update(param);
		Map<String,Object> map = new HashMap<String,Object>();
		map.put("node_name", param.get("group_title"));
		// Only node_name is copied to the tree node, so its label follows the new group_title.
		paperQuestion.addEq("node_no", param.get("node_no"));
		paperQuestion.update(map);
		Return msg = new Return();
		
		return msg.msg();
	}

	@Override
	public ReturnMsg delPaperGroup(Map<String, Object> param) {
		Return msg = new Return();
		paperQuestion.addEq("up_node",param.get("node_no"));
		List<Map<String,Object>> treeList = paperQuestion.queryList();
		// Any child node blocks deletion, and nothing is removed in that case.
		if( treeList.size() > 0){
			msg.setFailMsg("此分组下存在问题，请删除问题后再重试");
			return msg.msg();
		}
		paperQuestion.addEq("node_no", param.get("node_no"));
		paperQuestion.delete();
		paperGroup.addEq("group_no", param.get("relate_fk"));
		paperGroup.delete();		
		return msg.msg();
	}

}
