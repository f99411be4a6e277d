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
 * 	<p> SERNO	：主键	</p>
 * 	<p> CRT_DATE	：创建时间	</p>
 * 	<p> CRT_USER	：创建人	</p>
 * 	<p> DATA_FLAG	：逻辑删除标志	</p>
 * 	<p> EXCEPTION_HANDLE	：异常处理方式	</p>
 * 	<p> MDF_DATE	：更新时间	</p>
 * 	<p> MDF_USER	：更新人	</p>
 * 	<p> PATCH_MEMO	：数补备注	</p>
 * 	<p> RISK_RULE_UUID	：险种规则主键	</p>
 * 	<p> RISK_UUID	：险种主键	</p>
 * 	<p> RULE_NO	：规则编码	</p>
 * 	<p> RULE_TYPE	：(QZHB)核保规则：选择险种后既执行，判断此险种是否可选，一般用于年龄、性别等内容的判断 (HB)核保规则：判断该险种是否可保 (HL)红利规则：进入利益显示页面时执行 (BF)保费规则：进入利益显示页面时执行 (XJJZ)现金规则：进入利益显示页面时执行	</p>
 * 	<p> SCHEDULE_ORDER	：执行顺序	</p>
*   <P> 类名 :  Sip_Risk_RulesDao	</p>
 */
@Repository("Sip_Risk_RulesDao")
@Scope("prototype")
public class Sip_Risk_RulesDao extends AbsDao{
	/**
	 * Seven business columns. schedule_order is the only one validated as numeric in checkValue.
	 */
	private static List<String> clmList = new ArrayList<String>();
	private static List<String> baseList = new ArrayList<String>();
	static {
		clmList.add("exception_handle");
		clmList.add("patch_memo");
		clmList.add("risk_rule_uuid");
		clmList.add("risk_uuid");
		clmList.add("rule_no");
		clmList.add("rule_type");
		clmList.add("schedule_order");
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
				// 1.异常处理方式
				if(StrUtil.isNull(param.get("exception_handle"))){
					ret.setFailMsg("[异常处理方式]不能为空");
				}
				// exception_handle is required and at most 32 characters after trimming.
				String exception_handle = StrUtil.trimStr(param.get("exception_handle"));
				if (exception_handle.length() > 32) ret.setFailMsg("[异常处理方式]不能超过[32]位，实际为[" + exception_handle.length() + "]位");
				// 2.数补备注
				String patch_memo = StrUtil.trimStr(param.get("patch_memo"));
				if (patch_memo.length() > 1024) ret.setFailMsg("[10.数补备注]不能超过[1024]位，实际为[" + patch_memo.length() + "]位");
				// 3.险种规则主键
				if(StrUtil.isNull(param.get("risk_rule_uuid"))){
					ret.setFailMsg("[险种规则主键]不能为空");
				}
				String risk_rule_uuid = StrUtil.trimStr(param.get("risk_rule_uuid"));
				if (risk_rule_uuid.length() > 36) ret.setFailMsg("[险种规则主键]不能超过[36]位，实际为[" + risk_rule_uuid.length() + "]位");
				// 4.险种主键
				if(StrUtil.isNull(param.get("risk_uuid"))){
					ret.setFailMsg("[险种主键]不能为空");
				}
				String risk_uuid = StrUtil.trimStr(param.get("risk_uuid"));
				if (risk_uuid.length() > 36) ret.setFailMsg("[险种主键]不能超过[36]位，实际为[" + risk_uuid.length() + "]位");
				// 5.规则编码
				if(StrUtil.isNull(param.get("rule_no"))){
					ret.setFailMsg("[规则编码]不能为空");
				}
				String rule_no = StrUtil.trimStr(param.get("rule_no"));
				// rule_no shares the 36-character limit of the uuid columns even though it is a
				// code, not a key.
				if (rule_no.length() > 36) ret.setFailMsg("[规则编码]不能超过[36]位，实际为[" + rule_no.length() + "]位");
				// 6.规则类型
				String rule_type = StrUtil.trimStr(param.get("rule_type"));
				// The message label reuses the full column description, so the user sees that
				// whole explanatory text before the length error.
				if (rule_type.length() > 32) ret.setFailMsg("[(QZHB)核保规则：选择险种后既执行，判断此险种是否可选，一般用于年龄、性别等内容的判断 (HB)核保规则：判断该险种是否可保 (HL)红利规则：进入利益显示页面时执行 (BF)保费规则：进入利益显示页面时执行 (XJJZ)现金规则：进入利益显示页面时执行]不能超过[32]位，实际为[" + rule_type.length() + "]位");
				// 7.执行顺序
				if(StrUtil.isNull(param.get("schedule_order"))){
					ret.setFailMsg("[执行顺序]不能为空");
				}
				// StrUtil.isNum decides what counts as a number. It is given the raw, untrimmed
				// object, unlike the length checks above.
				if(!StrUtil.isNull (param.get("schedule_order"))&&!StrUtil.isNum (param.get("schedule_order"))) {
					ret.setFailMsg("[执行顺序]必须为数字，实际为"+"["+param.get("schedule_order")+"]");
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
		return "sip_risk_rules";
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
		// Must list the same columns, in the same order, as baseList.
		return "serno, crt_date, mdf_date, crt_user, mdf_user, data_flag";
	}
}
