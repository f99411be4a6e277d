/*
 * Holds the fixed string keys that name node types in the product configuration tree, such as
 * products, main and additional risks, exemptions, attributes, rules and rates, plus four lists
 * that group some of those keys for membership checks. The lists are filled by static blocks when
 * the class is initialized, in the order they appear in the source, so every list is complete
 * before any caller can read it. Several constants share one value, so a lookup by value cannot
 * tell them apart: "attr_detail", "n_risk_attr", "attr", "n_rule", "n_rate" and "n_liability" each
 * appear under two names.
 */
package cn.com.eldevan.util;

import java.util.ArrayList;
import java.util.List;

/**
 * 结构常量
 */
public class StructureConstantSipService
{
    /**
     * The private constructor keeps the class from being instantiated, so every member is read
     * statically.
     */
    private StructureConstantSipService()
    {}
    
    /**
    *  用于 获取 序号的截取
    */
    public static final String SEQ_TAG = ".";
    /**
    *  配置节点  根节点
    */
    public static final String ROOT_TAG = "/product_root";
    
    /**
     *  标志属性 和 编号
     */
    public static final String ATTR_NO = "attr_no";
    
    /**
     * 标志属性 和 id
     */
    public static final String ATTR_UUID = "attr_uuid";
    
    /**
     * 字段 属性值
     */
    public static final String FIELD_VALUE = "field_value";
    
    /**
     * 费率 表前缀
     */ 
    public static final String TABLE_PREFIX = "dsn_rate_";
    
    /**
     *  配置节点 -----产品
     */
    public static final String E_NODE_TYPE_PRODUCT = "prd";
    
    /**
     *  配置节点 -----产品详情
     */
    public static final String E_NODE_TYPE_PRODUCT_DETAIL = "prd_detail";
    
    /**
     *  配置节点 -----产品规则检查节点
     */
    public static final String E_NODE_TYPE_PRODUCT_RULE = "n_prd_rule";
    
    /**
     *  配置节点 -----产品组
     */
    public static final String E_NODE_TYPE_PRODUCT_GROUP = "n_prd_group";
    
    /**
     *  配置节点 -----主附约的 父节点
     */
    public static final String E_NODE_TYPE_SUB_PRODUCT = "sub_prd";
    
    /**
     *  配置节点 -----险种列表
     */
    public static final String E_NODE_TYPE_MAIN_RISKS = "n_risk";
    
    /**
     *  配置节点 -----主险根节点
     */
    public static final String E_NODE_TYPE_MAIN_RISKS_NODE = "main_risks";
    
    /**
     *  配置节点 -----责任表
     */
    public static final String N_LIABILITY_TABLE = "n_liability_table";
    
    /**
     *  配置节点 -----险种详情
     */
    public static final String E_NODE_TYPE_RISK_DETAIL = "n_risk_detail";
    
    /**
     *  配置节点 -----险种名称
     */
    public static final String E_NODE_TYPE_RISK_NAME = "险种信息";
    
    /**
     *  配置节点 -----险种属性明细
     */
    public static final String E_NODE_TYPE_RISK_ATTR_DETAIL = "attr_detail";
    
    /**
     *  配置节点 -----险种属性容器
     */
    public static final String E_NODE_TYPE_RISK_ATTR = "n_risk_attr";
    
    /**
     *  配置节点 -----险种责任
     */
    public static final String E_NODE_TYPE_RISK_LIABILITY = "n_liability";
    
    /**
     *  配置节点 -----费率检查节点
     */
    public static final String E_NODE_TYPE_RISK_RATE = "n_rate";
    
    /**
     *  配置节点 -----险种-属性
     */
    public static final String E_NODE_TYPE_RISK_ATTR_NODE = "attr";
    
    /**
     *  配置节点 -----险种-属性组
     */
    public static final String E_NODE_TYPE_RISK_ATTR_GROUP = "attr_group";
    
    /**
     *  配置节点 -----附加险列表
     */
    public static final String E_NODE_TYPE_ADD_RISK = "n_accy_risks";
    
    /**
     *  配置节点 -----附加险根节点
     */
    public static final String E_NODE_TYPE_ADD_RISK_NODE = "accy_risks";
    
    /**
     *  配置节点 -----附加险详情
     */
    public static final String E_NODE_TYPE_ADD_DETAIL = "n_accy_detail";

    /**
     *  配置节点 -----附加险属性
     */
    public static final String E_NODE_TYPE_ADD_ATTR = "n_accy_attr";
    
    /**
     *  配置节点 -----主险豁免
     */
    public static final String E_NODE_TYPE_MAIN_WAIRE= "main_exempt";
    
    /**
     *  配置节点 -----主险豁免节点 父节点
     */
    public static final String E_NODE_TYPE_MAIN_WAIRE_NODE= "n_main_exempt";
    
    /**
     *  配置节点 -----主险豁免节点 具体节点
     */
    public static final String E_NODE_TYPE_MAIN_WAIRE_DETAIL= "n_exempt_detail";
    
    /**
     *  配置节点 -----主险豁免节点 属性明细
     */
    public static final String E_NODE_TYPE_MAIN_WAIRE_DETAIL_ATTR= "attr_detail";
    
    /**
     *  配置节点 -----主险豁免节点 属性
     */
    public static final String E_NODE_TYPE_MAIN_WAIRE_ATTR= "n_risk_attr";
    
    /**
     *  配置节点 -----属性节点
     */
    public static final String E_NODE_TYPE_ATTR= "attr";
    
    /**
     *  配置节点 -----规则
     */
    public static final String E_NODE_EXECPT_TYPE_RULE= "n_rule";
    
    /**
     *  配置节点 -----附加险豁免节点
     */
    public static final String E_NODE_TYPE_ADD_WAIRE= "n_accy_exempt";
    
    /**
     *  配置节点 -----附加险豁免节点 具体节点
     */
    public static final String E_NODE_TYPE_ADD_WAIRE_DETAIL= "n_a_exempt_detai";
    
    /**
     *  配置节点 -----附加险豁免节点 属性
     */
    public static final String E_NODE_TYPE_ADD_WAIRE_ATTR= "n_a_exempt_attr";
    
    /**
     *  配置节点 -----主险对应的附加险
     */
    public static final String E_NODE_TYPE_SUB_RISKS_LIST = "n_sub_risks";
    
    /**
     *  配置节点 -----主险对应的附加险 根节点
     */
    public static final String E_NODE_TYPE_SUB_RISKS_NODE = "sub_risks";
    
    /**
     *  配置节点 -----主险对应的附加险 具体
     */
    public static final String E_NODE_TYPE_SUB_RISK_DETAIL = "n_sub_risks_detail";
	/**
     *  配置节点 -----险种 ----> 规则
     */
    public static final String E_NODE_TYPE_RISK_RULE = "n_rule";
    
    /**
     *  配置节点 规则---初始化规则
     */
    public static final String E_NODE_TYPE_INIT_RULE = "init_rule";
    
    /**
     *  配置节点 规则---投保规则
     */
    public static final String E_NODE_TYPE_INSURANCE_RULE = "insurance_rule";
    
    /**
     *  配置节点 规则---insure_rule
     */
    public static final String E_NODE_TYPE_INSURE_RULE = "insure_rule";
    
    /**
     *  配置节点 规则---核保规则
     */
    public static final String E_NODE_TYPE_CORE_RULE = "underwrite_rule";
    
    /**
     *  配置节点 规则---联动规则
     */
    public static final String E_NODE_TYPE_LINK_RULE = "linkage_rule";
    
    /**
     *  配置节点 规则---责任规则
     */
    public static final String E_NODE_TYPE_BENEFIT_RULE = "liability_rule";

    /**
     *  配置节点 规则---规则
     */
    public static final String E_NODE_TYPE_RULE = "rule";
    
    /**
     *  配置节点 ----- 费率节点
     */
    public static final String E_NODE_TYPE_RATE_GROUP = "n_rate";
    
    /**
     *  配置节点 ----- 费率 规则
     */
    public static final String E_NODE_TYPE_RATE = "rate";
    
    /**
     *  配置节点 ----- 费率 属性集合
     */
    public static final String E_NODE_TYPE_RATE_ATTR = "attr4Rate";
    
    /**
     *  配置节点 ----- 费率 规则 - 输入
     */
    public static final String E_NODE_TYPE_RATE_INPUT = "input";
    
    /**
     *  配置节点 ----- 费率 规则 - 输出
     */
    public static final String E_NODE_TYPE_RATE_OUTPUT = "output";
    
    /**
     *  配置节点 ----- 费率 规则 - 明细
     */
    public static final String E_NODE_TYPE_RATE_DETAIL = "rateDetail";
    
    /**
     *  配置节点 ----- 责任 表示属性
     */
    public static final String E_NODE_TYPE_BENEFIT_SHOW = "n_liability";
    
    /**
     *  配置节点 ----- 责任 明细项
     */
    public static final String E_NODE_TYPE_BENEFIT_ITEM = "attr4Liability";
    
    /**
     *  配置节点 ----- tbr
     */
    public static final String E_NODE_TYPE_TBR = "tbr";
    
    /**
     *  配置节点 ----- tbr_attr
     */
    public static final String E_NODE_TYPE_TBR_ATTR = "tbr_attr";
    
    /**
     *  配置节点 ----- n_tbr_rule
     */
    public static final String E_NODE_TYPE_TBR_RULE = "n_tbr_rule";
    
    /**
     *  配置节点 ----- bbr
     */
    public static final String E_NODE_TYPE_BBR = "bbr";
    
    /**
     *  配置节点 ----- bbr_attr
     */
    public static final String E_NODE_TYPE_BBR_ATTR = "bbr_attr";
    
    /**
     *  配置节点 ----- n_bbr_rule
     */
    public static final String E_NODE_TYPE_BBR_RULE = "n_bbr_rule";
    
    /**
     *  配置节点 ----- syr
     */
    public static final String E_NODE_TYPE_SYR = "syr";
    
    /**
     *  配置节点 ----- syr_attr
     */
    public static final String E_NODE_TYPE_SYR_ATTR = "syr_attr";
    
    /**
     *  配置节点 ----- syr_rule
     */
    public static final String E_NODE_TYPE_SYR_RULE = "n_syr_rule";
    
    /**
     * 险种 和 险种详情 列表
     */
    protected static final List<String> RISK_DETAIL_LIST = new ArrayList<>();
    /**
     * Each static block comes right after the list it fills, so the list field is already assigned
     * when add runs.
     */
    static
    {
        // The list ends up with seven entries in insertion order, and ArrayList.contains checks
        // them one by one.
        RISK_DETAIL_LIST.add(E_NODE_TYPE_PRODUCT_DETAIL);
        RISK_DETAIL_LIST.add(E_NODE_TYPE_RISK_DETAIL);
        RISK_DETAIL_LIST.add(E_NODE_TYPE_ADD_DETAIL);
        RISK_DETAIL_LIST.add(E_NODE_TYPE_MAIN_WAIRE_DETAIL);
        RISK_DETAIL_LIST.add(E_NODE_TYPE_ADD_WAIRE_DETAIL);
        RISK_DETAIL_LIST.add(E_NODE_TYPE_SUB_RISK_DETAIL);
        // This detail type has no named constant here, so a search for the constant names will not
        // find it.
        RISK_DETAIL_LIST.add("n_main_ogt_detail");
    }
    
    /**
     * Returns the list object itself rather than a copy, so anything a caller adds or removes
     * changes it for every other user.
     */
    public static List<String> getOrganSpecialList()
    {
        // The list is declared further down, but it is filled during class initialization, which
        // finishes before any call can reach this method.
        return ORGAN_SPECIAL_LIST;
    }
    
    /**
     * 险种 根节点
     */
    protected static final List<String> RISK_ROOT_LIST = new ArrayList<>();
    /**
     * Collects the four container types that sit directly above individual risks: main risks,
     * additional risks, main-risk exemptions and the additional risks belonging to a main risk.
     */
    static
    {
        // Only the root values ("main_risks" and the others) are listed, not their "n_"-prefixed
        // list counterparts such as "n_risk", so a check against this list matches the roots
        // alone.
        RISK_ROOT_LIST.add(E_NODE_TYPE_MAIN_RISKS_NODE);
        RISK_ROOT_LIST.add(E_NODE_TYPE_ADD_RISK_NODE);
        RISK_ROOT_LIST.add(E_NODE_TYPE_MAIN_WAIRE_NODE);
        RISK_ROOT_LIST.add(E_NODE_TYPE_SUB_RISKS_NODE);
    }
    
    /**
     * 属性数组 集合，用于过滤掉一些不必要的信息
     */
    protected static final List<String> ATTR_ARR_LIST = new ArrayList<>();
    /**
     * Twelve keys, filled in insertion order, decide which node types count as attribute-like.
     */
    static
    {
        // "attr_detail" is also the value of E_NODE_TYPE_MAIN_WAIRE_DETAIL_ATTR, so exemption
        // attribute details match here too.
        ATTR_ARR_LIST.add(E_NODE_TYPE_RISK_ATTR_DETAIL);
        ATTR_ARR_LIST.add(E_NODE_TYPE_TBR);
        // "attr" equals E_NODE_TYPE_RISK_ATTR_NODE as well, so plain risk attribute nodes match
        // through this entry.
        ATTR_ARR_LIST.add(E_NODE_TYPE_ATTR);
        ATTR_ARR_LIST.add(E_NODE_TYPE_BBR);
        ATTR_ARR_LIST.add(E_NODE_TYPE_BENEFIT_ITEM);
        ATTR_ARR_LIST.add(E_NODE_TYPE_RATE_ATTR);
        ATTR_ARR_LIST.add(E_NODE_TYPE_SYR);
        // "prd_detail" also appears in RISK_DETAIL_LIST, so a product detail node passes a
        // membership check against either list.
        ATTR_ARR_LIST.add(E_NODE_TYPE_PRODUCT_DETAIL);
        // "n_liability" equals E_NODE_TYPE_BENEFIT_SHOW, so liability display nodes match through
        // this entry too.
        ATTR_ARR_LIST.add(E_NODE_TYPE_RISK_LIABILITY);
        ATTR_ARR_LIST.add(E_NODE_TYPE_TBR_ATTR);
        ATTR_ARR_LIST.add(E_NODE_TYPE_BBR_ATTR);
        ATTR_ARR_LIST.add(E_NODE_TYPE_SYR_ATTR);
    }
    
    /**
     * 特殊机构编码列表
     */
    protected static final List<String> ORGAN_SPECIAL_LIST = new ArrayList<>();
   /**
    * Five organization codes are added as literal strings, so a match must be exact, with no
    * prefix or numeric comparison.
    */
   static
   {
        ORGAN_SPECIAL_LIST.add("2102");ORGAN_SPECIAL_LIST.add("3302");ORGAN_SPECIAL_LIST.add("3502");ORGAN_SPECIAL_LIST.add("3702");ORGAN_SPECIAL_LIST.add("4402");
   }
}
