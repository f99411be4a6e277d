/*
 * Puts a one-entry map, with key testData holding the fixed string testData, into the template as
 * the variable test, then renders the nested body. Parameters and loop variables are ignored, so
 * every use yields the same data.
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
import java.util.HashMap;
import java.util.Map;

import org.springframework.stereotype.Component;

@Component("testTag")
public class TestTagDirective implements TemplateDirectiveModel
{
	@Override
	public void execute(Environment env, Map params, TemplateModel[] loopVars, TemplateDirectiveBody body)
			throws TemplateException, IOException
	{
		Ulog.info("自定义标签：险种属性集合\n");
		DefaultObjectWrapperBuilder builder = new DefaultObjectWrapperBuilder(new Version(2, 3, 22));
		// 设置参数
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("testData", "testData");

		// Set before rendering so the body can read test.testData.
		env.setVariable("test", builder.build().wrap(paramMap));
		if (body != null)
		{
			body.render(env.getOut());
		}
	}
}
