/*
 * Spring bean that sets up FreeMarker for the web layer. Templates come from classpath:/templates/
 * in UTF-8, and every TemplateModel bean in the context becomes a shared template variable. Tag
 * syntax is switched to auto-detect only after Spring has built the Configuration.
 */
package com.jalnerix.freemarker;

import freemarker.template.TemplateDirectiveModel;
import freemarker.template.TemplateException;
import freemarker.template.TemplateModel;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.web.servlet.view.freemarker.FreeMarkerConfigurer;

@Component
public class FreeMarkerConfig extends FreeMarkerConfigurer{

	@Autowired(required=false)
	private Map<String, TemplateDirectiveModel> freemarkerTag;
	  
    public FreeMarkerConfig(@Autowired(required=false) Map<String, TemplateModel> sharedVariables) {  
        //1、 加载模板路径  
        super.setTemplateLoaderPath("classpath:/templates/");  
        // Copied into a fresh map because the injected map may be null when no TemplateModel beans
        // exist. Spring keys the injected map by bean name, so those names become the variable
        // names in templates.
        Map<String, Object> variables = new HashMap<String, Object>();  
        if(sharedVariables != null) {  
            variables.putAll(sharedVariables);  
        }  
        super.setFreemarkerVariables(variables);  
        //2、 加载模板编码  
        super.setDefaultEncoding("UTF-8");  
    }  
  

    @Override  
    public void afterPropertiesSet() throws IOException, TemplateException {  
        // This must run first: the parent creates the Configuration here, and before this call
        // getConfiguration() has nothing to adjust.
        super.afterPropertiesSet();  
        //3、 标签语法：0 为自动识别  
        this.getConfiguration().setTagSyntax(0);  
    }


	public Map<String, TemplateDirectiveModel> getFreemarkerTag() {
		return freemarkerTag;
	}


	public void setFreemarkerTag(Map<String, TemplateDirectiveModel> freemarkerTag) {
		this.freemarkerTag = freemarkerTag;
	}  
    
}
