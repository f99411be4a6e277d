/*
 * Returns the question nodes of one paper, ordered by display_order, optionally only those whose
 * up_node is a given node. Node names longer than 18 characters are cut by a field callback, and
 * the paper number is echoed back in the data table.
 */
package com.jalnerix.disclose.paper.service.imp;

import com.jalnerix.dao.IDao;
import com.jalnerix.dao.callback.FieldCallback;
import com.jalnerix.disclose.paper.service.IPaperSettingsService;
import com.jalnerix.msg.Return;
import com.jalnerix.msg.ReturnMsg;
import com.jalnerix.util.string.StrUtil;
import com.jalnerix.web.BaseService;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service
public class PaperSettingsServiceImp extends BaseService implements
		IPaperSettingsService {

	@Autowired
	@Qualifier("Tr_Exam_Paper_QuestionDao")
	private IDao tr_Exam_Paper_QuestionDao;

	@Override
	public ReturnMsg queryQuestion4Paper(Map<String, Object> param) {
		// 节点名称超过18个字符时截断显示
		tr_Exam_Paper_QuestionDao.addFieldCallback("node_name",
				new FieldCallback<Map<String, Object>>() {
					@Override
					public void callback(String field, Object value,
							Map<String, Object> t) {
						if (StrUtil.isNull(value)) {
							return;
						}
						// Length is measured after trimStr, so a 25-character name keeps its first
						// 18 characters while one of 18 or fewer is left unchanged.
						if (StrUtil.trimStr(value).length() <= 18) {
							return;
						}
						t.put(field, StrUtil.trimStr(value).substring(0, 18));
					}
				});
		// Without node_no every node of the paper is listed; with it, only nodes whose up_node
		// equals it.
		if (!StrUtil.isNull(param.get("node_no"))) {
			tr_Exam_Paper_QuestionDao.addEq("up_node", param.get("node_no"));
		}
		tr_Exam_Paper_QuestionDao.addEq("exam_paper_no",
				param.get("exam_paper_no"));
		tr_Exam_Paper_QuestionDao.setOrder("display_order");
		Return msg = new Return();
		msg.setDataList(tr_Exam_Paper_QuestionDao.queryList(false));
		// The paper number goes back with the list in the data table.
		msg.getDataTable().put("exam_paper_no", param.get("exam_paper_no"));
		return msg.msg();
	}

}
