/*
 * Looks up the attribute rows of a risk node in dsn_structure from the node_seq tag parameter and
 * hands them to the template twice: flat as attrListNoGroup and split into pairs as attrList for
 * two-column display. A failed lookup throws out of execute, so the tag body is not rendered in
 * that case. groupListByQuantity is a general static helper; the list it receives here is never
 * empty, because the lookup throws first.
 */
package com.jalnerix.design.risk.tag;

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
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * @ClassName:RiskAttrInfoDirective.java
 * @Description:DSN-视图集中，输出险种属性集合
 */
@Component("riskAttrInfo")
public class RiskAttrInfoDirective implements TemplateDirectiveModel
{
    @Autowired
    private AbsModelRepository dao;
    
    @Override
    public void execute(Environment env, Map params, TemplateModel[] loopVars, TemplateDirectiveBody body)
        throws TemplateException, IOException
    {
        Ulog.info("自定义标签：险种属性\n");
        // 获取参数中的值
        @SuppressWarnings("unused")
        String risk_uuid = StrUtil.trimStr(params.get("risk_uuid"));
        String node_seq = StrUtil.trimStr(params.get("node_seq"));
        // Version 2.3.22 sets the FreeMarker incompatible-improvements level the wrapper follows;
        // a new wrapper is built on each call.
        DefaultObjectWrapperBuilder builder = new DefaultObjectWrapperBuilder(new Version(2, 3, 22));
        // 根据传来的node_seq，获取险种的属性
        List<Map<String, Object>> dsn_StructureList = getAttrInfoByNodeSeq(node_seq);
        // 获取的属性集合，进行两列分组显示
        List<List<Map<String, Object>>> handleResult = groupListByQuantity(dsn_StructureList, 2);
        // 设置参数
        env.setVariable("attrList", builder.build().wrap(handleResult));
        // Both variables are set before the body renders, so the body can read either one; the
        // groups in attrList are views over the same row maps.
        env.setVariable("attrListNoGroup", builder.build().wrap(dsn_StructureList));
        if (body != null)
        {
            body.render(env.getOut());
        }
    }
    
    /**
     * 根据传来的险种uuid，获取的险种的属性
     */
    private List<Map<String, Object>> getAttrInfoByUUID(String risk_uuid, String node_seq)
    {
        // Matches rows whose up_node equals the given value; a null or empty result is logged and
        // thrown as a RuntimeException.
        String sql = "select * from dsn_structure where up_node = ?";
        QuerySqlable querySql = DBHandleCreator.getInstance().getQuerySql();
        querySql.add(risk_uuid);
        querySql.setSql(sql);
        List<Map<String, Object>> dsn_StructureList = dao.findAll(querySql);

        if (null != dsn_StructureList && !dsn_StructureList.isEmpty()){
            return dsn_StructureList;
        }else {
            Ulog.error("查询险种信息出错！！！");
            throw new RuntimeException("查询险种信息出错！！！");
        }
    }

    /**
     * Walks three levels. The row with the given node_seq supplies a node_no, its child of type
     * n_risk_attr supplies another node_no, and the rows under that node come back sorted by
     * display_order. Each '=' comparison needs its inner select to return one node_no, and no rows
     * ends in a logged RuntimeException.
     */
    private List<Map<String, Object>> getAttrInfoByNodeSeq(String node_seq){
        StringBuffer sqlBuffer = new StringBuffer();
        sqlBuffer.append(" SELECT ")
                .append(" \t* ")
                .append(" FROM ")
                .append(" \tdsn_structure ")
                .append(" WHERE ")
                .append(" \tup_node = ( ")
                .append(" \t\tSELECT ")
                .append(" \t\t\tnode_no ")
                .append(" \t\tFROM ")
                .append(" \t\t\tdsn_structure ")
                .append(" \t\tWHERE ")
                .append(" \t\t\tup_node = ( ")
                .append(" \t\t\t\tSELECT ")
                .append(" \t\t\t\t\tnode_no ")
                .append(" \t\t\t\tFROM ")
                .append(" \t\t\t\t\tdsn_structure ")
                .append(" \t\t\t\tWHERE ")
                .append(" \t\t\t\t\tnode_seq = ? ")
                .append(" \t\t\t) ")
                .append(" \t\tAND node_type = ? ")
                .append(" \t) ")
                .append(" order by display_order asc ");

        QuerySqlable querySql = DBHandleCreator.getInstance().getQuerySql();
        querySql.add(node_seq);
        // Parameter order follows the placeholders: node_seq for the innermost select, then the
        // node_type value.
        querySql.add("n_risk_attr");
        querySql.setSql(sqlBuffer.toString());
        List<Map<String, Object>> dsn_StructureList = dao.findAll(querySql);

        if (null != dsn_StructureList && !dsn_StructureList.isEmpty()){
            return dsn_StructureList;
        }else {
            Ulog.error("查询险种属性出错！！！");
            throw new RuntimeException("查询险种属性出错！！！");
        }

    }
    
    /**
     * 按照指定数量,对List分组
     * @Title: groupListByQuantity
     * @param list
     * @param quantity
     * @return List
     */
    @SuppressWarnings("rawtypes")
    public static List groupListByQuantity(List list, int quantity)
    {
        // Null or empty input is returned as given, not wrapped in an outer list.
        if (list == null || list.size() == 0)
        {
            Ulog.info("被分组集合为空");
            return list;
        }
        
        if (quantity <= 0)
        {
            throw new IllegalArgumentException("被分组后的小组中元素个数不能小于0！");
        }
        
        // With five items and quantity 2, the loop adds subList(0,2), subList(2,4) and
        // subList(4,5), cutting the last group to the list size. Each group is a view backed by
        // the input list, so later changes to the input show through.
        List wrapList = new ArrayList();
        
        int count = 0;
        while (count < list.size())
        {
            wrapList.add(list.subList(count,
                (count + quantity) > list.size() ? list.size() : count + quantity));
            count += quantity;
        }
        
        return wrapList;
    }
}
