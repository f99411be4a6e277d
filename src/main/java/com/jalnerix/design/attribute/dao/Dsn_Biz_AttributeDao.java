/*
 * Describes the dsn_biz_attribute table to the inherited AbsDao code and checks an attribute's
 * field map before it is saved. Two static lists name the business columns and the bookkeeping
 * columns, and the overridden getters hand them out together with the table name and each
 * bookkeeping column name. checkValue works on its own: it reads keys from the caller's map and
 * records every problem in a Return, without going to the database. All instances share the two
 * lists, even though the bean is prototype-scoped.
 */
package com.jalnerix.design.attribute.dao;

import com.jalnerix.dao.AbsDao;
import com.jalnerix.msg.Return;
import com.jalnerix.util.string.StrUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Repository;

/**
 * Prototype scope gives every injection or lookup a fresh instance, but clmList and baseList are
 * static, so each instance reads the same two lists.
 */
@Repository(value="Dsn_Biz_AttributeDao")
@Scope(value="prototype")
public class Dsn_Biz_AttributeDao extends AbsDao {
	/**
	 * Business columns of dsn_biz_attribute, filled once in the static block; the bookkeeping
	 * columns live apart in baseList.
	 */
	private static List<String> clmList = new ArrayList<String>();
	/**
	 * Bookkeeping columns that every row carries, kept out of clmList and exposed through
	 * getBaseClm and the single-name getters below.
	 */
	private static List<String> baseList = new ArrayList<String>();
	static{
		clmList.add("attr_name");
		clmList.add("attr_no");
		clmList.add("attr_uuid");
		clmList.add("biz_date_fmt");
		clmList.add("biz_def_value");
		clmList.add("biz_interger_number");
		clmList.add("biz_length");
		clmList.add("biz_not_null");
		clmList.add("biz_precision");
		clmList.add("biz_row_clm");
		clmList.add("biz_stored_field");
		clmList.add("biz_stored_tab");
		clmList.add("biz_ths_rs");
		clmList.add("biz_type");
		clmList.add("biz_ui_type");
		clmList.add("biz_uuid");
		clmList.add("cfg_date_fmt");
		clmList.add("cfg_def_value");
		clmList.add("cfg_integer");
		clmList.add("cfg_length");
		clmList.add("cfg_not_null");
		clmList.add("cfg_precision");
		clmList.add("cfg_row_clm");
		clmList.add("cfg_stored_field");
		clmList.add("cfg_stored_tab");
		clmList.add("cfg_ths_rs");
		clmList.add("cfg_ui_type");
		clmList.add("display_order");
		clmList.add("is_mapping");
		clmList.add("patch_memo");
		clmList.add("relate_field");
		clmList.add("relate_fk");
		clmList.add("relate_tab");
		// The unprefixed columns from here to allow_mdf are listed for the table, but checkValue
		// reads none of their keys, so their values reach the base class unchecked.
		clmList.add("date_fmt");
		clmList.add("def_value");
		clmList.add("interger_number");
		clmList.add("attr_length");
		clmList.add("not_null");
		clmList.add("precision");
		clmList.add("row_clm");
		clmList.add("stored_field");
		clmList.add("stored_tab");
		clmList.add("ths_rs");
		clmList.add("ui_type");
		clmList.add("allow_mdf");
		// Keep this order the same as the literal in getBaseClm4Str: serno, crt_date, mdf_date,
		// crt_user, mdf_user, data_flag.
		baseList.add("serno");
		baseList.add("crt_date");
		baseList.add("mdf_date");
		baseList.add("crt_user");
		baseList.add("mdf_user");
		baseList.add("data_flag");
	}
	/**
	 * No check returns early, so one call runs every rule, and a map with several bad fields calls
	 * setFailMsg several times; what the Return holds then is up to setFailMsg. Text limits are
	 * compared against the length of the value StrUtil.trimStr returns.
	 */
	public Return checkValue(Map<String, Object> param){
		Return ret = new Return();
		// A required field gets two separate checks. The empty check here does not skip the length
		// check after it, so both run on every call.
		if(StrUtil.isNull(param.get("attr_name"))){
			ret.setFailMsg("[属性名称]不能为空");
		}
		String attr_name = StrUtil.trimStr(param.get("attr_name"));
		// Example: a 130-character name passes the empty check but fails here, and the message
		// reports the actual length as 130.
		if(attr_name.length()>128){
			ret.setFailMsg("[属性名称]不能超过[128]位，实际为["+attr_name.length()+"]位");
		}
		if(StrUtil.isNull(param.get("attr_no"))){
			ret.setFailMsg("[属性编码]不能为空");
		}
		String attr_no = StrUtil.trimStr(param.get("attr_no"));
		if(attr_no.length()>128){
			ret.setFailMsg("[属性编码]不能超过[128]位，实际为["+attr_no.length()+"]位");
		}
		if(StrUtil.isNull(param.get("attr_uuid"))){
			ret.setFailMsg("[系统自动生成的8位UUID]不能为空");
		}
		String attr_uuid = StrUtil.trimStr(param.get("attr_uuid"));
		if(attr_uuid.length()>32){
			ret.setFailMsg("[系统自动生成的8位UUID]不能超过[32]位，实际为["+attr_uuid.length()+"]位");
		}
		String biz_date_fmt = StrUtil.trimStr(param.get("biz_date_fmt"));
		if(biz_date_fmt.length()>32){
			ret.setFailMsg("[业务日期格式]不能超过[32]位，实际为["+biz_date_fmt.length()+"]位");
		}
		String biz_def_value = StrUtil.trimStr(param.get("biz_def_value"));
		if(biz_def_value.length()>32){
			ret.setFailMsg("[业务默认值]不能超过[32]位，实际为["+biz_def_value.length()+"]位");
		}
		// Numeric fields are optional. When the key is empty nothing is checked, and when it is
		// present only StrUtil.isNum decides, with no length limit.
		if(!StrUtil.isNull(param.get("biz_interger_number"))){
			if(!StrUtil.isNum(param.get("biz_interger_number"))){
				ret.setFailMsg("[业务整数位数]必须为数字，实际为["+param.get("biz_interger_number")+"]");
			}
		}
		if(!StrUtil.isNull(param.get("biz_length"))){
			if(!StrUtil.isNum(param.get("biz_length"))){
				ret.setFailMsg("[业务长度]必须为数字，实际为["+param.get("biz_length")+"]");
			}
		}
		String biz_not_null = StrUtil.trimStr(param.get("biz_not_null"));
		if(biz_not_null.length()>32){
			ret.setFailMsg("[业务是否必填]不能超过[32]位，实际为["+biz_not_null.length()+"]位");
		}
		if(!StrUtil.isNull(param.get("biz_precision"))){
			if(!StrUtil.isNum(param.get("biz_precision"))){
				ret.setFailMsg("[业务小数位数]必须为数字，实际为["+param.get("biz_precision")+"]");
			}
		}
		String biz_row_clm = StrUtil.trimStr(param.get("biz_row_clm"));
		// The row/column mode fields allow at most 8 characters, so a 9-character value fails,
		// while 8 passes.
		if(biz_row_clm.length()>8){
			ret.setFailMsg("[行模式：表示一个属性在数据库中就是一条记录 列模式：表示一个属性在数据库中是一条记录中的一列，多个列模式的属性组合为一行。根据存储表、存储字段、行列模式进行组合显示。]不能超过[8]位，实际为["+biz_row_clm.length()+"]位");
		}
		String biz_stored_field = StrUtil.trimStr(param.get("biz_stored_field"));
		if(biz_stored_field.length()>32){
			ret.setFailMsg("[业务存储字段]不能超过[32]位，实际为["+biz_stored_field.length()+"]位");
		}
		String biz_stored_tab = StrUtil.trimStr(param.get("biz_stored_tab"));
		if(biz_stored_tab.length()>32){
			ret.setFailMsg("[业务存储表]不能超过[32]位，实际为["+biz_stored_tab.length()+"]位");
		}
		String biz_ths_rs = StrUtil.trimStr(param.get("biz_ths_rs"));
		if(biz_ths_rs.length()>8){
			ret.setFailMsg("[是否显示业务千分符]不能超过[8]位，实际为["+biz_ths_rs.length()+"]位");
		}
		// biz_type and biz_uuid are required, while the other biz_ fields may be left out.
		if(StrUtil.isNull(param.get("biz_type"))){
			ret.setFailMsg("[投(公用，可单独定义) 被(公用，可单独定义) 受(公用，可单独定义) 产品详情sip_products 险种sip_risks]不能为空");
		}
		String biz_type = StrUtil.trimStr(param.get("biz_type"));
		if(biz_type.length()>32){
			ret.setFailMsg("[投(公用，可单独定义) 被(公用，可单独定义) 受(公用，可单独定义) 产品详情sip_products 险种sip_risks]不能超过[32]位，实际为["+biz_type.length()+"]位");
		}
		String biz_ui_type = StrUtil.trimStr(param.get("biz_ui_type"));
		if(biz_ui_type.length()>32){
			ret.setFailMsg("[业务显示类型]不能超过[32]位，实际为["+biz_ui_type.length()+"]位");
		}
		if(StrUtil.isNull(param.get("biz_uuid"))){
			ret.setFailMsg("[系统自动生成8位UUID 2015.12.21：此处可以保存成sip_product_structure表中的节点编码，以方便查询时使用]不能为空");
		}
		String biz_uuid = StrUtil.trimStr(param.get("biz_uuid"));
		if(biz_uuid.length()>32){
			ret.setFailMsg("[系统自动生成8位UUID 2015.12.21：此处可以保存成sip_product_structure表中的节点编码，以方便查询时使用]不能超过[32]位，实际为["+biz_uuid.length()+"]位");
		}
		String cfg_date_fmt = StrUtil.trimStr(param.get("cfg_date_fmt"));
		if(cfg_date_fmt.length()>32){
			ret.setFailMsg("[配置日期格式]不能超过[32]位，实际为["+cfg_date_fmt.length()+"]位");
		}
		String cfg_def_value = StrUtil.trimStr(param.get("cfg_def_value"));
		if(cfg_def_value.length()>32){
			ret.setFailMsg("[配置默认值]不能超过[32]位，实际为["+cfg_def_value.length()+"]位");
		}
		// The cfg_ fields follow the same limits as their biz_ counterparts: 32 for text, 8 for
		// row/column mode and thousands separator, and isNum for the numeric ones.
		if(!StrUtil.isNull(param.get("cfg_integer"))){
			if(!StrUtil.isNum(param.get("cfg_integer"))){
				ret.setFailMsg("[配置整数位数]必须为数字，实际为["+param.get("cfg_integer")+"]");
			}
		}
		if(!StrUtil.isNull(param.get("cfg_length"))){
			if(!StrUtil.isNum(param.get("cfg_length"))){
				ret.setFailMsg("[配置长度]必须为数字，实际为["+param.get("cfg_length")+"]");
			}
		}
		String cfg_not_null = StrUtil.trimStr(param.get("cfg_not_null"));
		if(cfg_not_null.length()>32){
			ret.setFailMsg("[配置是否必填]不能超过[32]位，实际为["+cfg_not_null.length()+"]位");
		}
		if(!StrUtil.isNull(param.get("cfg_precision"))){
			if(!StrUtil.isNum(param.get("cfg_precision"))){
				ret.setFailMsg("[配置小数位数]必须为数字，实际为["+param.get("cfg_precision")+"]");
			}
		}
		String cfg_row_clm = StrUtil.trimStr(param.get("cfg_row_clm"));
		if(cfg_row_clm.length()>8){
			ret.setFailMsg("[行模式：表示一个属性在数据库中就是一条记录 列模式：表示一个属性在数据库中是一条记录中的一列，多个列模式的属性组合为一行。根据存储表、存储字段、行列模式进行组合显示。]不能超过[8]位，实际为["+cfg_row_clm.length()+"]位");
		}
		String cfg_stored_field = StrUtil.trimStr(param.get("cfg_stored_field"));
		if(cfg_stored_field.length()>32){
			ret.setFailMsg("[配置存储字段]不能超过[32]位，实际为["+cfg_stored_field.length()+"]位");
		}
		String cfg_stored_tab = StrUtil.trimStr(param.get("cfg_stored_tab"));
		if(cfg_stored_tab.length()>32){
			ret.setFailMsg("[配置存储表]不能超过[32]位，实际为["+cfg_stored_tab.length()+"]位");
		}
		String cfg_ths_rs = StrUtil.trimStr(param.get("cfg_ths_rs"));
		if(cfg_ths_rs.length()>8){
			ret.setFailMsg("[是否显示配置千分符]不能超过[8]位，实际为["+cfg_ths_rs.length()+"]位");
		}
		String cfg_ui_type = StrUtil.trimStr(param.get("cfg_ui_type"));
		if(cfg_ui_type.length()>32){
			ret.setFailMsg("[标签、文本框、多选/单选框、日期框、数值框、按钮、按钮组、弹出页-树、弹出页-自定义页面、富文本、隐藏]不能超过[32]位，实际为["+cfg_ui_type.length()+"]位");
		}
		// display_order is the one numeric field that is also required. If it is empty only this
		// message is set, because the isNum check below runs only when a value is present.
		if(StrUtil.isNull(param.get("display_order"))){
			ret.setFailMsg("[显示顺序]不能为空");
		}
		if(!StrUtil.isNull(param.get("display_order"))){
			if(!StrUtil.isNum(param.get("display_order"))){
				ret.setFailMsg("[显示顺序]必须为数字，实际为["+param.get("display_order")+"]");
			}
		}
		// is_mapping is required and limited to 4 characters, far less than the usual 32.
		if(StrUtil.isNull(param.get("is_mapping"))){
			ret.setFailMsg("[Y：上级改变，同时自己改变 N：上级改变，自己不改变 涉及meta_no和产品因子参数表中的内容改变。 默认为N，目前未实现此功能]不能为空");
		}
		String is_mapping = StrUtil.trimStr(param.get("is_mapping"));
		if(is_mapping.length()>4){
			ret.setFailMsg("[Y：上级改变，同时自己改变 N：上级改变，自己不改变 涉及meta_no和产品因子参数表中的内容改变。 默认为N，目前未实现此功能]不能超过[4]位，实际为["+is_mapping.length()+"]位");
		}
		String patch_memo = StrUtil.trimStr(param.get("patch_memo"));
		// patch_memo has the widest limit in this method: 1024 characters.
		if(patch_memo.length()>1024){
			ret.setFailMsg("[10.数补备注]不能超过[1024]位，实际为["+patch_memo.length()+"]位");
		}
		String relate_field = StrUtil.trimStr(param.get("relate_field"));
		if(relate_field.length()>32){
			ret.setFailMsg("[关联字段]不能超过[32]位，实际为["+relate_field.length()+"]位");
		}
		String relate_fk = StrUtil.trimStr(param.get("relate_fk"));
		if(relate_fk.length()>32){
			ret.setFailMsg("[问卷或问题的relate_field]不能超过[32]位，实际为["+relate_fk.length()+"]位");
		}
		String relate_tab = StrUtil.trimStr(param.get("relate_tab"));
		if(relate_tab.length()>32){
			ret.setFailMsg("[问卷/问题]不能超过[32]位，实际为["+relate_tab.length()+"]位");
		}
		// The same Return is passed back whether or not any rule failed, so the caller must
		// inspect it to tell success from failure.
		return ret;
	}
	@Override
	public List<String> getClmList() {
		// The static list itself is returned, so any change a caller makes to it is seen by every
		// instance and by every later call.
		return clmList;
	}
	@Override
	public List<String> getBaseClm() {
		return baseList;
	}
	@Override
	public String getTableName() {
		// Physical table name that AbsDao pairs with the column lists above.
		return "dsn_biz_attribute";
	}
	@Override
	public String serno() {
		return "serno";
	}
	@Override
	public String crt_date() {
		return "crt_date";
	}
	@Override
	public String crt_user() {
		return "crt_user";
	}
	@Override
	public String mdf_date() {
		return "mdf_date";
	}
	@Override
	public String mdf_user() {
		return "mdf_user";
	}
	@Override
	public String data_flag() {
		return "data_flag";
	}
	@Override
	public String getBaseClm4Str() {
		// The names are hard-coded to match baseList in both order and spelling, so a column added
		// to or removed from baseList has to be edited here as well.
		return "serno, crt_date, mdf_date, crt_user, mdf_user, data_flag";
	}
}
