/*
 * Spring controller bean with no request mappings of its own.
 */
package com.jalnerix.design.view;

import com.jalnerix.web.BaseController;

import org.springframework.stereotype.Controller;

@Controller
public class RuleJumpController extends BaseController{

}
