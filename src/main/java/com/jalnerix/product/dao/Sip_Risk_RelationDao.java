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
 * 	<p> IS_RECOMMEND	：是否推荐	</p>
 * 	<p> IS_REQUIRED	：Y必搭 N非必搭	</p>
 * 	<p> MAIN_RISK	：主险的risk_uuid。	</p>
 * 	<p> MDF_DATE	：更新时间	</p>
 * 	<p> MDF_USER	：更新人	</p>
 * 	<p> PATCH_MEMO	：数补备注	</p>
 * 	<p> RISK_UUID	：险种主键	</p>
*   <P> 类名 :  Sip_Risk_RelationDao	</p>
 */
@Repository("Sip_Risk_RelationDao")
@Scope("prototype")
public class Sip_Risk_RelationDao extends AbsDao{
	/**
	 * Five business columns. serno, the key, is in baseList, so it stays out of this list.
	 */
	private static List<String> clmList = new ArrayList<String>();
	private static List<String> baseList = new ArrayList<String>();
	static {
		// Order here follows the alphabetical field list in the class header, not the order of the
		// table's key columns.
		clmList.add("is_recommend");
		clmList.add("is_required");
		clmList.add("main_risk");
		clmList.add("patch_memo");
		clmList.add("risk_uuid");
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
				// 1.是否推荐
				String is_recommend = StrUtil.trimStr(param.get("is_recommend"));
				// is_recommend is optional, but any value longer than 4 characters after trimming
				// is rejected.
				if (is_recommend.length() > 4) ret.setFailMsg("[是否推荐]不能超过[4]位，实际为[" + is_recommend.length() + "]位");
				// 2.Y必搭 N非必搭
				if(StrUtil.isNull(param.get("is_required"))){
					ret.setFailMsg("[Y必搭 N非必搭]不能为空");
				}
				String is_required = StrUtil.trimStr(param.get("is_required"));
				if (is_required.length() > 4) ret.setFailMsg("[Y必搭 N非必搭]不能超过[4]位，实际为[" + is_required.length() + "]位");
				// 3.主险的risk_uuid。
				if(StrUtil.isNull(param.get("main_risk"))){
					ret.setFailMsg("[主险的risk_uuid。]不能为空");
				}
				String main_risk = StrUtil.trimStr(param.get("main_risk"));
				if (main_risk.length() > 32) ret.setFailMsg("[主险的risk_uuid。]不能超过[32]位，实际为[" + main_risk.length() + "]位");
				// 4.数补备注
				String patch_memo = StrUtil.trimStr(param.get("patch_memo"));
				if (patch_memo.length() > 1024) ret.setFailMsg("[10.数补备注]不能超过[1024]位，实际为[" + patch_memo.length() + "]位");
				// 5.险种主键
				if(StrUtil.isNull(param.get("risk_uuid"))){
					ret.setFailMsg("[险种主键]不能为空");
				}
				// Trimming happens before the length test, so " x " counts as length 1. An absent
				// value becomes "" and only the isNull check above reports it.
				String risk_uuid = StrUtil.trimStr(param.get("risk_uuid"));
				if (risk_uuid.length() > 36) ret.setFailMsg("[险种主键]不能超过[36]位，实际为[" + risk_uuid.length() + "]位");
				// The checks run independently and do not stop at the first failure, so several
				// messages can be set on one Return.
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
		return "sip_risk_relation";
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
