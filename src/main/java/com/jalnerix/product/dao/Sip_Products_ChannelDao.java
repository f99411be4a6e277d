/*
 * Describes the sip_products_channel table to AbsDao. It supplies six business columns, six audit
 * columns, the table name and the audit column names. checkValue checks a parameter map field by
 * field and collects failure messages in a Return.
 */
package com.jalnerix.product.dao;

import com.jalnerix.dao.AbsDao;
import com.jalnerix.msg.Return;
import com.jalnerix.util.date.DateUtil;
import com.jalnerix.util.string.StrUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Repository;

/**
 * 	<p> CHANNEL_CONTENT	：具体渠道内容	</p>
 * 	<p> END_DATE	：结束日期	</p>
 * 	<p> PATCH_MEMO	：数补备注	</p>
 * 	<p> PRO_CHAN_UUID	：主键	</p>
 * 	<p> PRODUCT_UUID	：产品主键	</p>
 * 	<p> START_DATE	：开始日期	</p>
*   <P> 类名 :  Sip_Products_ChannelDao	</p>
 */
@Repository("Sip_Products_ChannelDao")
@Scope("prototype")
public class Sip_Products_ChannelDao extends AbsDao{
	/**
	 * Static, so one list is shared by every prototype instance. It is filled once in the static
	 * block below.
	 */
	private static List<String> clmList = new ArrayList<String>();
	private static List<String> baseList = new ArrayList<String>();
	static {
		clmList.add("pro_chan_uuid");
		clmList.add("product_uuid");
		clmList.add("channel_content");
		clmList.add("start_date");
		clmList.add("end_date");
		clmList.add("patch_memo");
		//基础字段
		baseList.add("serno");
		baseList.add("crt_date");
		baseList.add("mdf_date");
		baseList.add("crt_user");
		baseList.add("mdf_user");
		baseList.add("data_flag");
	}
	//--------------------------本实体业务定制	START-------------------------//

	/**
	 * @describe 	校验参数值是否合法
	 * @param param	待校验参数集
	 * @return	ret	校验结果
	 */
	 public Return checkValue(Map<String,Object> param){
			// No check returns early. Every failing rule calls setFailMsg on the same Return.
			Return ret = new Return();
				// A blank end_date passes. Only a non-blank value must be a valid date. Start and
				// end dates are never compared with each other.
				if(!StrUtil.isNull (param.get("end_date"))&&!DateUtil.isValidDate(StrUtil.trimStr(param.get("end_date")))) {
					ret.setFailMsg("[结束日期]必须为日期类型，实际为"+"["+param.get("end_date")+"]");
				}
				// 1.数补备注
				String patch_memo = StrUtil.trimStr(param.get("patch_memo"));
				// patch_memo is optional, and only its trimmed length is limited. For example,
				// 1025 characters fails and 1024 passes.
				if (patch_memo.length() > 1024) ret.setFailMsg("[10.数补备注]不能超过[1024]位，实际为[" + patch_memo.length() + "]位");
				// 2.具体渠道内容
				String channel_content = StrUtil.trimStr(param.get("channel_content"));
				if (channel_content.length() > 1024) ret.setFailMsg("[具体渠道内容]不能超过[1024]位，实际为[" + channel_content.length() + "]位");
				// 3.产品主键
				if(StrUtil.isNull(param.get("product_uuid"))){
					ret.setFailMsg("[产品主键]不能为空");
				}
				String product_uuid = StrUtil.trimStr(param.get("product_uuid"));
				// A standard 36-character UUID string is exactly at the limit and passes.
				if (product_uuid.length() > 36) ret.setFailMsg("[产品主键]不能超过[36]位，实际为[" + product_uuid.length() + "]位");
				if(!StrUtil.isNull (param.get("start_date"))&&!DateUtil.isValidDate(StrUtil.trimStr(param.get("start_date")))) {
					ret.setFailMsg("[开始日期]必须为日期类型，实际为"+"["+param.get("start_date")+"]");
				}
				return ret;
	 }
	//--------------------------本实体业务定制	END-------------------------//
	@Override
	public List<String> getClmList() {
		return clmList;
	}
	@Override
	public List<String> getBaseClm() {
		return baseList;
	}
	/**
	 * 返回表名
	 */
	@Override
	public String getTableName() {
		return "sip_products_channel";
	}
	/**
	 * 返回序列号
	 */
	@Override
	public String serno() {
		return "serno";
	}
	/**
	 * 返回创建时间
	 */
	@Override
	public String crt_date() {
		return "crt_date";
	}
	/**
	 * 返回创建人
	 */
	@Override
	public String crt_user() {
		return "crt_user";
	}
	/**
	 * 返回更新时间
	 */
	@Override
	public String mdf_date() {
		return "mdf_date";
	}
	/**
	 * 返回更新人
	 */
	@Override
	public String mdf_user() {
		return "mdf_user";
	}
	/**
	 * 返回逻辑删除标志
	 */
	@Override
	public String data_flag() {
		return "data_flag";
	}
	@Override
	public String getBaseClm4Str() {
		// Lists the same six names as baseList, in the same order.
		return "serno, crt_date, mdf_date, crt_user, mdf_user, data_flag";
	}
}
