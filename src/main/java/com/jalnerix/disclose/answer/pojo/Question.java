package com.jalnerix.disclose.answer.pojo;

import com.jalnerix.util.CollectionUtil;
import com.jalnerix.util.string.StrUtil;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * paper_child封装方法
 * 
 *
 * @param <K>
 * @param <V>
 */
public class Question<K,V> extends HashMap<K, V>{
	private static final long serialVersionUID = 8535702218558106495L;
	
	/**
	 * Identity key taken from "serno_key"; equals relies on it.
	 */
	private String key = ""; //根据serno_key进行主键
	private Set<String> answer = new HashSet<>();
	

	public Set<String> getAnswer() {
		return answer;
	}
	/**
	 * The answer numbers form a set, so a duplicate add changes nothing.
	 */
	public void addAnswer(String answer_no){
		if(!answer.contains(answer_no)){
			answer.add(answer_no);
		}
	}
	public void addAnswer(Set<String> answer){
		this.answer.addAll(answer);
	}
	public Question(){
	}
	public Question(Map<K, V> question){
		setQuestion(question);
	}
	
	public String getKey() {
		return key;
	}

	public void setKey(String Key) {
		this.key = Key;
	}

	@SuppressWarnings("unchecked")
	public void setQuestion(Map<K, V> question){
		// The copy is what goes into this map, while the key is read from the argument itself.
		Map<K, V> tempQuestion =CollectionUtil.cloneMap(question); 
		this.key = StrUtil.trimStr(question.get("serno_key"));
		putAll(tempQuestion);
	}

	/**
	 * Two questions are equal when their keys match OR their (present) "node_no" values match.
	 * Neither alone decides equality, so hashCode is the same for every question.
	 */
	@Override
	public boolean equals(Object o) {
		if(o == null || !(o instanceof Question)){
			return false;
		}
		Question<?,?> newO = (Question<?,?>)o;
		return newO.getKey().equals(getKey()) || (newO.get("node_no") != null && newO.get("node_no").equals(get("node_no")));
	}

	@Override
	public int hashCode() {
		return 0;
	}
	
}
