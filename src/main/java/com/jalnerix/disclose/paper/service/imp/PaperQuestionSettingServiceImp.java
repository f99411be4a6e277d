/*
 * Serves answer settings tied to a tree node and one of its options, each pointing through
 * relate_tab, relate_field and relate_fk at either a question tree node or an exam paper. Querying
 * requires node_no and option_no, adds a label for relate_tab, and fills question_title row by row
 * from the referenced table. Saving inserts new grid rows after a duplicate check and updates rows
 * that already have a setting_no. Deleting works by setting_no, node_no or both.
 */
package com.jalnerix.disclose.paper.service.imp;

import com.jalnerix.dao.IDao;
import com.jalnerix.dao.callback.FieldCallback;
import com.jalnerix.dao.callback.RowCallback;
import com.jalnerix.disclose.paper.service.IPaperQuestionSettingService;
import com.jalnerix.msg.Return;
import com.jalnerix.msg.ReturnMsg;
import com.jalnerix.util.string.StrUtil;
import com.jalnerix.util.uuid.UniqueSeq;
import com.jalnerix.web.BaseService;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service
public class PaperQuestionSettingServiceImp extends BaseService implements IPaperQuestionSettingService{
	@Autowired @Qualifier("Tr_Exam_Paper_Qu_SettingDao")
	private IDao paperQuSettingDao;
	@Autowired @Qualifier("Tr_Exam_Paper_QuestionDao")
	private IDao paperQuestionDao;
	@Autowired  @Qualifier("Tr_Exam_PaperDao")
	private IDao examPaperDao;
	@Override
	public ReturnMsg queryQuestionSetting(Map<String, Object> param) {
		Return msg = checkAndSetEq(param);
		if(!msg.isSuccessflag()){
			return msg.msg();
		}
		// Adds relate_tab_name as a display label for the two known tables; any other value is
		// copied unchanged.
		paperQuSettingDao.addFieldCallback("relate_tab", new FieldCallback<Map<String,Object>>() {
			@Override
			public void callback(String field, Object value,Map<String, Object> row) {
				row.put(field+"_name", value);
				if("tr_exam_paper_question".equals(value)){
					row.put(field+"_name", "问题");
					return;
				}
				if("tr_exam_paper".equals(value)){
					row.put(field+"_name", "问卷");
					return;
				}
			}
		});
		// For each returned row, one extra query fetches the title, using the row's own
		// relate_field as the column name.
		paperQuSettingDao.addRowCallback(new RowCallback<Map<String,Object>>() {
			@Override
			public void callback(Map<String, Object> row,List<? extends Map<String, Object>> data, int index) {
				String relate_tab = StrUtil.trimStr(row.get("relate_tab"));
				if("tr_exam_paper_question".equals(relate_tab)){
					paperQuestionDao.addEq(StrUtil.trimStr(row.get("relate_field")), row.get("relate_fk"));
					row.put("question_title", paperQuestionDao.query().get("node_name"));
					return;
				}
				if("tr_exam_paper".equals(relate_tab)){
					examPaperDao.addEq(StrUtil.trimStr(row.get("relate_field")), row.get("relate_fk"));
					row.put("question_title",examPaperDao.query().get("exam_paper_name"));
					return;
				}
			}
		});
		msg.setDataList(paperQuSettingDao.queryList(false));
		return msg.msg();
	}

	/**
	 * Returns a failed Return without adding conditions when either key is empty; otherwise both
	 * become equality conditions on the settings DAO.
	 */
	private Return checkAndSetEq(Map<String, Object> param) {
		Return msg = new Return();
		if(StrUtil.isNull(param.get("node_no")) || StrUtil.isNull(param.get("option_no"))){
			msg.setFailMsg("节点编码和选项编码不能为空");
			return msg;
		}
		if(!StrUtil.isNull(param.get("node_no"))){
			paperQuSettingDao.addEq("node_no",param.get("node_no"));
		}
		if(!StrUtil.isNull(param.get("option_no"))){
			paperQuSettingDao.addEq("option_no",param.get("option_no"));
		}
		return msg;
	}

	@Override
	@SuppressWarnings("unchecked")
	public ReturnMsg addQuestionSetting(Map<String, Object> param) {
		Object grid = param.get("paper_question_setting_question_grid");
		Return msg = new Return();
		// With no grid there is nothing to save, and a success message is returned.
		if(grid == null){
			return msg.msg();
		}
		List<Map<String,Object>> gridList = (List<Map<String, Object>>) grid;
		for (Map<String,Object> aData : gridList) {
			// Rows without setting_no are new: a row that matches an existing one on node, option,
			// relate_tab and relate_fk is skipped with a warning, while the rest are still saved
			// under a fresh setting_no.
			if(StrUtil.isNull(aData.get("setting_no"))){
				paperQuSettingDao.addEq("node_no", aData.get("node_no"));
				paperQuSettingDao.addEq("option_no", aData.get("option_no"));
				paperQuSettingDao.addEq("relate_tab", aData.get("relate_tab"));
				paperQuSettingDao.addEq("relate_fk", aData.get("relate_fk"));
				if(!paperQuSettingDao.queryList().isEmpty()){
					msg.setWarnMsg(aData.get("question_title")+"已存在，未再次保存");
					continue;
				}
				aData.put("setting_no", UniqueSeq.shortUUID());
				paperQuSettingDao.insert(aData);
			}else{
				// Rows that already have a setting_no are updated by that key.
				paperQuSettingDao.addEq("setting_no", aData.get("setting_no"));
				paperQuSettingDao.update(aData);
			}
		}
		return msg.msg();
	}

	@Override
	public ReturnMsg mdfQuestionSettingInit(Map<String, Object> param) {
		return null;
	}

	@Override
	public ReturnMsg mdfQuestionSetting(Map<String, Object> param) {
		return null;
	}

	@Override
	public ReturnMsg delQuestionSetting(Map<String, Object> param) {
		Return msg = new Return();		
		// At least one key is required, and when both are given a row must match both.
		if(StrUtil.isNull(param.get("node_no")) && StrUtil.isNull(param.get("setting_no"))){
			msg.setFailMsg("答题设置编码或节点编码不能为空");
			return msg.msg();
		}
		if(!StrUtil.isNull(param.get("setting_no"))){
			paperQuSettingDao.addEq("setting_no", param.get("setting_no"));		
		}
		if(!StrUtil.isNull(param.get("node_no"))){
			paperQuSettingDao.addEq("node_no", param.get("node_no"));
			
		}
		paperQuSettingDao.delete();
		return msg.msg();
	}
	

}
