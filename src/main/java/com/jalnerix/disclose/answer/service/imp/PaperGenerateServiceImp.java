/*
 * Builds the combined questionnaire for a policy and stores the answers given to it. generatePaper
 * picks the papers for each insured: a fixed base paper plus papers linked to the insured's risk
 * codes that are valid today. It loads each paper through IPaper and merges every node for the
 * policyholder (tbr) and for each insured (bbr) in one PaperMerge. It then overlays answers
 * already saved for the policy. savePaper replaces all stored answer rows for the policy, giving
 * each answering person one answer number.
 */
package com.jalnerix.disclose.answer.service.imp;

import com.jalnerix.cache.CacheManager;
import com.jalnerix.dao.DBHandleCreator;
import com.jalnerix.dao.IDao;
import com.jalnerix.dao.QuerySqlable;
import com.jalnerix.dao.UpdateSqlable;
import com.jalnerix.dao.callback.RowCallback;
import com.jalnerix.disclose.answer.pojo.Question;
import com.jalnerix.disclose.answer.service.IPaper;
import com.jalnerix.disclose.answer.service.IPaperGenerateService;
import com.jalnerix.disclose.answer.util.PaperMerge;
import com.jalnerix.log.Ulog;
import com.jalnerix.msg.Return;
import com.jalnerix.msg.ReturnMsg;
import com.jalnerix.util.date.DateUtil;
import com.jalnerix.util.json.JsonUtilOld;
import com.jalnerix.util.string.StrUtil;
import com.jalnerix.util.uuid.UniqueSeq;
import com.jalnerix.web.BaseService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * 问卷生成
 * 
 *
 */
@Service
public class PaperGenerateServiceImp extends BaseService implements IPaperGenerateService{
	@Autowired @Qualifier ("Tr_Exam_PaperDao")
	private IDao paperDao;
	@Autowired @Qualifier ("Tr_Exam_Paper_AnswerDao")
	private IDao answerDao;
	@Autowired @Qualifier ("Tr_Exam_Paper_Ans_ResultDao")
	private IDao ansResultDao;
	@Autowired @Qualifier ("Tr_Insure_ExampaperDao")
	private IDao riskPaperDao;

	@Autowired
	private IPaper paper;
	
	/* (non-Javadoc)
	 * @see com.jalnerix.disclose.answer.service.IPaperGenerateService#generatePaper()
	 */
	@SuppressWarnings("unchecked")
	@Override
	public ReturnMsg generatePaper(Map<String, Object> param) {
		//缓存请求数据
		CacheManager.put("people_"+param.get("policy_uuid"), param);
		
		Map<String, Object> tbr = (Map<String, Object>) param.get("tbr");
		List<Map<String, Object>> bbrList = (List<Map<String, Object>>) param.get("bbr");
		PaperMerge paperMerge = new PaperMerge();
		//合并投保人/被保人问卷
		List<Map<String, Object>> riskList = null;
		List<String> riskPaper = new ArrayList<>();
		// param must carry a non-null bbr list. The loop builds a new paper list for each insured,
		// and all of them feed the same paperMerge.
		for (Map<String, Object> bbr : bbrList) {
			riskList = (List<Map<String, Object>>) bbr.get("risk");
			// The list is reused across insureds. Clearing it stops one insured's risk papers from
			// being merged for the next insured.
			riskPaper.clear();
			riskPaper.add("rOnGjaWm"); //基本问卷
			initRiskPaper(riskList,riskPaper);
			for (String exam_paper_no : riskPaper) {
				List<Map<String, Object>> paperRst = paper.initPaper(exam_paper_no);
				for (Map<String, Object> aNode : paperRst) {
					paperMerge.mergePaper(aNode, tbr, "TBR");
					paperMerge.mergePaper(aNode, bbr, "BBR");
				}
			}
		}
		//对回答问题进行初始化
		String sql="SELECT tepa.answer_person,tepar.*     "+
					"FROM tr_exam_paper_answer tepa, tr_exam_paper_ans_result tepar    "+
					"WHERE tepa.answer_no = tepar.answer_no AND tepa.policy_uuid = ?";
		// Keys are sorted strings built from six row fields. For example, person P, paper E1, node
		// N3, question Q7, answer code A and order 2 give P_E1_N3_Q7_A_2. When a key repeats, the
		// later row overwrites the earlier one.
		final Map<String, String> paperAnswerResult = new ConcurrentSkipListMap<String, String>();
		QuerySqlable query = DBHandleCreator.getInstance().getQuerySql4Calc();
		query.setSql(sql);
		query.add(param.get("policy_uuid")); //添加保单号
		query.addRowCallback(new RowCallback<Map<String, Object>>(){

			@Override
			public void callback(Map<String, Object> row, List<? extends Map<String, Object>> data, int index) {
				String key = row.get("answer_person")+"_"+row.get("exam_paper_no")+"_"+
						row.get("node_no")+"_"+row.get("question_no")+"_"+
						row.get("answer_code")+"_"+row.get("display_order");
				if(paperAnswerResult.keySet().contains(key)){
					Ulog.debug("["+key+"]重复了");
				}
				paperAnswerResult.put(key, StrUtil.trimStr(row.get("answer_content")));
			}
			
		});
		// The return value is not used. Rows reach paperAnswerResult only through the row callback
		// above.
		this.dbHandle().queryList(query);
		//对回答问题进行初始化结束
		
		Return msg = new Return();
		//合并的问卷进行初始化
		List<Question<String, Object>> paper = paperMerge.getPaper();
		//对每个问题进行结尾输出
		for (Question<String, Object> aNode : paper) {
			//TBR
			paperMerge.initAnswer(aNode,tbr,"TBR");
			//BBR
			for (Map<String, Object> bbr : bbrList) {
				// initAnswer runs for every insured on every merged node. The policyholder is
				// handled first, just above.
				paperMerge.initAnswer(aNode,bbr,"BBR");
				// The risk list was only needed for picking papers. Removing it again on later
				// nodes does nothing.
				bbr.remove("risk");
			}
			// These definition lists are removed only after initAnswer has run on the node, so
			// they are left out of the returned paper.
			aNode.remove("node_setting");
			aNode.remove("node_show");
			aNode.remove("blank_list");
			aNode.remove("question_option");
			//答案回答结果
			if(!paperAnswerResult.isEmpty()){
				// Saved answers are applied only when the policy already has stored results.
				paperMerge.initAnswerResult(aNode,paperAnswerResult);
			}
		}
		msg.getDataTable().put("paper", paper);
		// The merged answering persons are returned next to the paper.
		msg.getDataTable().put("answer", paperMerge.getAllAnswerMan());
		Ulog.debug(JsonUtilOld.formatJSONObject(msg.getDataTable()));
		return msg.msg();
	}
	/**
	 * 初始化被保人风险关联问卷
	 * @param riskList
	 * @param riskPaper
	 */
	private void initRiskPaper(List<Map<String, Object>> riskList,List<String> riskPaper) {
		// With no risks, the insured gets only the base paper.
		if(riskList == null || riskList.isEmpty()){
			return;
		}
		for (Map<String, Object> aRisk : riskList) {
			// All risk codes go into one IN filter, so a single query returns every linked paper.
			riskPaperDao.addIn("policy_id", StrUtil.trimStr(aRisk.get("insurence_code")));
		}
		// Only papers whose start_date and end_date window contains the current system date are
		// kept.
		riskPaperDao.addBetween(DateUtil.sysDate(), "start_date", "end_date"); //加入有效期
		for (Map<String, Object> aPaper : riskPaperDao.queryList(false)) {
			// Papers already in the list, including the base paper, are not added twice.
			if(!riskPaper.contains(aPaper.get("exam_paper_no"))){
				riskPaper.add(StrUtil.trimStr(aPaper.get("exam_paper_no")));
			}
		}
	}
	@SuppressWarnings("unchecked")
	@Override
	public ReturnMsg savePaper(Map<String, Object> param) {
		//删除所有
		answerDao.addEq("policy_uuid", param.get("policy_uuid"));
		// The old answer rows are read before deletion. They supply policy_uuid_1 and party_uuid
		// when the new answer rows are built below.
		List<Map<String, Object>> li = answerDao.queryList();
		if(li.size()>0){
			// Result rows are deleted through a join on the answer table, so this must run while
			// the answer rows still exist.
			String delsql = " delete result from tr_exam_paper_ans_result result , tr_exam_paper_answer answer where result.answer_no = answer.answer_no " +
                            " and answer.policy_uuid=? ";
			UpdateSqlable update = DBHandleCreator.getInstance().getUpdateSql();
			update.add(param.get("policy_uuid"));
			update.setSql(delsql);
			this.dbHandle().update(update);
			
			answerDao.addEq("policy_uuid", param.get("policy_uuid"));
			answerDao.delete();
		}
		Map<String,String> answer_person = new HashMap<String,String>();
		List<Map<String, Object>> answer_result = (List<Map<String, Object>>) param.get("answer_result");
		// answer_result must be a non-null list.
		for(Map<String, Object> aResult: answer_result){
			// Each distinct trimmed answer_person gets one short UUID, shared by all of that
			// person's rows. For example, rows for A, A and B produce two answer numbers, and the
			// first two rows share one.
			if(StrUtil.isNull( answer_person.get(StrUtil.trimStr(aResult.get("answer_person"))) )){
				answer_person.put(StrUtil.trimStr(aResult.get("answer_person")), UniqueSeq.shortUUID());
			}
			aResult.put("answer_no", answer_person.get(StrUtil.trimStr(aResult.get("answer_person"))));
			//为重复问题答案设置默认值"N"
			if(StrUtil.isNull(aResult.get("is_repeat"))){
				aResult.put("is_repeat", "N");
			}
			ansResultDao.insert(aResult);
		}
		// A new map per person, so policy_uuid_1 and party_uuid only come from that person's earlier row.
		for(String key:answer_person.keySet()){
			Map<String,Object> answer = new HashMap<String,Object>();
			answer.put("answer_person", key);
			// If a person had several old rows, the values from the last matching row are kept.
			for(Map<String, Object> polMap : li){
				if(polMap.get("answer_person").equals(key)){
					answer.put("policy_uuid_1", polMap.get("policy_uuid_1"));
					answer.put("party_uuid", polMap.get("party_uuid"));
				}
			}
			answer.put("answer_no", answer_person.get(key));
			answer.put("policy_uuid", param.get("policy_uuid"));
			// Each answer row is stamped with the current system date.
			answer.put("answer_date", DateUtil.sysDate());
			answerDao.insert(answer);
		}
		return new Return().msg();
	}
}
