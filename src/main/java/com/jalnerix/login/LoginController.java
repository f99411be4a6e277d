/*
 * Two request mappings that only pick a view name. Neither reads the request nor puts data in the
 * model, so the view resolver renders the named template with no model data of its own.
 */
package com.jalnerix.login;

import com.jalnerix.web.BaseController;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.servlet.ModelAndView;

@Controller
public class LoginController extends BaseController{
	
	@RequestMapping("/index.controller")
	public ModelAndView goindexframe(HttpServletRequest request, HttpServletResponse response) throws Exception {
		return new ModelAndView("newtouch/login/index");
	}

	@RequestMapping("/gologin.controller")
	public ModelAndView loginframe(HttpServletRequest request, HttpServletResponse response) throws Exception {
		return new ModelAndView("newtouch/goLogin/login");
	}

}
