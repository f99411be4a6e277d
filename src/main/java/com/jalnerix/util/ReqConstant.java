/*
 * Holds string constants used as map keys, request endpoint names, single-letter risk type codes,
 * UI control types, result tags and a few Chinese message texts. The private constructor blocks
 * instantiation, so every member is read statically. Several names share one value (RISKLIST and
 * riskList, REQ_RISK_TYPE_* and RISK_TYPE_*, REQ_MAIN_RISK and MAIN_RISK, REQ_SOURCE and SOURCE,
 * REQ_RISK_UUID and RISK_UUID). Code comparing against either name of such a pair therefore
 * matches the same entry. Because these are compile-time String constants, other classes inline
 * the literal, so changing a value here means recompiling its users.
 */
package com.jalnerix.util;

/**
 * 请求常量
 *
 */
public class ReqConstant {
	
	/**
	 * Private and empty so no instance can be created from outside the class.
	 */
	private ReqConstant(){
		
	}

	/**
	 * Same value as the lower-case riskList constant near the end, so either name addresses one
	 * map entry.
	 */
	public static final 	String	RISKLIST="riskList";
	
	/**
	 * 请求路径端点标识
	 */
	public static final 	String	REQ_PRODUCT_DETAIL = "product_detail";
	
	public static final 	String	PRODUCT_UUID = "product_uuid";
	
	/**
	 * 保单号
	 */
	public static final 	String	POLICY_CODE = "policy_code";
	
	/**
	 * 新增通用条件标识
	 */
	public static final 	String	COMMON_ADD = "common-add";
	
	/**
	 * 产品号
	 */
	public static final 	String	PRODUCT_NO = "product_no";
	
	/**
	 * 产品类型
	 */
	public static final 	String	PRODUCT_TYPE = "product_type";
	
	/**
	 * Differs from STATUS ("status") and PRODUCT_STATE ("product_state"); using the wrong constant
	 * reads a different map entry.
	 */
	public static final 	String	STATE = "state";
	
	/**
	 * 系统唯一标识
	 */
	public static final 	String	BIZ_UUID = "biz_uuid";
	
	/**
	 * 数据状态
	 */
	public static final 	String	DATA_FLAG = "data_flag";
	
	/**
	 * 有效开始日期
	 */
	public static final 	String	PRP_START = "prp_start_date";
	
	/**
	 * 失效日期
	 */
	public static final 	String	PRP_END = "prp_end_date";
	
	/**
	 * 投保开始日期
	 */
	public static final 	String	POL_START = "pol_start_date";
	
	/**
	 * 投保结束日期
	 */
	public static final 	String	POL_END = "pol_end_date";
	
	/**
	 * 保费缴费期间
	 */
	public static final 	String	PAYMENT = "payment_duration";
	
	/**
	 * 保险期间
	 */
	public static final 	String	PERIOD = "period_duration";
	
	/**
	 * 缴费方式
	 */
	public static final 	String	PAY_MODEL = "payment_mode";
	
	/**
	 * 产品名称
	 */
	public static final 	String	PRODUCT_NAME = "product_name";
	
	/**
	 * 渠道号 
	 */
	public static final 	String	CHANNEL_NO = "channel_no";
	
	/**
	 * 渠道类型 1
	 */
	public static final 	String	CHANNEL_TYPE1 = "channel_type";
	
	/**
	 * 机构产品唯一标识
	 */
	public static final 	String	ORGAN_PRD_UUID = "organ_prd_uuid";
	
	/**************************** 请求参数key ******************************/
	/**
	 * 产品险种配置请求地址
	 */
	public static final 	String	REQ_RISK_DETAIL = "risk_detail";
	
	/**
	 * 产品险种险种属性配置请求地址
	 */
	public static final 	String	REQ_ATTR_DETAIL = "attr_detail";
	
	/**
	 * 险种属性选项
	 */
	public static final 	String	REQ_ATTR_OPTIONS = "dsn_biz_attribute_option";
	
	/**
	 * 附加险
	 */
	public static final 	String	REQ_ADD_RISK = "additional_risk";
	
	/**
	 * 豁免险
	 */
	public static final 	String	REQ_WAIVER_RISK = "pol_waiver_risk";
	
	/**
	 * 附加险
	 */
	public static final 	String	REQ_SUB_RISK = "pol_sub_risk";
	
	/**
	 * 险种属性/选项
	 */
	public static final 	String	RISK_DETAIL = "riskDetail";
	
	/**
	 * 公共
	 */
	public static final 	String	SERNO = "serno";
	
	/**
	 * 请求来源(app)
	 */
	public static final 	String	REQ_SOURCE_APP = "app";
	
	/**
	 * 请求来源(机构)
	 */
	public static final 	String	REQ_SOURCE_ORGAN = "organ";
	
	/**
	 * 请求来源(规则)
	 */
	public static final 	String	REQ_SOURCE_RULE = "rule";
	
	/**
	 * 关联关系
	 */
	public static final 	String	REQ_SOURCE_RELATION = "relation";
	
	/**
	 * Shares the value "source" with SOURCE below.
	 */
	public static final 	String	REQ_SOURCE = "source";

	/**
	 * 渠道类型
	 */
	public static final 	String	CHANNEL_TYPE = "branch_id";
	
	
	/**
	 * 节点编号
	 */
	public static final 	String	REQ_NODE_NO = "node_no";
	
	/**
	 * 节点序号
	 */
	public static final 	String	REQ_NODE_SEQ = "node_seq";
	
	/**
	 * 节点名称
	 */
	public static final 	String	REQ_NODE_NAME = "node_name";

	/**
	 * 节点类型
	 */
	public static final 	String	REQ_NODE_TYPE = "node_type";
	/**
	 * 上级节点
	 */
	public static final 	String	REQ_UP_NODE = "up_node";
	
	/**
	 * 险种编号
	 */
	public static final 	String	REQ_RISK_NO = "risk_no";
	/**
	 * 险种代码
	 */
	public static final 	String	REQ_RISK_CODE = "risk_code";
	
	/**
	 * Same value as RISK_UUID further down.
	 */
	public static final 	String 	REQ_RISK_UUID = "risk_uuid";
	
	/**
	 * These REQ_ codes and the RISK_TYPE_ codes below are identical value for value, so a type
	 * compared against either set matches the same way.
	 */
	public static final 	String 	REQ_RISK_TYPE_M = "M";
	public static final 	String 	REQ_RISK_TYPE_A = "A";
	public static final 	String 	REQ_RISK_TYPE_W = "W";
	public static final 	String 	REQ_RISK_TYPE_S = "S";
	
	/**
	 * Duplicates of the REQ_RISK_TYPE_ codes above.
	 */
	public static final 	String 	RISK_TYPE_M = "M";
	public static final 	String 	RISK_TYPE_A = "A";
	public static final 	String 	RISK_TYPE_W = "W";
	public static final 	String 	RISK_TYPE_S = "S";
	
	/**
	 * 险种类型
	 */
	public static final 	String REQ_RISK_TYPE_KEY = "is_main_risk";
	
	/**
	 * 主险key
	 */
	public static final 	String	REQ_MAIN_RISK = "main_risk";
	
	
	/**
	 * 主险key集合
	 */
	public static final 	String	REQ_MAIN_RISKS = "main_risks";
	
	
	/**
	 * 附加险集合
	 */
	public static final 	String	REQ_ACCY_RISKS = "accy_risks";
	
	/**
	 * 关联关系集合
	 */
	public static final 	String  REQ_RISK_RELATION = "riskRelation";
	
	/**
	 * 加费比例
	 */
	public static final 	String  ADD_MAIN_RATE = "add_main_rate";
	
	/**
	 * 加费比例
	 */
	public static final 	String  ADD_ACCY_RATE = "add_accy_rate";
	
	/**
	 * 查询结果集tag
	 */
	public static final 	String RESULT_MAP_NODE_TAG = "defmap";
	
	/**
	 * Tag strings used alongside RESULT_MAP_NODE_TAG as keys in result structures.
	 */
	public static final 	String RESULT_DATA_NODE_TAG = "data";
	
	public static final String RESULT_FLAG_NODE_TAG = "flag";
	
	public static final String RESULT_FLAG_SUCCESS = "success";
	
	/**
	 * 控件类型、数据类型
	 */
	public static final 	String CON_UI_TYPE_DATE = "date";
	/**
	 * As String constants they match only by exact, case-sensitive text, so a stored control type
	 * must equal one of these character for character.
	 */
	public static final 	String CON_UI_TYPE_FILE = "file";
	public static final 	String CON_UI_TYPE_TEXT = "text";
	public static final 	String CON_UI_TYPE_RADIO = "radio";
	public static final 	String CON_UI_TYPE_HIDDEN = "hidden";
	public static final 	String CON_UI_TYPE_NUMBER = "number";
	public static final 	String CON_UI_TYPE_SELECT = "select";
	public static final 	String CON_UI_TYPE_CHECKBOX = "checkbox ";
	public static final 	String CON_UI_TYPE_MARKDOWN = "markdown";
	public static final 	String CON_UI_TYPE_READONLY = "readonly";
	
	
	/**
	 * 保额
	 */
	public static final 	String FACT_AMNT = "faceAmnt";
	
	/**
	 * 保额
	 */
	public static final 	String INSURED_AMOUNT = "insured_amount";
	
	/**
	 * 被保人
	 */
	public static final 	String INSURE = "insure";
	
	/**
	 * 投保人
	 */
	public static final 	String PROPOSE = "propose";
	
	/**
	 * 全部
	 */
	public static final 	String ALL = "all";
	
	/**
	 * 起领年龄
	 */
	public static final 	String ANNUITY_START_AGE = "annuity_start_age";
	
	/**
	 * 首期保费
	 */
	public static final 	String	INITIAL_PREMIUM = "initial_premium";
	
	
	
	/**
	 * 规则配置相关
	 */

	public static final 	String	RISK_RULE = "riskRule";
	/**
	 * RISK_RELATION holds the same value as REQ_RISK_RELATION above.
	 */
	public static final 	String	RISK_ATTR = "riskAttr";
	public static final 	String	RISK_RELATION = "riskRelation";

	
	/**
	 * MAIN_RISK equals REQ_MAIN_RISK and POL_WAIVER_RISK equals REQ_WAIVER_RISK, but SUB_RISK
	 * ("sub_risk") differs from REQ_SUB_RISK ("pol_sub_risk"), so the two sub-risk names are not
	 * interchangeable.
	 */
	public static final 	String	MAIN_RISK = "main_risk";
	public static final 	String	POL_WAIVER_RISK = "pol_waiver_risk";
	public static final 	String	SUB_RISK = "sub_risk";	
	public static final 	String	RISK_UUID = "risk_uuid";

	
	
	/**
	 * Same value as REQ_SOURCE.
	 */
	public static final 	String	SOURCE = "source";

	/**
	 * 规则查询相关
	 */
	public static final 	String HEAD_RULE_INFO = "headRuleInfo";
	public static final 	String ORGAN_RULE_INFO = "organRuleInfo";
	public static final 	String RULE_NO = "rule_no";
	public static final 	String RULE_NAME = "rule_name";
	public static final 	String END_DATE = "end_date";
	public static final 	String START_DATE = "start_date";
	/**
	 * A date pattern rather than a map key, in the syntax of the standard Java date formatters:
	 * uppercase MM is month, while lowercase mm would mean minutes.
	 */
	public static final 	String YYYY_MM_DD = "yyyy-MM-dd";
	public static final 	String RULE_INFO = "rule_info";


	
	/**
	 * Spelled with faceAmnt like FACT_AMNT, not with the constant's own FACT spelling.
	 */
	public static final 	String FACT_AMNT_LIST = "faceAmntList";
	
	public static final 	String CALC_MODE = "calcMode ";
	
	public static final 	String PREMIUM = "premium";
	
	/**
	 * These keys are camelCase, unlike the snake_case keys used for most request fields above.
	 */
	public static final 	String OCCCLASSNO = "occClassNo";
	public static final 	String RENEWFLAG = "renewFlag";
	public static final 	String APPLAGERANGE = "applAgeRange";
	public static final 	String RULES = "rules";

	/**
	 * 状态
	 */
	public static final 	String STATUS = "status";
	
	/**
	 * 保存第一级表
	 */
	public static final 	String DEF_STORED_TAB = "dsn_dynamic_data";
	
	/**
	 * 保存关联第一级表的字段
	 */
	public static final 	String DEF_STORED_FIELD = "serno";
	
	/**
	 * 产品基本信息查询需要用到的一些字段
	 */
	//产品编号，唯一
	public static final 	String PRODUCT_CODE = "product_code";
	//机构id
	public static final 	String ORGAN_ID = "organ_id";
	//产品状态
	public static final 	String PRODUCT_STATE = "product_state";
	
	
	/**
	 * PRDLIST, PRDDETAIL and PRPPRDDETAIL are camelCase keys separate from the snake_case product
	 * fields such as PRODUCT_CODE.
	 */
	public static final 	String PRDLIST = "prdList";
	
	public static final 	String PRDDETAIL = "prdDetail";
		
	public static final 	String PRPPRDDETAIL = "prpPrdDetail";

	/**
	 * Lower-case name holding the same value as RISKLIST at the top.
	 */
	public static final 	String riskList = "riskList";
	/**
	 * User-facing Chinese texts rather than map keys: MESSAGE_1 says the node code must not be
	 * empty and MESSAGE_2 that the insured age must not be empty.
	 */
	public static final	String MESSAGE_1 = "节点编码不能为空。";
	/**
	 * PRODUCT_IMAGE and the two PRP_*_DATE constants hold Chinese display labels, unlike PRP_START
	 * and PRP_END, which hold the keys prp_start_date and prp_end_date.
	 */
	public static final String PRODUCT_IMAGE = "产品图片";
	public static final String PRP_START_DATE = "建议书开始时间";
	public static final String PRP_END_DATE = "建议书结束时间";
	public static final String MESSAGE_2 = "投保年龄不能为空";
	
	
}
