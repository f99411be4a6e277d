/*
 * Spring MVC handlers that return view pages or JSON for attribute and rule tree screens. Page
 * names from the request pass through pagePath, which keeps the resolved view inside a fixed
 * folder. The two "Exist" handlers put all request parameters into a Return data table before
 * answering.
 */
package com.jalnerix.design.view;

import com.jalnerix.msg.Return;
import com.jalnerix.web.BaseController;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.servlet.ModelAndView;

@RestController
public class AttributeJumpController extends BaseController{
	
	@RequestMapping(value="/loadAttriAddDynamicArea.do")
	public ModelAndView loadAttrAddDynamicArea(HttpServletRequest request,HttpServletResponse response){
		Map<String, Object> map = getRequestMap(request);
		
		// pageName comes straight from the request parameters. pagePath resolves it under the tree
		// folder.
		return returnPage(response, pagePath("newtouch/design/tree/", map.get("pageName")));
	}
	@RequestMapping(value="/goAttrChoiceTree.do")
	public ModelAndView loadAttrChoiceTree(HttpServletRequest request,HttpServletResponse response){
		getRequestMap(request);
		return returnPage(response, "newtouch/design/tree/AttrChoiceTree");
	}
	@RequestMapping(value="/attr/loadDynamicArea.do")
	public ModelAndView loadQuestionAddBlanksDynamicArea(HttpServletRequest request,HttpServletResponse response){
		Map<String, Object> map = getRequestMap(request);
		
		return returnPage(response, pagePath("newtouch/design/attribute/", map.get("pageName")));
	}
	
	/**
	 * Appends the name to the base and normalizes it with cleanPath. If the result no longer
	 * starts with base, it throws. For example, base newtouch/design/tree/ with name ../x becomes
	 * newtouch/design/x and is rejected. A missing name is concatenated as the text null, which
	 * still passes.
	 */
	private static String pagePath(String base, Object pageName){
		String path = StringUtils.cleanPath(base + pageName);
		if(!path.startsWith(base)){
			throw new IllegalArgumentException("Invalid page name: " + pageName);
		}
		return path;
	}
	
	/**
	 * @Description 产品新增结构-跳转到数据定义属性树选择已有属性页面
	 * @param request
	 * @param response
	 * @return json
	 */
	@RequestMapping(value="/goDefAttrExist.do")
	public String  goDsnAddExistAttr(HttpServletRequest request,HttpServletResponse response){
		// The request parameters are echoed back as the data table and serialized with
		// return2Json.
		Map<String, Object> param = getRequestMap(request);
		Return msg=new Return();
		msg.setDataTable(param);
		return return2Json(msg.msg());
	}
	
	/**
	 * @Description 产品新增结构-跳转到数据定义规则树选择已有规则页面
	 * @param request
	 * @param response
	 * @return modelAndView
	 */
	@RequestMapping(value="/goDefRuleExist.do")
	public ModelAndView  goDsnAddExistRule(HttpServletRequest request,HttpServletResponse response){
		Map<String, Object> param = getRequestMap(request);
		Return msg=new Return();
		msg.setDataTable(param);
		// Passes the same message to the view, so the page can read the request parameters from
		// it.
		return returnPage(response, msg.msg(), "newtouch/design/tree/dsnAddExistRule");
	}
	
}
