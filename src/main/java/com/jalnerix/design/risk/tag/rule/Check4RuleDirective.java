/*
 * Provides the check4RuleTag directive. It reads node_seq, queries dsn_structure for the rule rows
 * below it and exposes them to the template as check4Rule before rendering the body. The lookup is
 * a prefix match, so one call can collect rules from several verify_rule nodes in the subtree.
 */
package com.jalnerix.design.risk.tag.rule;

import com.jalnerix.dao.DBHandleCreator;
import com.jalnerix.dao.QuerySqlable;
import com.jalnerix.log.Ulog;
import com.jalnerix.repository.AbsModelRepository;
import com.jalnerix.util.string.StrUtil;

import freemarker.core.Environment;
import freemarker.template.DefaultObjectWrapperBuilder;
import freemarker.template.TemplateDirectiveBody;
import freemarker.template.TemplateDirectiveModel;
import freemarker.template.TemplateException;
import freemarker.template.TemplateModel;
import freemarker.template.Version;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * @ClassName:Check4RuleDirective.java
 * @Description:根据node_seq查询校验规则结点下的规则
 */
@Component("check4RuleTag")
public class Check4RuleDirective implements TemplateDirectiveModel
{
	@Autowired
	private AbsModelRepository dao;

	@Override
	public void execute(Environment env, Map params, TemplateModel[] loopVars, TemplateDirectiveBody body)
			throws TemplateException, IOException
	{
		Ulog.info("自定义标签：使用校验规则\n");
		String node_seq = StrUtil.trimStr(params.get("node_seq"));

		List<Map<String, Object>> resultList = getRulesByNode_seq(node_seq);

		DefaultObjectWrapperBuilder builder = new DefaultObjectWrapperBuilder(new Version(2, 3, 22));
		// 设置参数
		env.setVariable("check4Rule", builder.build().wrap(resultList));
		// The body renders after check4Rule is set, so it can iterate over the rules.
		if (body != null)
		{
			body.render(env.getOut());
		}
	}

	/**
	 * Returns the children of the verify_rule nodes under the given node_seq prefix. No match gives
	 * an empty or null list, which is passed to the template unchecked.
	 */
	private List<Map<String, Object>> getRulesByNode_seq(String node_seq) {
		StringBuffer sqlBuffer = new StringBuffer();
		// IN instead of '=' lets the subquery return any number of verify_rule nodes; with no
		// ORDER BY, the database decides the row order.
		sqlBuffer.append(" SELECT ")
				.append(" \t* ")
				.append(" FROM ")
				.append(" \tdsn_structure ")
				.append(" WHERE ")
				.append(" \tup_node IN ( ")
				.append(" \t\tSELECT ")
				.append(" \t\t\tnode_no ")
				.append(" \t\tFROM ")
				.append(" \t\t\tdsn_structure ")
				.append(" \t\tWHERE ")
				.append(" \t\t\tnode_seq LIKE ? ")
				.append(" \t\tAND node_type = ? ")
				.append(" \t) ");

		QuerySqlable querySql = DBHandleCreator.getInstance().getQuerySql();
		// Prefix match: node_seq A01 becomes A01%, matching A01 itself and every longer node_seq
		// that starts with it. Any % or _ inside node_seq also acts as a LIKE wildcard.
		querySql.add(node_seq + "%");
		querySql.add("verify_rule");
		querySql.setSql(sqlBuffer.toString());
		List<Map<String, Object>> dsn_StructureList = dao.findAll(querySql);
		return dsn_StructureList;
	}
}
