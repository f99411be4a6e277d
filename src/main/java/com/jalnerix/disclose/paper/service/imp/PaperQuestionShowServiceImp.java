/*
 * Reads, adds and deletes the display conditions stored in the question display-setting table,
 * with the question table used to spread a new condition down to later nodes. The query and delete
 * methods first call checkAndSetEq, which puts node_no and/or show_no equality conditions on the
 * shared display DAO. Each method then adds its own conditions or callbacks to that DAO and runs
 * the query or delete. The order matters because the DAO carries conditions from one call to the
 * next on the same object.
 */
package com.jalnerix.disclose.paper.service.imp;

import com.jalnerix.dao.IDao;
import com.jalnerix.dao.callback.FieldCallback;
import com.jalnerix.dao.util.callback.RepEnum;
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
public class PaperQuestionShowServiceImp extends BaseService implements
		IPaperQuestionShowService {

	/** 问题项显示设置表 */
	@Autowired
	@Qualifier("Tr_Exam_Paper_Qu_ShowDao")
	private IDao paperQuShowDao;

	/** 问卷问题设置表 */
	@Autowired
	@Qualifier("Tr_Exam_Paper_QuestionDao")
	private IDao paperQuestionDao;

	@Override
	public ReturnMsg queryShowSetting(Map<String, Object> param) {
		Return msg = checkAndSetEq(param);
		if (!msg.isSuccessflag()) {
			return msg.msg();
		}
		// Callbacks are registered before queryList, so they act on each row it returns.
		paperQuShowDao.addRowCallback(new RepEnum("policy_person_type",
				"answer_object"));
		paperQuShowDao.addFieldCallback("compare_object",
				new FieldCallback<Map<String, Object>>() {
					@Override
					public void callback(String field, Object value,
							Map<String, Object> t) {
						// The raw value is written as compare_object_name first, so any value
						// other than SEX or AGE still gets a name that equals itself; those two
						// codes are then replaced by Chinese labels.
						t.put(field + "_name", value);
						if ("SEX".equals(value)) {
							t.put(field + "_name", "性别");
							return;
						}
						if ("AGE".equals(value)) {
							t.put(field + "_name", "年龄");
							return;
						}
					}
				});
		paperQuShowDao.addRowCallback(new RepEnum("con_flag", "compare_type"));
		paperQuShowDao.addRowCallback(new RepEnum("SHOWHIDE", "show_hide"));
		paperQuShowDao.addRowCallback(new RepEnum("sex", "start_value"));
		msg.setDataList(paperQuShowDao.queryList(false));
		return msg.msg();
	}

	/**
	 * 设置节点编码和显示设置编码查询条件
	 * @param param
	 * @return
	 */
	private Return checkAndSetEq(Map<String, Object> param) {
		Return msg = new Return();
		if (StrUtil.isNull(param.get("node_no")) && StrUtil.isNull(param.get("show_no"))) {
			msg.setFailMsg("节点编码或显示设置编码不能为空");
			return msg;
		}
		if(!StrUtil.isNull(param.get("node_no"))){
			paperQuShowDao.addEq("node_no", param.get("node_no"));
		}
		if(!StrUtil.isNull(param.get("show_no"))){
			paperQuShowDao.addEq("show_no", param.get("show_no"));
		}
		return msg;
	}

	@Override
	public ReturnMsg addShowSetting(Map<String, Object> param) {
		Return msg = new Return();
		// 同一选项下不允许存在相同的条件
		paperQuShowDao.addEq("node_no", param.get("node_no"));
		paperQuShowDao.addEq("answer_object", param.get("answer_object"));			
		paperQuShowDao.addEq("compare_object", param.get("compare_object"));	
		if (!paperQuShowDao.query().isEmpty()){
			msg.setFailMsg("存在相同显示条件");
		}
		if(!msg.isSuccessflag()){
       		return msg.msg();
       	}
		// The generated show_no is written into the caller's map, which is also the template for
		// the copies below.
		param.put("show_no", UniqueSeq.shortUUID());
		paperQuShowDao.insert(param);
		
		//根据问题项添加后续的所有分支路径的同一被选项
		paperQuestionDao.addEq("node_no",param.get("node_no"));
		// The node's own node_seq, matched through addLikeR with the node itself excluded, selects
		// the following question nodes.
		String nodeSeq = StrUtil.trimStr(paperQuestionDao.query().get("node_seq"));
		paperQuestionDao.addLikeR("node_seq", nodeSeq);
		paperQuestionDao.addNotEq("node_no", param.get("node_no"));
		List<Map<String, Object>> nextQuestionList = paperQuestionDao.queryList(false);
		Map<String, Object> nextParam = new HashMap<String, Object>();
		for (Map<String, Object> aQuestion : nextQuestionList){
			// A following node that already has any display setting is skipped, so copies go only
			// to nodes with none.
			paperQuShowDao.addEq("node_no", aQuestion.get("node_no"));
			if (!paperQuShowDao.queryList().isEmpty()){
				continue;
			}
			// One map is reused: cleared, refilled from param, then given a fresh show_no and the
			// target node_no.
			nextParam.clear();
			nextParam.putAll(param);
			nextParam.put("show_no", UniqueSeq.shortUUID());
			nextParam.put("node_no", aQuestion.get("node_no"));
			paperQuShowDao.insert(nextParam);
		}
		return msg.msg();
	}

	@Override
	public ReturnMsg mdfShowSettingInit(Map<String, Object> param) {
		return null;
	}

	@Override
	public ReturnMsg mdfShowSetting(Map<String, Object> param) {
		return null;
	}

	@Override
	public ReturnMsg delShowSetting(Map<String, Object> param) {
		Return msg = checkAndSetEq(param);
		if (!msg.isSuccessflag()) {
			return msg.msg();
		}
		// With answer_object given, rows having that answer object are kept and the others are
		// deleted; without it, every row matching the node/show codes goes.
		if(!StrUtil.isNull(param.get("answer_object"))){
			paperQuShowDao.addNotEq("answer_object", param.get("answer_object"));
		}
		paperQuShowDao.delete();
		return msg.msg();
	}

}
