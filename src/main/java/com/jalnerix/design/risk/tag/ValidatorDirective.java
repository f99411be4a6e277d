/*
 * Declares the validatorTag directive. Its execute only logs and reads the node_seq parameter: it
 * sets no template variable and does not render the nested body, so content inside the tag
 * produces no output. getAttrByNode_seq holds a separate query that goes through the injected
 * repository.
 */
package com.jalnerix.design.risk.tag;

import cn.com.eldevan.model.Dsn_Structure;

import com.jalnerix.log.Ulog;
import com.jalnerix.repository.AbsModelRepository;
import com.jalnerix.util.string.StrUtil;

import freemarker.core.Environment;
import freemarker.template.TemplateDirectiveBody;
import freemarker.template.TemplateDirectiveModel;
import freemarker.template.TemplateException;
import freemarker.template.TemplateModel;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * @ClassName:ValidatorDirective.java
 * @Description:DSN-各种规则校验
 */
@Component("validatorTag")
public class ValidatorDirective implements TemplateDirectiveModel
{
    @Autowired
    private AbsModelRepository dao;
    
    @Override
    public void execute(Environment env, Map params, TemplateModel[] loopVars, TemplateDirectiveBody body)
        throws TemplateException, IOException
    {
        Ulog.info("自定义标签：使用规则进行校验\n");
        // 获取参数中的值
        @SuppressWarnings("unused")
        String node_seq = StrUtil.trimStr(params.get("node_seq"));
        
    }
    
    /**
     * A node_seq that StrUtil.isNull rejects is logged and answered with null rather than an empty
     * list, so callers must check for null. Otherwise it returns the rows that pass the addLikeR
     * condition on node_seq and whose node_type is attr.
     */
    private List<Dsn_Structure> getAttrByNode_seq(String node_seq)
    {
        if (StrUtil.isNull(node_seq))
        {
            Ulog.error("node_seq不能为空！");
            return null;
        }
        Dsn_Structure dsn_Structure4Query = new Dsn_Structure();
        dsn_Structure4Query.where().addLikeR(Dsn_Structure.Field.node_seq, node_seq);
        dsn_Structure4Query.where().addEq(Dsn_Structure.Field.node_type, "attr");
        List<Dsn_Structure> dsn_StructureList = dao.findAll(dsn_Structure4Query);
        return dsn_StructureList;
    }
}
