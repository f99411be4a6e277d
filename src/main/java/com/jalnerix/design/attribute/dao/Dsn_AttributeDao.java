/*
 * A Spring repository that describes the dsn_attribute table to the inherited AbsDao. It does this
 * through overrides that return its column lists, the audit column names and the table name. It
 * also checks a field map in checkValue before the map is used. The column lists are static, so
 * every prototype instance shares them.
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
 * Prototype scope means Spring builds a new instance each time this named bean is requested, but
 * the static lists below are still shared by all instances.
 */
@Repository("Dsn_AttributeDao")
@Scope(value = "prototype")
public class Dsn_AttributeDao extends AbsDao {

	/**
	 * These are the business columns, kept in insertion order. The audit columns are kept apart in
	 * baseList. checkValue reads the same keys, so adding a column here needs a matching check
	 * there if it has limits.
	 */
	private static List<String> clmList = new ArrayList<String>();
	static {
		clmList.add("attr_name");// 属性名称
		clmList.add("attr_no");// 属性编码
		clmList.add("attr_uuid");// 系统自动生成的8位UUID
		clmList.add("biz_date_fmt");// 业务日期格式
		clmList.add("biz_interger_number");// 业务整数位数
		clmList.add("biz_length");// 业务长度
		clmList.add("biz_not_null");// 业务是否必填
		clmList.add("biz_precision");// 业务小数位数
		clmList.add("biz_row_clm");// 行列模式
		clmList.add("biz_stored_field");// 业务存储字段
		clmList.add("biz_stored_tab");// 业务存储表
		clmList.add("biz_ths_rs");// 是否显示业务千分符
		clmList.add("biz_ui_type");// 业务显示类型
		clmList.add("cfg_date_fmt");// 配置日期格式
		clmList.add("cfg_integer");// 配置整数位数
		clmList.add("cfg_length");// 配置长度
		clmList.add("cfg_not_null");// 配置是否必填
		clmList.add("cfg_precision");// 配置小数位数
		clmList.add("cfg_row_clm");// 行列模式
		clmList.add("cfg_stored_field");// 配置存储字段
		clmList.add("cfg_stored_tab");// 配置存储表
		clmList.add("cfg_ths_rs");// 是否显示配置千分符
		clmList.add("cfg_ui_type");// 配置显示类型
		clmList.add("default_value");// 默认值
		clmList.add("display_order");// 显示顺序
		clmList.add("patch_memo");// 10.数补备注
	}

	/** 基础字段 start ***/
	private static List<String> baseList = new ArrayList<String>();
	static {
		// The order here (serno, crt_date, mdf_date, crt_user, mdf_user, data_flag) is the same as
		// the literal string in getBaseClm4Str, so a change to one must be made to the other.
		baseList.add("serno");// 序号
		baseList.add("crt_date");// 创建时间
		baseList.add("mdf_date");// 最后一次修改时间
		baseList.add("crt_user");// 创建人
		baseList.add("mdf_user");// 最后一次修改人
		baseList.add("data_flag");// 数据有效标记
	}

	/** 基础字段 end ***/

	public Return checkValue(Map<String, Object> map) {
		// There is no early return, so every check runs even after one fails. How several
		// setFailMsg calls combine inside Return depends on Return, not on this method.
		Return ret = new Return();
		// 属性名称
		if (StrUtil.isNull(map.get("attr_name"))) ret.setFailMsg("[属性名称]不能为空");
		// The length is measured on the trimmed value and counts Java chars, so a Chinese
		// character counts as one. For example, a 130-character name gives the message ending in
		// 实际为[130]位.
		String attr_name = StrUtil.trimStr(map.get("attr_name"));
		if (attr_name.length() > 128) ret.setFailMsg("[属性名称]不能超过[128]位，实际为[" + attr_name.length() + "]位");
		// 属性编码
		if (StrUtil.isNull(map.get("attr_no"))) ret.setFailMsg("[属性编码]不能为空");
		String attr_no = StrUtil.trimStr(map.get("attr_no"));
		if (attr_no.length() > 128) ret.setFailMsg("[属性编码]不能超过[128]位，实际为[" + attr_no.length() + "]位");
		// 系统自动生成的8位UUID
		if (StrUtil.isNull(map.get("attr_uuid"))) ret.setFailMsg("[系统自动生成的8位UUID]不能为空");
		String attr_uuid = StrUtil.trimStr(map.get("attr_uuid"));
		if (attr_uuid.length() > 32) ret.setFailMsg("[系统自动生成的8位UUID]不能超过[32]位，实际为[" + attr_uuid.length() + "]位");
		// 业务日期格式
		String biz_date_fmt = StrUtil.trimStr(map.get("biz_date_fmt"));
		if (biz_date_fmt.length() > 32) ret.setFailMsg("[业务日期格式]不能超过[32]位，实际为[" + biz_date_fmt.length() + "]位");
		// 业务整数位数
		if (StrUtil.isNull(map.get("biz_interger_number"))) ret.setFailMsg("[业务整数位数]不能为空");
		// The numeric test is skipped when the value is empty, so a missing value gives only the
		// "不能为空" message. Numeric fields have no length limit here.
		if (!StrUtil.isNull(map.get("biz_interger_number")) && !StrUtil.isNum(map.get("biz_interger_number"))) ret.setFailMsg("[业务整数位数]必须为数字，实际为[" + map.get("biz_interger_number") + "]");
		// 业务长度
		if (!StrUtil.isNull(map.get("biz_length")) && !StrUtil.isNum(map.get("biz_length"))) ret.setFailMsg("[业务长度]必须为数字，实际为[" + map.get("biz_length") + "]");
		// 业务是否必填
		String biz_not_null = StrUtil.trimStr(map.get("biz_not_null"));
		if (biz_not_null.length() > 32) ret.setFailMsg("[业务是否必填]不能超过[32]位，实际为[" + biz_not_null.length() + "]位");
		// 业务小数位数
		if (!StrUtil.isNull(map.get("biz_precision")) && !StrUtil.isNum(map.get("biz_precision"))) ret.setFailMsg("[业务小数位数]必须为数字，实际为[" + map.get("biz_precision") + "]");
		// 行列模式
		String biz_row_clm = StrUtil.trimStr(map.get("biz_row_clm"));
		// The label in this message is the long description of row and column mode rather than a
		// short field name. The same text is used for cfg_row_clm below.
		if (biz_row_clm.length() > 8) ret.setFailMsg("[行模式：表示一个属性在数据库中就是一条记录 列模式：表示一个属性在数据库中是一条记录中的一列，多个列模式的属性组合为一行。根据存储表、存储字段、行列模式进行组合显示。]不能超过[8]位，实际为[" + biz_row_clm.length() + "]位");
		// 业务存储字段
		String biz_stored_field = StrUtil.trimStr(map.get("biz_stored_field"));
		if (biz_stored_field.length() > 32) ret.setFailMsg("[业务存储字段]不能超过[32]位，实际为[" + biz_stored_field.length() + "]位");
		// 业务存储表
		String biz_stored_tab = StrUtil.trimStr(map.get("biz_stored_tab"));
		if (biz_stored_tab.length() > 32) ret.setFailMsg("[业务存储表]不能超过[32]位，实际为[" + biz_stored_tab.length() + "]位");
		// 是否显示业务千分符
		String biz_ths_rs = StrUtil.trimStr(map.get("biz_ths_rs"));
		if (biz_ths_rs.length() > 8) ret.setFailMsg("[是否显示业务千分符]不能超过[8]位，实际为[" + biz_ths_rs.length() + "]位");
		// 业务显示类型
		String biz_ui_type = StrUtil.trimStr(map.get("biz_ui_type"));
		if (biz_ui_type.length() > 32) ret.setFailMsg("[业务显示类型]不能超过[32]位，实际为[" + biz_ui_type.length() + "]位");
		// 配置日期格式
		String cfg_date_fmt = StrUtil.trimStr(map.get("cfg_date_fmt"));
		if (cfg_date_fmt.length() > 32) ret.setFailMsg("[配置日期格式]不能超过[32]位，实际为[" + cfg_date_fmt.length() + "]位");
		// 配置整数位数
		if (!StrUtil.isNull(map.get("cfg_integer")) && !StrUtil.isNum(map.get("cfg_integer"))) ret.setFailMsg("[配置整数位数]必须为数字，实际为[" + map.get("cfg_integer") + "]");
		// 配置长度
		if (!StrUtil.isNull(map.get("cfg_length")) && !StrUtil.isNum(map.get("cfg_length"))) ret.setFailMsg("[配置长度]必须为数字，实际为[" + map.get("cfg_length") + "]");
		// 配置是否必填
		if (StrUtil.isNull(map.get("cfg_not_null"))) ret.setFailMsg("[配置是否必填]不能为空");
		// The required cfg fields are cfg_not_null, cfg_row_clm, cfg_stored_field, cfg_stored_tab
		// and cfg_ui_type. Among the biz fields, only biz_interger_number is required. The other
		// biz fields may be empty and are only limited in length or format.
		String cfg_not_null = StrUtil.trimStr(map.get("cfg_not_null"));
		if (cfg_not_null.length() > 32) ret.setFailMsg("[配置是否必填]不能超过[32]位，实际为[" + cfg_not_null.length() + "]位");
		// 配置小数位数
		if (!StrUtil.isNull(map.get("cfg_precision")) && !StrUtil.isNum(map.get("cfg_precision"))) ret.setFailMsg("[配置小数位数]必须为数字，实际为[" + map.get("cfg_precision") + "]");
		// 行列模式	行模式：表示一个属性在数据库中就是一条记录  列模式：表示一个属性在数据库中是一条记录中的一列，多个列模式的属性组合为一行。根据存储表、存储字段、行列模式进行组合显示。
		if (StrUtil.isNull(map.get("cfg_row_clm"))) ret.setFailMsg("[行模式：表示一个属性在数据库中就是一条记录 列模式：表示一个属性在数据库中是一条记录中的一列，多个列模式的属性组合为一行。根据存储表、存储字段、行列模式进行组合显示。]不能为空");
		String cfg_row_clm = StrUtil.trimStr(map.get("cfg_row_clm"));
		if (cfg_row_clm.length() > 8) ret.setFailMsg("[行模式：表示一个属性在数据库中就是一条记录 列模式：表示一个属性在数据库中是一条记录中的一列，多个列模式的属性组合为一行。根据存储表、存储字段、行列模式进行组合显示。]不能超过[8]位，实际为[" + cfg_row_clm.length() + "]位");
		// 配置存储字段
		if (StrUtil.isNull(map.get("cfg_stored_field"))) ret.setFailMsg("[配置存储字段]不能为空");
		String cfg_stored_field = StrUtil.trimStr(map.get("cfg_stored_field"));
		if (cfg_stored_field.length() > 32) ret.setFailMsg("[配置存储字段]不能超过[32]位，实际为[" + cfg_stored_field.length() + "]位");
		// 配置存储表
		if (StrUtil.isNull(map.get("cfg_stored_tab"))) ret.setFailMsg("[配置存储表]不能为空");
		String cfg_stored_tab = StrUtil.trimStr(map.get("cfg_stored_tab"));
		if (cfg_stored_tab.length() > 32) ret.setFailMsg("[配置存储表]不能超过[32]位，实际为[" + cfg_stored_tab.length() + "]位");
		// 是否显示配置千分符
		String cfg_ths_rs = StrUtil.trimStr(map.get("cfg_ths_rs"));
		if (cfg_ths_rs.length() > 8) ret.setFailMsg("[是否显示配置千分符]不能超过[8]位，实际为[" + cfg_ths_rs.length() + "]位");
		// 配置显示类型	标签、文本框、多选/单选框、日期框、数值框、按钮、按钮组、弹出页-树、弹出页-自定义页面、富文本、隐藏
		if (StrUtil.isNull(map.get("cfg_ui_type"))) ret.setFailMsg("[标签、文本框、多选/单选框、日期框、数值框、按钮、按钮组、弹出页-树、弹出页-自定义页面、富文本、隐藏]不能为空");
		String cfg_ui_type = StrUtil.trimStr(map.get("cfg_ui_type"));
		if (cfg_ui_type.length() > 32) ret.setFailMsg("[标签、文本框、多选/单选框、日期框、数值框、按钮、按钮组、弹出页-树、弹出页-自定义页面、富文本、隐藏]不能超过[32]位，实际为[" + cfg_ui_type.length() + "]位");
		// 默认值
		String default_value = StrUtil.trimStr(map.get("default_value"));
		if (default_value.length() > 32) ret.setFailMsg("[默认值]不能超过[32]位，实际为[" + default_value.length() + "]位");
		// 显示顺序
		if (StrUtil.isNull(map.get("display_order"))) ret.setFailMsg("[显示顺序]不能为空");
		// display_order must be present and pass StrUtil.isNum, so both checks together make it a
		// required numeric field.
		if (!StrUtil.isNull(map.get("display_order")) && !StrUtil.isNum(map.get("display_order"))) ret.setFailMsg("[显示顺序]必须为数字，实际为[" + map.get("display_order") + "]");
		// 10.数补备注
		String patch_memo = StrUtil.trimStr(map.get("patch_memo"));
		// At 1024 this is the largest length limit in the method, while most text fields allow 32
		// and the mode and flag fields allow 8.
		if (patch_memo.length() > 1024) ret.setFailMsg("[10.数补备注]不能超过[1024]位，实际为[" + patch_memo.length() + "]位");
		// If no check failed, this is the Return just as it was built at the start of the method.
		return ret;
	}

	@Override
	public List<String> getClmList() {
		// This returns the shared static list itself, not a copy, so a caller that changes it
		// changes it for every instance.
		return clmList;
	}

	@Override
	public List<String> getBaseClm() {
		return baseList;
	}

	@Override
	public String getTableName() {
		// This is the table that the column names from getClmList and getBaseClm belong to.
		return "dsn_attribute";
	}

	@Override
	public String serno() {
		// Each of these accessors returns the literal name of one audit column, and every one
		// matches an entry in baseList.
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
		// This is a hand-written comma-joined form of baseList, in the same order, and it is not
		// built from the list.
		return "serno, crt_date, mdf_date, crt_user, mdf_user, data_flag";
	}

}
