/*
 * Exposes a map held by this Spring bean to FreeMarker templates as riskAttrMap, then renders the
 * tag's nested body. The map is not built here: it is whatever setParamMap last stored, and that
 * one map is what every template using the tag sees.
 */
package com.jalnerix.design.risk.tag;

import com.jalnerix.log.Ulog;

import freemarker.core.Environment;
import freemarker.template.DefaultObjectWrapperBuilder;
import freemarker.template.TemplateDirectiveBody;
import freemarker.template.TemplateDirectiveModel;
import freemarker.template.TemplateException;
import freemarker.template.TemplateModel;
import freemarker.template.Version;

import java.io.IOException;
import java.util.Map;

import org.springframework.stereotype.Component;

/**
 * @ClassName:RiskAttrDirective.java
 * @Description:DSN-视图集中，输出险种属性集合
 */
@Component("riskAttr")
public class RiskAttrDirective implements TemplateDirectiveModel
{
    
    /**
     * Read by every call to execute, so replacing it through the setter changes what all later
     * renders receive.
     */
    private Map<String, Object> paramMap;
    
    @Override
    public void execute(Environment env, Map params, TemplateModel[] loopVars, TemplateDirectiveBody body)
        throws TemplateException, IOException
    {
        Ulog.info("自定义标签：险种属性集合\n");
        DefaultObjectWrapperBuilder builder = new DefaultObjectWrapperBuilder(new Version(2, 3, 22));
        // 设置参数
        env.setVariable("riskAttrMap",
            builder.build().wrap(paramMap));
        if (body != null)
        {
            body.render(env.getOut());
        }
    }
    
    public Map<String, Object> getParamMap()
    {
        return paramMap;
    }
    
    public void setParamMap(Map<String, Object> paramMap)
    {
        this.paramMap = paramMap;
    }
}
