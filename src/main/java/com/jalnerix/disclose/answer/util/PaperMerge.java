/*
 * Builds one merged questionnaire from per-person question nodes, then fills the kept nodes with
 * per-person answer structures. Callers run mergePaper for each node and person. A child is
 * dropped unless its up_node is already in showNode, so parents must be merged before their
 * children. mergePaper filters nodes with isShow, folds matching questions together through
 * mergeQuestion, and inserts new nodes with addQuestionToPaper. It shares title, titleMaxIndex,
 * maxIndex, allQuestionSeq and nodeConvert as running state. Afterwards initAnswer builds each
 * person's blanks or options on the paper's nodes, and initAnswerResult fills them from a flat map
 * of saved values.
 */
package com.jalnerix.disclose.answer.util;

import com.jalnerix.disclose.answer.pojo.Question;
import com.jalnerix.util.CollectionUtil;
import com.jalnerix.util.string.StrUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PaperMerge {
	// 记录标题位置
	private Map<String, Integer> titleMaxIndex = new LinkedHashMap<String, Integer>();

	/**
	 * Current title path, with each level's depict joined by "#", for example "A#B". initTitle
	 * sets it, and addQuestionToPaper reads it to pick where the next node goes.
	 */
	private String title = "";

	// 存储最终拼接试卷
	private List<Question<String, Object>> paper = new ArrayList<Question<String, Object>>();

	// 查找试卷节点用的临时列表
	private List<Question<String, Object>> subList = new ArrayList<Question<String, Object>>();

	// 已展示显示生成的node
	private List<String> showNode = new ArrayList<String>();

	// 所有题号,每条记录以"#"开头
	private String allQuestionSeq = "#";
	// 存储被合并后的问题
	private Map<String, String> nodeConvert = new HashMap<String, String>();

	/**
	 * Copies of each person who answers a radio or checkbox node, with the name prefixed by "(投)"
	 * or "(被)". answerManList keeps a person from being added twice.
	 */
	private List<Map<String, Object>> allAnswerMan = new ArrayList<Map<String, Object>>();

	private List<String> answerManList = new ArrayList<String>();

	/**
	 * Count of nodes added minus nodes removed. A title path seen for the first time with no "#"
	 * is placed at this index, which is the end of the paper.
	 */
	private int maxIndex = 0;

	
	public List<Question<String, Object>> getPaper() {
		return paper;
	}

	
	public List<Map<String, Object>> getAllAnswerMan() {
		return allAnswerMan;
	}

	/**
	 * 
	 * @param aNode 节点问题
	 * @param person 回答问题的人
	 * @param personType 回答的人类型
	 */
	public void mergePaper(Map<String, Object> aNode, Map<String, Object> person, String personType) {

		// Level "0" nodes never reach the paper and are not recorded anywhere.
		if ("0".equals(aNode.get("node_level")))
			return;
		Question<String, Object> paperNode = new Question<String, Object>(aNode);
		// Each call wraps the raw node anew and records only the current person as an answerer, so
		// merges below must add answerers to the node already on the paper.
		paperNode.addAnswer(StrUtil.trimStr(person.get("person_no")));

		// If the parent was folded into another question by mergeQuestion, the node is re-pointed
		// at that question's node_no, so the showNode check below finds a shown parent.
		if (nodeConvert.keySet().contains(aNode.get("up_node")) && !Boolean.TRUE.equals(paperNode.get("setting_flag"))) {
			paperNode.put("up_node", nodeConvert.get(aNode.get("up_node")));
		}

		// 父节点已经隐藏，节点也隐藏
		if (!"1".equals(paperNode.get("node_level")) && !showNode.contains(paperNode.get("up_node")))
			return;
		// answer_object is a comma-joined list of person types, and the check is a substring match
		// against it.
		if (StrUtil.trimStr(aNode.get("answer_object")).indexOf(personType) < 0)
			return;

		List<Map<String, Object>> showList = (List<Map<String, Object>>) paperNode.get("node_show");
		// The node is kept when it has no show rules. With rules, it is kept only if they pass,
		// and it is then forced to start as SHOW.
		if (showList != null && !showList.isEmpty()) {
			if (!isShow(paperNode, person, personType))
				return;
			paperNode.put("initial_state", "SHOW");
		}

		// The node is already shown or already on the paper, so this person is merged into the
		// existing entry instead of a second copy being inserted.
		if (showNode.contains(paperNode.get("node_no"))
				|| (paper.contains(paperNode) && !Boolean.TRUE.equals(paperNode.get("setting_flag")))) {
			// 查找被合并的题目
			Question<String, Object> existsNode = findPaperNode(paperNode);
			if (existsNode == null)
				return;
			// Appends this person type, so a node answered by two types ends up with answer_object
			// like "TBR,X".
			existsNode.put("answer_object",
					StrUtil.trimStr(existsNode.get("answer_object")) + "," + personType);
			existsNode.addAnswer(paperNode.getAnswer());
			// 隐藏转显示
			if ("HIDE".equals(existsNode.get("initial_state")))
				existsNode.put("initial_state", paperNode.get("initial_state"));

			// Only titles and groups go further, so that the title path points back at them and
			// later children are placed under them.
			if (!"TITLE".equals(paperNode.get("type")) && !"GROUP".equals(paperNode.get("type")))
				return;
			showNode.add(StrUtil.trimStr(paperNode.get("node_no")));
			initTitle(paperNode);
			return;
		}

		// 先合并投保人，被保人问题,如果存在setting配置集合存在，暂时不合并
		if (!StrUtil.isNull(paperNode.get("question_seq")) && !Boolean.TRUE.equals(paperNode.get("setting_flag")))
			mergeQuestion(paperNode);

		// The title path must be updated before insertion, so that a title node itself lands under
		// its own path.
		if ("TITLE".equals(paperNode.get("type")) || "GROUP".equals(paperNode.get("type")))
			initTitle(paperNode);

		// 已合并到试卷，并记录到已显示节点
		showNode.add(StrUtil.trimStr(paperNode.get("node_no")));
		// After insertion, a node with a question_seq is appended to allQuestionSeq as
		// "seq|serno_key#", which mergeQuestion and parseAllQuestionSeq later search.
		addQuestionToPaper(paperNode);

		// 记录问题集合
		if (!StrUtil.isNull(paperNode.get("question_seq")))
			allQuestionSeq += paperNode.get("question_seq") + "|" + paperNode.get("serno_key") + "#";
	}

	private void initTitle(Question<String, Object> paperNode) {
		// When the path already ends with this depict, it is left unchanged.
		if (title.endsWith(StrUtil.trimStr(paperNode.get("depict"))))
			return;
		String[] titleArr = title.split("#");
		int titleIndex = Integer.parseInt(StrUtil.trimStr(paperNode.get("node_level")));
		// Levels below 2 start a new top-level path. Level 0 never gets here because mergePaper
		// returns first.
		if (titleIndex < 2) {
			title = StrUtil.trimStr(paperNode.get("depict"));
		} else {
			// Level n keeps the ancestor path of segments 0 to n-2 and appends this depict. For
			// example, level 3 with title "A#B" becomes "A#B#X". This assumes the title already has
			// n-1 segments.
			title = String.join("#", Arrays.asList(titleArr).subList(0, titleIndex - 1)) + "#"
					+ StrUtil.trimStr(paperNode.get("depict"));
		}
	}
	
	/**
	 * 合并被保人、投保人问题
	 * 
	 * @param paperNode
	 */
	private void mergeQuestion(Question<String, Object> paperNode) {
		// 查找被合并问题
		if (allQuestionSeq.indexOf("#" + StrUtil.trimStr(paperNode.get("question_seq")) + "|") >= 0) {
			// This is the same question_seq seen before, for another person type. The new node
			// takes over the earlier node's answer types and answerers. The earlier node and the
			// nodes named in its node_setting relate_fk values are then taken off the paper, and
			// mergePaper inserts the new node in their place.
			String serno_key = parseAllQuestionSeq("#" + StrUtil.trimStr(paperNode.get("question_seq")) + "|");
			Map<String, Object> up_question = new HashMap<String, Object>();
			up_question.put("serno_key", serno_key);
			// 查找被合并问题题目
			Question<String, Object> findQuestion = findPaperNode(up_question);
			if (findQuestion == null)
				return;

			// 合并投保人和被保人问题
			paperNode.put("answer_object", StrUtil.trimStr(paperNode.get("answer_object")) + ","
					+ StrUtil.trimStr(findQuestion.get("answer_object")));
			paperNode.addAnswer(findQuestion.getAnswer());

			// 移除被合并节点问题
			removeQuestionFromPaper(findQuestion);

			// 移除父子类合并
			List<Map<String, Object>> settingList = (List<Map<String, Object>>) findQuestion.get("node_setting");
			for (Map<String, Object> aSetting : settingList) {
				up_question.clear();
				up_question.put("node_no", aSetting.get("relate_fk"));
				// 查找被合并问题题目并删除
				removeQuestionFromPaper(findPaperNode(up_question));
			}
			return;
		}

		// 父节点与子节点合并
		String question_seq = StrUtil.trimStr(paperNode.get("question_seq"));
		// Otherwise the code looks for an ancestor question. A seq with one segment, such as "3",
		// has no parent and is left alone.
		int seqLength = question_seq.split("\\.").length;
		if (seqLength < 2)
			return;
		int index = -1;
		question_seq = question_seq.substring(0, question_seq.lastIndexOf("."));
		// This walks up one segment per pass. For "1.2.3" it tries "#1.2.|" and then "#1.|". When
		// no "." is left, the same prefix is searched again until the loop ends.
		for (int i = 0; i < seqLength; i++) {
			// Searches for the parent's whole entry "#" + seq + ".|", for example "#1.2.|" when the
			// question is "1.2.3". This only matches entries whose recorded seq ends with a dot.
			index = allQuestionSeq.indexOf("#" + question_seq + ".|");
			if (index >= 0) {
				String serno_key = parseAllQuestionSeq("#" + question_seq + ".|");
				Map<String, Object> up_question = new HashMap<String, Object>();
				up_question.put("serno_key", serno_key);
				// 查找上级问题题目
				Question<String, Object> upQuestion = findPaperNode(up_question);
				if (upQuestion == null)
					return;

				// 合并到上级问题题目
				upQuestion.put("answer_object",
						StrUtil.trimStr(upQuestion.get("answer_object")) + ","
								+ StrUtil.trimStr(paperNode.get("answer_object")));
				// The ancestor gains this node's answer types and answerers. nodeConvert records
				// the redirect so that this node's children are re-parented to the ancestor in
				// mergePaper. The node itself is still inserted afterwards.
				upQuestion.addAnswer(paperNode.getAnswer());
				nodeConvert.put(StrUtil.trimStr(paperNode.get("node_no")),
						StrUtil.trimStr(upQuestion.get("node_no")));
				break;
			}
			index = question_seq.lastIndexOf(".");
			if (index > 0)
				question_seq = question_seq.substring(0, index);
		}

	}

	/**
	 * 添加问题到试卷,如果是根节点直接添加，如果是子节点则插入到树中
	 * 
	 * @param paperNode 节点问题
	 */
	private void addQuestionToPaper(Question<String, Object> paperNode) {
		// titleMaxIndex holds the position of the last node under each path. A new nested path
		// starts one after its parent's position, which requires the parent path to have an entry
		// already. A known path moves one further on.
		if (titleMaxIndex.get(title) == null) {
			titleMaxIndex.put(title, maxIndex);
			if (title.indexOf("#") > 0) {
				titleMaxIndex.put(title,
						titleMaxIndex.get(title.substring(0, title.lastIndexOf("#"))) + 1);
			}

		} else {
			titleMaxIndex.put(title, titleMaxIndex.get(title) + 1);
		}

		String[] titleArray = title.split("#");
		for (int i = 0; i < titleArray.length - 1; i++) {
			// Each ancestor title path's index is bumped too, because inserting under a child title
			// shifts everything after it.
			String titlePath = String.join("#", Arrays.copyOf(titleArray, i + 1));
			titleMaxIndex.put(titlePath, titleMaxIndex.get(titlePath) + 1);
		}
		// Trace from an empty paper: "A" new gives 0. "A" again gives 1. "A#B" new gives 2, and
		// "A" is bumped to 2. The next "A#B" node gives 3.
		paper.add(titleMaxIndex.get(title), paperNode);
		maxIndex++;

	}

	/**
	 * 移除问题
	 * @param paperNode
	 */
	private void removeQuestionFromPaper(Question<String, Object> paperNode) {
		if(paperNode == null)
			return;
		// The lookup uses a probe that carries only node_no, so the match depends on Question's
		// equality for that key.
		Question<String, Object> removeQ = new Question<String, Object>();
		removeQ.put("node_no",paperNode.get("node_no"));
		paper.remove(removeQ);
		showNode.remove(paperNode.get("node_no"));
		maxIndex--;
		boolean before = false;
		// LinkedHashMap iterates in insertion order, so every path recorded at or after the
		// current title moves back one position, and paths recorded earlier are left unchanged.
		for(String key : titleMaxIndex.keySet()){
			if(key.equals(title))
				before = true;
			if(before)
				titleMaxIndex.put(key, titleMaxIndex.get(key) - 1);
		}
	}

	private String parseAllQuestionSeq(String question_seq) {
		// The first occurrence is used. Callers check that the entry exists before calling, so
		// index is never -1 here.
		int index = allQuestionSeq.indexOf(question_seq);
		// Takes the text after the matched "#question_seq|" up to the next "#". Entries look like
		// "#1.2|K7#", which gives "K7".
		String serno_key = allQuestionSeq.substring(index + 1, allQuestionSeq.length());
		// Skipping the leading "#" at index + 1 means that the next "#" found is the end of this
		// entry and not its start.
		return serno_key.substring(serno_key.indexOf("|") + 1, serno_key.indexOf("#"));
	}

	/**
	 * Searching for a one-element sublist returns the first paper entry equal to a probe built
	 * from the given map. The probe can carry node_no or serno_key. The subList field is reused,
	 * so this method is not reentrant.
	 */
	private Question<String, Object> findPaperNode(Map<String, Object> paperNode) {
		subList.clear();
		subList.add(new Question<String, Object>(paperNode));
		int existsNodeIndex = Collections.indexOfSubList(paper, subList);
		if (existsNodeIndex == -1)
			return null;
		Question<String, Object> existsNode = paper.get(existsNodeIndex);
		return existsNode;
	}

	/**
	 * 判断问题是否出题
	 * @param aQuestion 检测那个问题
	 * @param person 回答问题的人
	 * @param answerType 回答的人类型
	 * */
	public static boolean isShow(Map<String, Object> aQuestion, Map<String, Object> person, String answerType) {
		List<Map<String, Object>> showList = (List<Map<String, Object>>) aQuestion.get("node_show");
		// With no rules the result is false, so callers check for rules before calling.
		if(showList == null || showList.isEmpty())
			return false;
		
		boolean showFlag = true;
		// Only rules whose answer_object equals the person type count. Every counted rule must
		// pass, and when no rule counts the result is true.
		for (Map<String, Object> aShowSetting : showList) {
			if (!answerType.equals(aShowSetting.get("answer_object")))
				continue;
			showFlag = showFlag && comparePerson(aShowSetting, person);
			if (!showFlag)
				break;
		}
		return showFlag;
	}

	private static boolean comparePerson(Map<String, Object> showSetting, Map<String, Object> person) {
		int age;
		int startAge;
		int endAge;
		// A SHOW rule on sex passes only for a matching person_sex. A HIDE rule passes only for a
		// non-matching one.
		if("SEX".equals(showSetting.get("compare_object"))){
			if (showSetting.get("start_value").equals(person.get("person_sex"))){
				return "SHOW".equals(showSetting.get("show_hide"));
			}
			return "HIDE".equals(showSetting.get("show_hide"));
		}
		if("AGE".equals(showSetting.get("compare_object"))){
			age = Integer.parseInt(StrUtil.trimStr(person.get("person_age")));
			startAge = Integer.parseInt(StrUtil.trimStr(showSetting.get("start_value")));
			endAge = Integer.parseInt(StrUtil.trimStr(showSetting.get("end_value")));
			// The range includes both ends. With start 18 and end 60, age 30 passes a SHOW rule,
			// while age 70 fails it and passes a HIDE rule.
			if ( startAge <= age && age <= endAge )
				return "SHOW".equals(showSetting.get("show_hide"));
			return "HIDE".equals(showSetting.get("show_hide"));
		}
		// A compare_object other than SEX or AGE always fails, which hides the node.
		return false;
	}
	
	
	
	/**
	 * 初始化单元格，如果值和来源于答案
	 * @param aNode 节点问题
	 * @param answerResult 经过合并后的答案
	 */
	public void initAnswerResult(Question<String, Object> aNode, Map<String, String> answerResult) {
		if ("TITLE".equals(aNode.get("type")) || "GROUP".equals(aNode.get("type")))
			return;
		
		Map<String,Object> answer = (Map<String, Object>) aNode.get("answer");
		if(answer == null || answer.isEmpty())
			return;
		
		String key = "";
		List<Map<String, Object>> questionList;
		List<Map<String, Object>> grid;
		int gridIndex = -1;
		for(String answer_person : answer.keySet()){
			Map<String,Object> aPerson = (Map<String, Object>) answer.get(answer_person);
			
			// a short answer holds the question's text, not a list of blanks
			if(!(aPerson.get(aNode.get("type")) instanceof List))
				continue;
			questionList = (List<Map<String, Object>>)aPerson.get(aNode.get("type"));
			grid = new ArrayList<Map<String,Object>>();
			for(Map<String, Object> ablank : questionList){
				//说明,跳过，有前台解析
				if("DESC".equals(ablank.get("blank_type")))
					continue;
				// The lookup key is person_examPaper_node_relateFk_answerCode, for example
				// "P1_E1_N5_R2_C3". One value or a row index follows it.
				key = answer_person + "_" +aNode.get("exam_paper_no") + "_" + aNode.get("node_no") + "_" +
						aNode.get("relate_fk") + "_" + ablank.get("answer_code");
				// Non-repeating nodes have one value under the "_0" suffix. Each value found is
				// removed from answerResult, so that only values not consumed by a node remain
				// there.
				if(!"Y".equals(aNode.get("is_repeat"))){
					key += "_0";
					ablank.put("value", StrUtil.trimStr(answerResult.get(key)));
					answerResult.remove(key);
					continue;
				}
				// Repeating nodes share one grid per person. Each row is a map from answer_code to
				// value, so blanks in the same row merge together.
				aPerson.put("grid",grid);
				String[] displayOrder = null;
				Iterator<String> resultKeys = answerResult.keySet().iterator();
				while(resultKeys.hasNext()){
					String answerResultkey = resultKeys.next();
					// The key is followed by "_" and the row index, so a longer answer code that
					// starts with this one is not collected.
					if(!answerResultkey.startsWith(key + "_"))
						continue;
					displayOrder = answerResultkey.split("_");
					// The last segment is the row. "…_C3_2" puts the value in grid row 2, creating
					// rows 0 and 1 if needed.
					gridIndex = Integer.parseInt(displayOrder[displayOrder.length - 1]);
					initListMap(grid,gridIndex);
					grid.get(gridIndex).put(StrUtil.trimStr(ablank.get("answer_code")), StrUtil.trimStr(answerResult.get(answerResultkey)));
					// The entry is removed through the iterator, because removing from the map
					// during the loop would break the iteration.
					resultKeys.remove();
				}
			}
			
		}
			
	}
	
	private void initListMap(List<Map<String, Object>> list, int index) {
		if (index < list.size())
			return;
		// The list is padded with empty maps until the index is valid. For a size of 1 and an
		// index of 3, three maps are added.
		while (list.size() <= index){
			list.add(new HashMap<String, Object>());
		}
		
	}
	
	
	public void initAnswer(Question<String, Object> aNode, Map<String, Object> person,
			String personType) {

		if ("TITLE".equals(aNode.get("type")) || "GROUP".equals(aNode.get("type")))
			return;
		
		//父、子问题合并，子问题显示隐藏跟父问题走
		if(Boolean.TRUE.equals(aNode.get("setting_flag"))){
			Map<String, Object> up_node = new HashMap<String,Object>();
			up_node.put("node_no", aNode.get("up_node"));
			Question<String, Object> up_question = findPaperNode(up_node);
			aNode.put("answer_object", StrUtil.trimStr(aNode.get("answer_object")) + "," + StrUtil.trimStr(up_question.get("answer_object")));
			aNode.addAnswer(up_question.getAnswer());
		}
		
		if(StrUtil.trimStr(aNode.get("answer_object")).indexOf(personType) < 0)
			return;
		
		List<Map<String, Object>> showList = (List<Map<String, Object>>) aNode.get("node_show");
		if(showList != null && !showList.isEmpty() && !isShow(aNode, person, personType))
			return;
		//不是此人的问题
		if(!aNode.getAnswer().contains(person.get("person_no")))
			return;

		Map<String,Object> answer = (Map<String, Object>) aNode.get("answer");
		if(answer== null){
			answer = new LinkedHashMap<String, Object>();
			aNode.put("answer", answer);
		}
		
		// A second call for the same person leaves the first result in place.
		Map<String,Object> aResult = (Map<String, Object>) answer.get(person.get("person_no"));
		// 第二次合并时问题已经存在了
		if( aResult != null)
			return;
		aResult = new HashMap<String, Object>();
		answer.put(StrUtil.trimStr(person.get("person_no")), aResult);
		
		aResult.put("person_name", person.get("person_name"));
		aResult.put("person_no", person.get("person_no"));

		String allAnswerMan_type = "TBR".equals(personType) ? "(投)" : "(被)";

		

		switch (StrUtil.trimStr(aNode.get("type"))) {
		case "blanks":
			List<Map<String, Object>> baseList = (List<Map<String, Object>>) aNode.get("blank_list");
			// The template is cloned before adding person rows, so blank_list on the node itself
			// keeps no per-person entries.
			List<Map<String, Object>> blank_list = CollectionUtil.cloneList(baseList);
			String person_type = "TBR".equals(personType) ? "投保人" : "被保人";

			// Repeating blanks get four leading entries in order: a type label, the person's name
			// shown as disabled, a "person_no" label, and a hidden person_no value. Non-repeating
			// blanks get only one "type:name" label.
			if ("Y".equals(aNode.get("is_repeat"))) {
				Map<String, Object> person_name = new HashMap<String, Object>();
				person_name.put("blank_type", "DESC");
				person_name.put("blank_depict", person_type);
				blank_list.add(0, person_name);

				Map<String, Object> person_name_value = new HashMap<String, Object>();
				person_name_value.put("blank_type", "disabled");
				person_name_value.put("blank_depict", "person_name");
				person_name_value.put("value", person.get("person_name"));
				blank_list.add(1, person_name_value);

				Map<String, Object> person_no = new HashMap<String, Object>();
				person_no.put("blank_type", "DESC");
				person_no.put("blank_depict", "person_no");
				blank_list.add(2, person_no);

				Map<String, Object> person_value = new HashMap<String, Object>();
				person_value.put("blank_type", "hidden");
				person_value.put("blank_depict", "person_no");
				person_value.put("value", person.get("person_no"));
				blank_list.add(3, person_value);

			} else {
				Map<String, Object> person_name = new HashMap<String, Object>();
				person_name.put("blank_type", "DESC");
				person_name.put("blank_depict", person_type + ":" + person.get("person_name"));
				blank_list.add(0, person_name);
			}
			aResult.put(StrUtil.trimStr(aNode.get("type")), blank_list);
			break;

		case "radio":
		case "checkbox":
			// Each person enters allAnswerMan once, however many radio or checkbox nodes they
			// answer.
			if (!answerManList.contains(person.get("person_no"))) {
				Map<String, Object> answerMan = CollectionUtil.cloneMap(person);
				answerMan.put("person_name",
						allAnswerMan_type + StrUtil.trimStr(person.get("person_name")));
				allAnswerMan.add(answerMan);
				answerManList.add(StrUtil.trimStr(person.get("person_no")));
			}

			List<Map<String, Object>> baseQuestionOption = (List<Map<String, Object>>) aNode
					.get("question_option");
			List<Map<String, Object>> question_option = CollectionUtil.cloneList(baseQuestionOption);
			List<Map<String, Object>> node_setting = (List<Map<String, Object>>) aNode.get("node_setting");
			Map<String, Object> chuFaJiHe;
			List<String> node_no_list;
			// Each cloned option is given, for every node_setting row with the same option_no, a
			// map under relate_tab from show_hide to the relate_fk node numbers that the option
			// triggers.
			for (Map<String, Object> aOption : question_option) {
				for (Map<String, Object> aSetting : node_setting) {
					if (!aSetting.get("option_no").equals(aOption.get("option_no")))
						continue;
					chuFaJiHe = (Map<String, Object>) aOption.get(aSetting.get("relate_tab"));
					if (chuFaJiHe == null) {
						chuFaJiHe = new HashMap<String, Object>();
						aOption.put(StrUtil.trimStr(aSetting.get("relate_tab")), chuFaJiHe);
					}
					node_no_list = (List<String>) chuFaJiHe.get(aSetting.get("show_hide"));
					if (node_no_list == null) {
						node_no_list = new ArrayList<String>();
						chuFaJiHe.put(StrUtil.trimStr(aSetting.get("show_hide")), node_no_list);
					}
					node_no_list.add(StrUtil.trimStr(aSetting.get("relate_fk")));
				}
			}
			aResult.put(StrUtil.trimStr(aNode.get("type")), question_option);
			break;

		case "answer":
			// Short answers store the depict text rather than a list, which is why
			// initAnswerResult skips them.
			aResult.put(StrUtil.trimStr(aNode.get("type")), aNode.get("depict"));
			break;

		}
	}
}
