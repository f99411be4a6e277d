/*
 * Holds product-template settings that Spring binds from configuration keys under the template
 * prefix, using the setters below, and hands them to other components through the getters. The
 * object is a singleton component, so every reader sees the same values once binding has run at
 * startup. Each field is a plain String left null when its key is absent, so callers must handle
 * null and do any number or URL parsing themselves.
 */
package com.jalnerix.config;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * 
 * @Title: 放产品模板 code的config类
 *
*/
@Component
@ConfigurationProperties(prefix = "template")
public class ProductConfig {
	/**公共特约模板编号*/
	private String common_prd_type;
	/**
	产品代码<br/>
	*/
	private String product_no;
	/**
	险种代码<br/>
	主险险种代码
	*/
	private String main_risk_no;
	/**
	险种代码<br/>
	主险险种代码(附加)
	*/
	private String add_risk_no;
	/**
	险种代码<br/>
	主附加险险种代码
	*/
	private String sub_risk_no;
	/**
	险种代码<br/>
	豁免险险种代码
	*/
	private String waire_risk_no;
	/**
	附加险公共parent险种代码<br/>
	公共parent险种代码
	*/
	private String common_add_parent_risk_no;
	/**
	报文调取产品保单server path
	*/
	private String china_life_product_server;
	/**
	client配置---Resid list长度设置
	*/
	private String productList_toResid;
	/**
	client server的url配置---加算规则配置---url
	*/
	private String addrule_url;
	
	
	public String getProduct_no() {
		return product_no;
	}
	public String getMain_risk_no() {
		return main_risk_no;
	}
	public String getAdd_risk_no() {
		return add_risk_no;
	}
	public String getSub_risk_no() {
		return sub_risk_no;
	}
	public String getWaire_risk_no() {
		return waire_risk_no;
	}
	public String getCommon_add_parent_risk_no() {
		return common_add_parent_risk_no;
	}
	public String getChina_life_product_server() {
		return china_life_product_server;
	}
	/**
	 * Kept as a String even though it configures a list length; a caller that needs the number
	 * must parse it and handle a missing or non-numeric value.
	 */
	public String getProductList_toResid() {
		return productList_toResid;
	}
	public String getAddrule_url() {
		return addrule_url;
	}
	public String getCommon_prd_type() {
		return common_prd_type;
	}
	/**
	 * The setters are what binding calls; removing one leaves its field null at runtime with no
	 * error, since the getter still compiles.
	 */
	public void setCommon_prd_type(String common_prd_type) {
		this.common_prd_type = common_prd_type;
	}
	public void setProduct_no(String product_no) {
		this.product_no = product_no;
	}
	public void setMain_risk_no(String main_risk_no) {
		this.main_risk_no = main_risk_no;
	}
	public void setAdd_risk_no(String add_risk_no) {
		this.add_risk_no = add_risk_no;
	}
	public void setSub_risk_no(String sub_risk_no) {
		this.sub_risk_no = sub_risk_no;
	}
	public void setWaire_risk_no(String waire_risk_no) {
		this.waire_risk_no = waire_risk_no;
	}
	public void setCommon_add_parent_risk_no(String common_add_parent_risk_no) {
		this.common_add_parent_risk_no = common_add_parent_risk_no;
	}
	public void setChina_life_product_server(String china_life_product_server) {
		this.china_life_product_server = china_life_product_server;
	}
	public void setProductList_toResid(String productList_toResid) {
		this.productList_toResid = productList_toResid;
	}
	public void setAddrule_url(String addrule_url) {
		this.addrule_url = addrule_url;
	}
	
	
	
}
