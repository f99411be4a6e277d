/*
 * Question-bank service that keeps a question row in step with its child rows: choice options for
 * radio and checkbox questions, and blanks plus their enum options for blanks questions. Every
 * method sets its filters on the shared injected DAO fields just before the query, update or
 * delete that should use them, so the order of those calls matters. Add and modify both pass
 * through problemCheck first. Modify deletes all child rows and reinserts them through the same
 * insert helpers that add uses, then renames the linked exam-paper tree nodes. Delete refuses any
 * question that still has children.
 */
package com.jalnerix.disclose.question.service.imp;

import com.jalnerix.dao.DBHandleCreator;
import com.jalnerix.dao.IDao;
import com.jalnerix.dao.QuerySqlable;
import com.jalnerix.dao.callback.FieldCallback;
import com.jalnerix.dao.util.callback.RepEnum;
import com.jalnerix.disclose.question.service.IQuestionService;
import com.jalnerix.msg.Return;
import com.jalnerix.msg.ReturnMsg;
import com.jalnerix.util.json.JsonUtilOld;
import com.jalnerix.util.string.StrUtil;
import com.jalnerix.util.uuid.UniqueSeq;
import com.jalnerix.web.BaseService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service
public class QuestionServiceImp extends BaseService implements
		IQuestionService {

	/**
	 * Main question table; it also serves the parent-title lookups made inside row callbacks.
	 */
	@Autowired
	@Qualifier("Tr_QuestionsDao")
	private IDao tr_questionsdao;
	@Autowired
	@Qualifier("Tr_Question_OptionDao")
	private IDao tr_question_optiondao;

	@Autowired
	@Qualifier("Tr_Question_BlanksDao")
	private IDao tr_question_blanksdao;
	@Autowired
	@Qualifier("Tr_Question_Blank_OptionDao")
	private IDao tr_question_blank_optionDao;

	/**
	 * Exam-paper tree nodes, which point back to a question through relate_fk.
	 */
	@Autowired
	@Qualifier("Tr_Exam_Paper_QuestionDao")
	private IDao tr_Exam_Paper_QuestionDao;

	@Autowired
	@Qualifier("Sys_EnumDao")
	private IDao sys_enum;

	/**
	 * 问题库题目查询
	 * 
	 * @param param
	 */
	@Override
	public ReturnMsg queryQuestion(Map<String, Object> param) {

		// Enum translators and the parent-title callback are registered before the filters, so
		// they run on each row of the list query below.
		tr_questionsdao.addRowCallback(new RepEnum("question_type",
				"question_type"));
		tr_questionsdao.addRowCallback(new RepEnum("question_class",
				"question_class"));
		tr_questionsdao.addRowCallback(new RepEnum("applicable_scope",
				"applicable_scope"));// 添加枚举翻译
		tr_questionsdao.addFieldCallback("up_question",
				new FieldCallback<Map<String, Object>>() {

					@Override
					public void callback(String field, Object value,
							Map<String, Object> row) {
						row.put(field + "_name", "");
						// Rows without a parent keep the empty up_question_name set just above;
						// otherwise a single-row lookup by question_no on the same DAO supplies
						// the parent's title.
						if (StrUtil.isNull(value)) {
							return;
						}
						tr_questionsdao.addEq("question_no", value);
						row.put(field + "_name", tr_questionsdao.query().get(
								"question_title"));
					}

				});// 显示上级问题对应问题名称

		// Title is matched with addLike; type, class and code need exact matches, and an empty
		// parameter adds no filter.
		if (!StrUtil.isNull(param.get("question_title")))
			tr_questionsdao.addLike("question_title",
					param.get("question_title"));
		if (!StrUtil.isNull(param.get("question_type")))
			tr_questionsdao.addEq("question_type", param.get("question_type"));
		if (!StrUtil.isNull(param.get("question_class")))
			tr_questionsdao
					.addEq("question_class", param.get("question_class"));
		if (!StrUtil.isNull(param.get("question_code")))
			tr_questionsdao.addEq("question_code", param.get("question_code"));

		Return msg = new Return();

		msg.setDataList(tr_questionsdao.queryList());

		return msg.msg();
	}

	/**
	 * 添加题目
	 * 
	 * @param param
	 */
	@Override
	public ReturnMsg addQuestion(Map<String, Object> param) {
		// Invalid or duplicate input returns before any row is written.
		Return msg = problemCheck(param, "add");

		if (!msg.isSuccessflag()) {
			return msg.msg();
		}

		// The new question_seq is the key followed by a dot. With a parent it gets the parent's
		// sequence as a prefix, e.g. parent seq "P." and new key "Q" give "P.Q.". delQuestion
		// relies on this chain to find children.
		String question_no = UniqueSeq.shortUUID();
		String question_seq = question_no + ".";
		param.put("question_no", question_no); // 存入问题编号
		param.put("question_seq", question_seq); // 存入编号序列

		if (!StrUtil.isNull(param.get("up_question"))) {

			// 查询上级问题的编号序列
			tr_questionsdao.addEq("question_no", param.get("up_question"));
			String up_seq = StrUtil.trimStr(tr_questionsdao.query().get(
					"question_seq"));

			param.put("question_seq", up_seq + question_seq);
		}

		// The question row is written first, so if insertChoice later reports a duplicate option,
		// the question and its other options have already been stored.
		tr_questionsdao.insert(param);

		if ("blanks".equals(param.get("question_type"))) {
			insertBlanks(param, question_no);
			return msg.msg();
		}

		if ("checkbox".equals(param.get("question_type"))
				|| "radio".equals(param.get("question_type"))) {
			// msg is replaced by insertChoice's result, so a duplicate option value makes the
			// whole call report failure.
			msg = insertChoice(param, question_no);
		}

		return msg.msg();
	}

	/**
	 * 插入blanks问题
	 * 
	 * @param param
	 * @param question_no
	 */
	private void insertBlanks(Map<String, Object> param, String question_no) {

		// The blank entries come from the request map; each gets the new question key and its own
		// fresh blank_no before it is inserted.
		List<Map<String, Object>> tr_q_blanks = (List<Map<String, Object>>) param
				.get("tr_question_blanks");
		if (tr_q_blanks == null || tr_q_blanks.isEmpty()) {
			return;
		}

		for (Map<String, Object> aOption : tr_q_blanks) {
			aOption.put("question_no", question_no);
			aOption.put("blank_no", UniqueSeq.shortUUID());
			tr_question_blanksdao.insert(aOption);

			// Only radio and checkbox blanks carry enum options; other blank classes stop after
			// the blank row.
			if (!"checkbox".equals(aOption.get("blank_class"))
					&& !"radio".equals(aOption.get("blank_class"))) {
				continue;
			}
			String enum_list = StrUtil.trimStr(aOption.get("enum_list"));
			if (StrUtil.isNull(enum_list)) {
				continue;
			}
			// enum_list is a JSON array in the shape mdfQuestionInit builds (enum_no, enum_name,
			// up_enum). Entries with an empty up_enum are not stored, and each stored option is
			// tied to its blank through blank_no.
			List<Map<String, Object>> tr_q_b_option = JsonUtilOld
					.json2List(enum_list);
			for (Map<String, Object> b_option : tr_q_b_option) {
				if (StrUtil.isNull(b_option.get("up_enum"))) {
					continue;
				}
				b_option.put("blank_no", aOption.get("blank_no"));
				tr_question_blank_optionDao.insert(b_option);
			}

		}
	}

	/**
	 * 插入选择问题
	 * 
	 * @param param
	 * @param question_no
	 */
	private Return insertChoice(Map<String, Object> param, String question_no) {
		List<Map<String, Object>> tr_q_option = (List<Map<String, Object>>) param
				.get("tr_question_option");
		Return msg = new Return();
		if (tr_q_option == null || tr_q_option.isEmpty()) {
			return msg;
		}
		// Tracks the trimmed values already inserted for this call only, so duplicates are
		// detected within the submitted list.
		List<String> optionValue = new ArrayList<String>();
		for (Map<String, Object> aOption : tr_q_option) {
			// option_value is compared and stored trimmed; duplicates are reported and skipped while
			// later options still insert.
			if (optionValue.contains(StrUtil.trimStr(aOption.get("option_value")))) {
				msg.setFailMsg("选项值["
						+ StrUtil.trimStr(aOption.get("option_value"))
						+ "]已存在");
				continue;
			}
			optionValue.add(StrUtil.trimStr(aOption.get("option_value")));
			aOption.put("question_no", question_no);
			aOption.put("option_no", UniqueSeq.shortUUID());
			tr_question_optiondao.insert(aOption);
		}

		return msg;
	}

	/**
	 * param,用来获取提交的参数，type 新增或者 修改 检测提交的问题编号，标题，问题分类，适用范围是否为空
	 */
	private Return problemCheck(Map<String, Object> param, String type) {

		// All four required-field checks run even after one fails, so several fail messages may be
		// set on the same Return.
		Return msg = new Return();
		String question_code = StrUtil.trimStr(param.get("question_code"));
		String question_title = StrUtil.trimStr(param.get("question_title"));
		String question_class = StrUtil.trimStr(param.get("question_class"));
		String applicable_scope = StrUtil.trimStr(param
				.get("applicable_scope"));
		if (StrUtil.isNull(question_code)) {
			msg.setFailMsg("问题编号不能为空!");
		}
		if (StrUtil.isNull(question_title)) {
			msg.setFailMsg("问题标题不能为空!");
		}
		if (StrUtil.isNull(question_class)) {
			msg.setFailMsg("问题所属分类不能为空!");
		}
		if (StrUtil.isNull(applicable_scope)) {
			msg.setFailMsg("适用范围不能为空!");
		}

		// Uniqueness of question_code is checked when adding and, against the other questions, on
		// modify.
		if (type.equals("add") || type.equals("modify")) {
			// 确认问题编号是否已被其他问题使用

			tr_questionsdao.addEq("question_code", question_code);
			// On modify the question's own row is excluded, so keeping its current code is
			// allowed.
			if (type.equals("modify"))
				tr_questionsdao.addNotEq("question_no", param.get("question_no"));

			// The filter from addEq is used by this queryList, so any other row with the code
			// fails the add or modify.
			if (tr_questionsdao.queryList().size() != 0) {
				msg.setFailMsg("问题编号已经存在，请重新录入");
			}
		}

		return msg;
	}

	/**
	 * 准备修改问题初始化数据
	 */
	@Override
	public ReturnMsg mdfQuestionInit(Map<String, Object> param) {
		// Same parent-title callback as in queryQuestion, so the edit form also shows
		// up_question_name.
		tr_questionsdao.addFieldCallback("up_question",
				new FieldCallback<Map<String, Object>>() {

					@Override
					public void callback(String field, Object value,
							Map<String, Object> row) {
						row.put(field + "_name", "");
						if (StrUtil.isNull(value)) {
							return;
						}
						tr_questionsdao.addEq("question_no", value);
						row.put(field + "_name", tr_questionsdao.query().get(
								"question_title"));
					}

				});// 显示上级问题对应问题名称
		String question_no = StrUtil.trimStr(param.get("question_no"));
		tr_questionsdao.addEq("question_no", question_no);
		Map<String, Object> map = tr_questionsdao.query();

		tr_question_optiondao.addEq("question_no", question_no);
		List<Map<String, Object>> showlist = tr_question_optiondao.queryList();
		// The option and blank lists are attached to the question map only when they are
		// non-empty.
		if (!showlist.isEmpty()) {
			map.put("tr_question_option", showlist);
		}

		// Adds blank_type_name: BLANK and DESC map to display labels, and any other value is
		// copied unchanged.
		tr_question_blanksdao.addFieldCallback("blank_type",
				new FieldCallback<Map<String, Object>>() {
					@Override
					public void callback(String field, Object value,
							Map<String, Object> row) {

						if ("BLANK".equals(value)) {
							row.put(field + "_name", "空位");
							return;
						}
						if ("DESC".equals(value)) {
							row.put(field + "_name", "描述");
							return;
						}
						row.put(field + "_name", value);
					}
				});
		tr_question_blanksdao.addEq("question_no", question_no);
		tr_question_blanksdao.setOrder("display_order");
		showlist = tr_question_blanksdao.queryList(false);

		// Joins a blank's stored options to sys_enum, which rebuilds the enum_list JSON that
		// insertBlanks parses when the form is saved.
		String sql = "SELECT se.enum_no, se.enum_name, se.up_enum "
				+ "FROM tr_question_blank_option tqbo, sys_enum se  "
				+ "WHERE tqbo.enum_no = se.enum_no and tqbo.blank_no = ?";

		// One query object is reused for every blank; setSql is called on each pass before that
		// blank's blank_no parameter is added.
		QuerySqlable query = DBHandleCreator.getInstance().getQuerySql4Calc();

		for (Map<String, Object> aBlank : showlist) {
			if (!"radio".equals(aBlank.get("blank_class"))
					&& !"checkbox".equals(aBlank.get("blank_class"))) {
				continue;
			}

			// enum_list is reset to empty first, so radio and checkbox blanks with no stored
			// options still have the key.
			aBlank.put("enum_list", "");
			query.setSql(sql);
			query.add(aBlank.get("blank_no"));
			String enum_list = JsonUtilOld.formatJSONArray(dbHandle().queryList(
					query));

			if (StrUtil.isNull(enum_list)) {
				continue;
			}
			aBlank.put("enum_list", enum_list);
		}
		if (!showlist.isEmpty()) {
			map.put("tr_question_blanks", showlist);
		}

		Return msg = new Return();
		msg.setDataTable(map);

		return msg.msg();
	}

	/**
	 * 修改题目
	 * 
	 * @param param
	 */
	@Override
	public ReturnMsg mdfQuestion(Map<String, Object> param) {
		Return msg = problemCheck(param, "modify");

		if (!msg.isSuccessflag()) {
			return msg.msg();
		}

		// Only the row whose question_no was submitted is updated, after problemCheck has passed.
		tr_questionsdao.addEq("question_no", param.get("question_no"));
		tr_questionsdao.update(param);

		if ("blanks".equals(param.get("question_type"))) {
			mdfBlanks(param);
		}

		if ("checkbox".equals(param.get("question_type"))
				|| "radio".equals(param.get("question_type"))) {
			// A failed option insert returns before mdfQuestionTree, but by then the question
			// update and the option delete and reinsert have already run.
			msg = mdfChoice(param);
			if (!msg.isSuccessflag()) {
				return msg.msg();
			}
		}

		// 问题修改后模拟树
		mdfQuestionTree(param);
		return msg.msg();
	}

	/**
	 * 问题修改后模拟树
	 * 
	 * @param param
	 */
	private void mdfQuestionTree(Map<String, Object> param) {

		// 问题修改后模拟树修改
		tr_Exam_Paper_QuestionDao.addEq("relate_fk", param.get("question_no"));
		// The tree nodes are renamed only when at least one node references this question.
		List<Map<String, Object>> treeList = tr_Exam_Paper_QuestionDao
				.queryList(false);

		if (treeList.size() > 0) {
			Map<String, Object> titleMap = new HashMap<String, Object>();
			titleMap.put("node_name", param.get("question_title"));
			tr_Exam_Paper_QuestionDao.addEq("relate_fk",
					param.get("question_no"));
			tr_Exam_Paper_QuestionDao.update(titleMap);
		}
	}

	/**
	 * 修改blank问题
	 * 
	 * @param param
	 */
	private void mdfBlanks(Map<String, Object> param) {
		// Blank options are removed per blank before the blanks themselves, because a blank's
		// options can only be found through its blank_no.
		tr_question_blanksdao.addEq("question_no", param.get("question_no"));
		List<Map<String, Object>> blankList = tr_question_blanksdao
				.queryList();
		for (Map<String, Object> aBlank : blankList) {
			tr_question_blank_optionDao.addEq("blank_no",
					aBlank.get("blank_no"));
			tr_question_blank_optionDao.delete();
		}
		tr_question_blanksdao.addEq("question_no", param.get("question_no"));
		tr_question_blanksdao.delete();

		List<Map<String, Object>> tr_q_blanks = (List<Map<String, Object>>) param
				.get("tr_question_blanks");
		if (tr_q_blanks == null || tr_q_blanks.isEmpty()) {
			return;
		}
		// Reinsertion uses insertBlanks, so every blank gets a new blank_no on each modify, while
		// the question key stays the same.
		insertBlanks(param, StrUtil.trimStr(param.get("question_no")));

	}

	/**
	 * 修改 选择问题
	 * 
	 * @param param
	 */
	private Return mdfChoice(Map<String, Object> param) {
		tr_question_optiondao.addEq("question_no", param.get("question_no"));
		// All options are deleted before the null check, so submitting no options clears the
		// question's options.
		tr_question_optiondao.delete();

		Return msg = new Return();
		List<Map<String, Object>> tr_q_option = (List<Map<String, Object>>) param
				.get("tr_question_option");
		if (tr_q_option == null || tr_q_option.isEmpty()) {
			return msg;
		}

		// Reinserted options get new option_no values, and the duplicate-value check runs again.
		return insertChoice(param, StrUtil.trimStr(param.get("question_no")));
	}

	/**
	 * 根据问题主键删除问题
	 * 
	 * @param param
	 */
	@Override
	public ReturnMsg delQuestion(Map<String, Object> param) {
		// The question keys to delete arrive as a list of row maps under the key checkbox.
		List<Map<String, Object>> questionListMap = (List<Map<String, Object>>) param
				.get("checkbox");
		Return msg = new Return();
		// Auto-rollback is turned off before any deletion, alongside the warnings this loop may
		// set.
		msg.setAutoRollback(false);
		Map<String, Object> question = null;
		if (questionListMap == null) {
			msg.setFailMsg("请选择要删除的问题");
			return msg.msg();
		}
		// Entries without question_no are ignored.
		for (Map<String, Object> map : questionListMap) {
			if (StrUtil.isNull(map.get("question_no"))) {
				continue;
			}

			// 检查是否存在下级，存在下级，不做删除处理
			tr_questionsdao.addEq("question_no", map.get("question_no"));
			question = tr_questionsdao.query();
			String question_seq = StrUtil.trimStr(question.get("question_seq"));
			// Any other row whose question_seq matches this question's sequence through addLikeR
			// counts as a descendant, since child sequences are built as the parent's sequence
			// plus their own key.
			tr_questionsdao.addLikeR("question_seq", question_seq);
			tr_questionsdao.addNotEq("question_no", map.get("question_no"));
			if (!tr_questionsdao.queryList().isEmpty()) {
				// A question with children is skipped with a warning, and the loop goes on to the
				// next selected question.
				msg.setWarnMsg(question.get("question_title") + "["
						+ question.get("question_code") + "]存在下级，未进行删除");
				continue;
			}

			// The filter is set again here because the lookups above have already used the
			// previous one.
			tr_questionsdao.addEq("question_no", map.get("question_no"));
			tr_questionsdao.delete();
		}

		return msg.msg();
	}

	/**
	 * 查询指定问题
	 * 
	 * @param param
	 */
	@Override
	public ReturnMsg queryQuestion4Ajax(Map<String, Object> param) {
		// The question title and key are renamed name and code for the select control, and the
		// list is sorted by name.
		tr_questionsdao.addAs("question_title", "name");
		tr_questionsdao.addAs("question_no", "code");
		if (!StrUtil.isNull(param.get("question_code")))
			tr_questionsdao.addEq("question_code", param.get("question_code"));
		if (!StrUtil.isNull(param.get("question_title")))
			tr_questionsdao.addLike("question_title",
					param.get("question_title"));
		if (!StrUtil.isNull(param.get("question_class")))
			tr_questionsdao
					.addEq("question_class", param.get("question_class"));
		if (!StrUtil.isNull(param.get("question_type")))
			tr_questionsdao.addEq("question_type", param.get("question_type"));
		Map<String, Object> map = new HashMap<String, Object>();

		tr_questionsdao.setOrder("name");

		// The result is one map holding the option list plus select settings, added as the single
		// entry of the data list.
		map.put("leftSelect", tr_questionsdao.queryList(false));
		map.put("ajaxtype", "select");
		map.put("blankline", false);
		Return msg = new Return();
		msg.getDataList().add(map);

		return msg.msg();
	}

}
