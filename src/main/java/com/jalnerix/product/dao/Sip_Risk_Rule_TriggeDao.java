package com.jalnerix.product.dao;

import com.jalnerix.dao.AbsDao;
import com.jalnerix.msg.Return;
import com.jalnerix.util.string.StrUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Repository;

/**
 * 	<p> META_NO	：因子编码	</p>
 * 	<p> CRT_DATE	：创建时间	</p>
 * 	<p> CRT_USER	：创建人	</p>
 * 	<p> DATA_FLAG	：逻辑删除标志	</p>
 * 	<p> MDF_DATE	：更新时间	</p>
 * 	<p> MDF_USER	：更新人	</p>
 * 	<p> PATCH_MEMO	：数补备注	</p>
 * 	<p> RISK_RULE_UUID	：险种规则主键	</p>
 * 	<p> SERNO	：主键	</p>
 * 	<p> TRIGGER_MODE	：触发方式	</p>
*   <P> 类名 :  Sip_Risk_Rule_TriggeDao	</p>
 */
@Repository("Sip_Risk_Rule_TriggeDao")
@Scope("prototype")
public class Sip_Risk_Rule_TriggeDao extends AbsDao{
	/**
	 * Four business columns for sip_risk_rule_trigge. The table name is spelled exactly as
	 * returned by getTableName.
	 */
	private static List<String> clmList = new ArrayList<String>();
	private static List<String> baseList = new ArrayList<String>();
	static {
		clmList.add("meta_no");
		clmList.add("patch_memo");
		clmList.add("risk_rule_uuid");
		clmList.add("trigger_mode");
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
			Return ret = new Return();
				// 1.因子编码
				if(StrUtil.isNull(param.get("meta_no"))){
					ret.setFailMsg("[因子编码]不能为空");
				}
				String meta_no = StrUtil.trimStr(param.get("meta_no"));
				if (meta_no.length() > 128) ret.setFailMsg("[因子编码]不能超过[128]位，实际为[" + meta_no.length() + "]位");
				// 2.数补备注
				String patch_memo = StrUtil.trimStr(param.get("patch_memo"));
				// The message label carries a "10." prefix that does not match the step number in
				// the comment above. Only the text shown to the user is affected.
				if (patch_memo.length() > 1024) ret.setFailMsg("[10.数补备注]不能超过[1024]位，实际为[" + patch_memo.length() + "]位");
				// 3.险种规则主键
				if(StrUtil.isNull(param.get("risk_rule_uuid"))){
					ret.setFailMsg("[险种规则主键]不能为空");
				}
				String risk_rule_uuid = StrUtil.trimStr(param.get("risk_rule_uuid"));
				if (risk_rule_uuid.length() > 36) ret.setFailMsg("[险种规则主键]不能超过[36]位，实际为[" + risk_rule_uuid.length() + "]位");
				// 4.触发方式
				if(StrUtil.isNull(param.get("trigger_mode"))){
					ret.setFailMsg("[触发方式]不能为空");
				}
				// trigger_mode is required and capped at 32 characters after trimming. No fixed
				// set of allowed modes is enforced here.
				String trigger_mode = StrUtil.trimStr(param.get("trigger_mode"));
				if (trigger_mode.length() > 32) ret.setFailMsg("[触发方式]不能超过[32]位，实际为[" + trigger_mode.length() + "]位");
				// Returns the collected result whether or not any check failed. Callers must
				// inspect ret rather than expect an exception.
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
		return "sip_risk_rule_trigge";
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
		return "serno, crt_date, mdf_date, crt_user, mdf_user, data_flag";
	}
}
