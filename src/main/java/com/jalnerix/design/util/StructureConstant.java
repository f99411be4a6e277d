/*
 * Holds the string type codes for nodes of the product-structure tree, plus four lookup lists that
 * group those codes, filled once in static blocks when the class loads. Several constants share a
 * value ("attr_detail", "n_risk_attr", "attr", "n_rule"), so a string check cannot tell those
 * pairs apart.
 */
package com.jalnerix.design.util;

import java.util.ArrayList;
import java.util.List;

/**
 * 产品结构常量池-此API对外开放
 */
public class StructureConstant {

	/**
	 * Private so the class is never instantiated; it is used only through its static members.
	 */
	private StructureConstant() {

	}

	/** 序号拼组 */
	public static final String SEQ_TAG = ".";

	/** 产品结构TREE根节点ID */
	public static final String ROOT_TAG = "/product_root";

	// 产品结构节点类型

	/** 产品节点 */
	public static final String E_NODE_TYPE_PRODUCT = "prd";
	/** 产品基本信息 */
	public static final String E_NODE_TYPE_PRODUCT_DETAIL = "prd_detail";
	/** 产品规则 */
	public static final String E_NODE_TYPE_PRODUCT_RULE = "n_prd_rule";
	/** 险种节点 */
	public static final String E_NODE_TYPE_PRODUCT_GROUP = "n_prd_group";
	/** 子险种 */
	public static final String E_NODE_TYPE_SUB_PRODUCT = "sub_prd";
	/** 主险节点 */
	public static final String E_NODE_TYPE_MAIN_RISKS = "n_risk";
	/** 主险节点-界面需要多一层节点 */
	public static final String E_NODE_TYPE_MAIN_RISKS_NODE = "main_risks";
	/** 主险公共信息 */
	public static final String E_NODE_TYPE_RISK_DETAIL = "n_risk_detail";
	/** 主险附加属性 */
	public static final String E_NODE_TYPE_RISK_ATTR_DETAIL = "attr_detail";
	/** 主险属性 */
	public static final String E_NODE_TYPE_RISK_ATTR = "n_risk_attr";
	/** 主险属性节点 */
	public static final String E_NODE_TYPE_RISK_ATTR_NODE = "attr";
	/** 主险属性-群 */
	public static final String E_NODE_TYPE_RISK_ATTR_GROUP = "attr_group";
	/** 附加险节点 */
	public static final String E_NODE_TYPE_ADD_RISK = "n_accy_risks";
	/**
	 * RISK_ROOT_LIST adds this code, while E_NODE_TYPE_ADD_RISK, which carries the "n_" prefix, is
	 * left out of every list here.
	 */
	public static final String E_NODE_TYPE_ADD_RISK_NODE = "accy_risks";
	/** 附加险公共信息 */
	public static final String E_NODE_TYPE_ADD_DETAIL = "n_accy_detail";
	/** 附加险属性 */
	public static final String E_NODE_TYPE_ADD_ATTR = "n_accy_attr";
	/** 豁免-主险节点 */
	public static final String E_NODE_TYPE_MAIN_WAIRE = "main_exempt";
	/**
	 * This pair is named the other way round from the main-risk and attached-risk pairs: here the
	 * *_NODE constant carries the "n_" prefix, and it is the one RISK_ROOT_LIST adds.
	 */
	public static final String E_NODE_TYPE_MAIN_WAIRE_NODE = "n_main_exempt";
	/** 豁免-主险公共属性 */
	public static final String E_NODE_TYPE_MAIN_WAIRE_DETAIL = "n_exempt_detail";
	/** 豁免-主险个性属性 */
	public static final String E_NODE_TYPE_MAIN_WAIRE_DETAIL_ATTR = "attr_detail";
	/** 豁免-主险公共属性 */
	public static final String E_NODE_TYPE_MAIN_WAIRE_ATTR = "n_risk_attr";
	/**
	 * Same value as E_NODE_TYPE_RISK_ATTR_NODE, so adding this code to ATTR_ARR_LIST also covers
	 * that constant.
	 */
	public static final String E_NODE_TYPE_ATTR = "attr";
	/** 豁免-主险规则 */
	public static final String E_NODE_EXECPT_TYPE_RULE = "n_rule";
	/** 豁免-附加险节点 */
	public static final String E_NODE_TYPE_ADD_WAIRE = "n_accy_exempt";
	/** 豁免-附加险公共属性 */
	public static final String E_NODE_TYPE_ADD_WAIRE_DETAIL = "n_a_exempt_detai";

	/**
	 * Unlike the main-waiver attribute code, which reuses "n_risk_attr", the attached-risk waiver
	 * has its own distinct code.
	 */
	public static final String E_NODE_TYPE_ADD_WAIRE_ATTR = "n_a_exempt_attr";
	/** 子险种界面处理结构 */
	public static final String E_NODE_TYPE_SUB_RISKS_LIST = "n_sub_risks";
	/**
	 * RISK_ROOT_LIST adds this code.
	 */
	public static final String E_NODE_TYPE_SUB_RISKS = "sub_risks";
	/**
	 * RISK_DETAIL_LIST adds this code.
	 */
	public static final String E_NODE_TYPE_SUB_RISK_DETAIL = "n_sub_risks_detail";

	/** 拟定-主险规则 */
	public static final String E_NODE_TYPE_RISK_RULE = "n_rule";

	/** 险种规则start */
	/** 产品初始化规则 */
	public static final String E_NODE_TYPE_INIT_RULE = "init_rule";
	/** 产品保险责任规则 */
	public static final String E_NODE_TYPE_INSURANCE_RULE = "insurance_rule";
	/** 产品投保规则 */
	public static final String E_NODE_TYPE_INSURE_RULE = "insure_rule";
	/** 产品核保规则 */
	public static final String E_NODE_TYPE_CORE_RULE = "underwrite_rule";
	/** 产品联动规则 */
	public static final String E_NODE_TYPE_LINK_RULE = "linkage_rule";
	/** 产品受益规则 */
	public static final String E_NODE_TYPE_BENEFIT_RULE = "liability_rule";
	/** 产品规则 */
	public static final String E_NODE_TYPE_RULE = "rule";
	/** 险种规则end */

	/** 费率规则 */
	public static final String E_NODE_TYPE_RATE_GROUP = "n_rate";
	/**
	 * All four rate codes and E_NODE_TYPE_RATE_GROUP are in PROPOSE_MENU.
	 */
	public static final String E_NODE_TYPE_RATE = "rate";
	/**
	 * Of the rate codes, only this one is also in ATTR_ARR_LIST.
	 */
	public static final String E_NODE_TYPE_RATE_ATTR = "attr4Rate";
	public static final String E_NODE_TYPE_RATE_INPUT = "input";
	public static final String E_NODE_TYPE_RATE_OUTPUT = "output";

	/** 受益展示 */
	public static final String E_NODE_TYPE_BENEFIT_SHOW = "n_liability";
	/**
	 * Listed in both ATTR_ARR_LIST and PROPOSE_MENU.
	 */
	public static final String E_NODE_TYPE_BENEFIT_ITEM = "attr4Liability";

	/** 累计保费规则表 */
	public static final String E_NODE_TYPE_TBR = "tbr";
	/**
	 * The *_ATTR codes of the tbr, bbr and syr tables are all in ATTR_ARR_LIST.
	 */
	public static final String E_NODE_TYPE_TBR_ATTR = "tbr_attr";
	/**
	 * The *_RULE codes of the tbr, bbr and syr tables are in none of the lists here.
	 */
	public static final String E_NODE_TYPE_TBR_RULE = "n_tbr_rule";

	/** 保额规则表 */
	public static final String E_NODE_TYPE_BBR = "bbr";
	public static final String E_NODE_TYPE_BBR_ATTR = "bbr_attr";
	public static final String E_NODE_TYPE_BBR_RULE = "n_bbr_rule";

	/** 续期持续保险保费规则表 */
	public static final String E_NODE_TYPE_SYR = "syr";
	public static final String E_NODE_TYPE_SYR_ATTR = "syr_attr";
	public static final String E_NODE_TYPE_SYR_RULE = "n_syr_rule";

	/** 属性列表 */
	public final static List<String> ATTR_ARR_LIST = new ArrayList<String>();
	static {
		// Membership is by string value, so "attr_detail" here also matches
		// E_NODE_TYPE_MAIN_WAIRE_DETAIL_ATTR.
		ATTR_ARR_LIST.add(StructureConstant.E_NODE_TYPE_RISK_ATTR_DETAIL);
		ATTR_ARR_LIST.add(StructureConstant.E_NODE_TYPE_TBR);
		ATTR_ARR_LIST.add(StructureConstant.E_NODE_TYPE_ATTR);
		ATTR_ARR_LIST.add(StructureConstant.E_NODE_TYPE_BBR);
		ATTR_ARR_LIST.add(StructureConstant.E_NODE_TYPE_BENEFIT_ITEM);
		ATTR_ARR_LIST.add(StructureConstant.E_NODE_TYPE_RATE_ATTR);
		ATTR_ARR_LIST.add(StructureConstant.E_NODE_TYPE_SYR);
		// "prd_detail" is the one code that appears in three lists: ATTR_ARR_LIST, PROPOSE_RULE
		// and RISK_DETAIL_LIST.
		ATTR_ARR_LIST.add(StructureConstant.E_NODE_TYPE_PRODUCT_DETAIL);
		ATTR_ARR_LIST.add(StructureConstant.E_NODE_TYPE_BENEFIT_SHOW);
		ATTR_ARR_LIST.add(StructureConstant.E_NODE_TYPE_TBR_ATTR);
		ATTR_ARR_LIST.add(StructureConstant.E_NODE_TYPE_BBR_ATTR);
		ATTR_ARR_LIST.add(StructureConstant.E_NODE_TYPE_SYR_ATTR);
	}

	/** 拟定菜单的属性数组节点 */
	public final static List<String> PROPOSE_MENU = new ArrayList<String>();
	static {
		PROPOSE_MENU.add(StructureConstant.E_NODE_TYPE_RATE_ATTR);
		PROPOSE_MENU.add(StructureConstant.E_NODE_TYPE_RATE_INPUT);
		PROPOSE_MENU.add(StructureConstant.E_NODE_TYPE_RATE_OUTPUT);
		PROPOSE_MENU.add(StructureConstant.E_NODE_TYPE_RATE);
		PROPOSE_MENU.add(StructureConstant.E_NODE_TYPE_RATE_GROUP);
		PROPOSE_MENU.add(StructureConstant.E_NODE_TYPE_BENEFIT_ITEM);
		// These four codes exist only as literals in this block, so renaming one means editing it
		// here.
		PROPOSE_MENU.add("n_liability_target");
		PROPOSE_MENU.add("n_liability_table");
		PROPOSE_MENU.add("n_security_target");
		PROPOSE_MENU.add("liab_group");
	}

	/**
	 * Holds the seven product-rule codes plus "prd_detail"; E_NODE_TYPE_PRODUCT_RULE and the
	 * "n_rule" codes are not included.
	 */
	public final static List<String> PROPOSE_RULE = new ArrayList<String>();
	static {
		PROPOSE_RULE.add(StructureConstant.E_NODE_TYPE_INIT_RULE);
		PROPOSE_RULE.add(StructureConstant.E_NODE_TYPE_INSURANCE_RULE);
		PROPOSE_RULE.add(StructureConstant.E_NODE_TYPE_INSURE_RULE);
		PROPOSE_RULE.add(StructureConstant.E_NODE_TYPE_CORE_RULE);
		PROPOSE_RULE.add(StructureConstant.E_NODE_TYPE_LINK_RULE);
		PROPOSE_RULE.add(StructureConstant.E_NODE_TYPE_BENEFIT_RULE);
		PROPOSE_RULE.add(StructureConstant.E_NODE_TYPE_RULE);
		PROPOSE_RULE.add(StructureConstant.E_NODE_TYPE_PRODUCT_DETAIL);
	}

	/** 公共信息节点 */
	public final static List<String> RISK_DETAIL_LIST = new ArrayList<String>();
	static {
		// Collects the detail-node code of the product, main risk, attached risk, both waivers and
		// sub risk, one entry each.
		RISK_DETAIL_LIST.add(StructureConstant.E_NODE_TYPE_PRODUCT_DETAIL);
		RISK_DETAIL_LIST.add(StructureConstant.E_NODE_TYPE_RISK_DETAIL);
		RISK_DETAIL_LIST.add(StructureConstant.E_NODE_TYPE_ADD_DETAIL);
		RISK_DETAIL_LIST.add(StructureConstant.E_NODE_TYPE_MAIN_WAIRE_DETAIL);
		RISK_DETAIL_LIST.add(StructureConstant.E_NODE_TYPE_ADD_WAIRE_DETAIL);
		RISK_DETAIL_LIST.add(StructureConstant.E_NODE_TYPE_SUB_RISK_DETAIL);
		// The only entry here with no named constant.
		RISK_DETAIL_LIST.add("n_main_ogt_detail");
	}

	/** 节点root节点 */
	public final static List<String> RISK_ROOT_LIST = new ArrayList<String>();
	static {
		// Collects the codes for the main-risk, attached-risk, main-waiver and sub-risk nodes.
		RISK_ROOT_LIST.add(StructureConstant.E_NODE_TYPE_MAIN_RISKS_NODE);
		RISK_ROOT_LIST.add(StructureConstant.E_NODE_TYPE_ADD_RISK_NODE);
		RISK_ROOT_LIST.add(StructureConstant.E_NODE_TYPE_MAIN_WAIRE_NODE);
		RISK_ROOT_LIST.add(StructureConstant.E_NODE_TYPE_SUB_RISKS);
	}
}
