/*
 * Registers init4RuleTag as a directive that does nothing: it ignores parameters, sets no variable
 * and never renders the nested body, so anything written inside the tag produces no output.
 */
package com.jalnerix.design.risk.tag.rule;

import freemarker.core.Environment;
import freemarker.template.TemplateDirectiveBody;
import freemarker.template.TemplateDirectiveModel;
import freemarker.template.TemplateException;
import freemarker.template.TemplateModel;

import java.io.IOException;
import java.util.Map;

import org.springframework.stereotype.Component;

/**
 * @ClassName:Init4RuleDirective.java
 * @Description:DSN-初始化规则标签，当前不做任何处理
 */
@Component("init4RuleTag")
public class Init4RuleDirective implements TemplateDirectiveModel
{
    
    @Override
    public void execute(Environment env, Map params, TemplateModel[] loopVars, TemplateDirectiveBody body)
        throws TemplateException, IOException
    {
    }
}
