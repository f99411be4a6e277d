/*
 * Maps one sip_risk_rules row: a rule_no attached to a risk_uuid, with rule type, exception
 * handling and a schedule order, like dsn_biz_attribute_rules but with risk_uuid in place of
 * biz_uuid and no trigger_mode.
 */
package cn.com.eldevan.model;

import com.jalnerix.repository.AbsModel;
import com.jalnerix.repository.ModelField;

import javax.persistence.Column;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

/**
 * Rule of a risk (sip_risk_rules).
 */
@Getter
@Setter
@Table(name = "sip_risk_rules")
public class Sip_Risk_Rules extends AbsModel {
	@Column(name = "exception_handle")
	private String exceptionHandle;
	@Column(name = "risk_rule_uuid")
	private String riskRuleUuid;
	@Column(name = "risk_uuid")
	private String riskUuid;
	@Column(name = "rule_no")
	private String ruleNo;
	@Column(name = "rule_type")
	private String ruleType;
	/**
	 * scheduleOrder is a boxed Integer and may be null.
	 */
	@Column(name = "schedule_order")
	private Integer scheduleOrder;

	/**
	 * Columns of sip_risk_rules, audit columns included.
	 */
	public enum Field implements ModelField {
		serno, crt_date, mdf_date, crt_user, mdf_user, data_flag, exception_handle, patch_memo,
		risk_rule_uuid, risk_uuid, rule_no, rule_type, schedule_order;

		@Override
		public String column() {
			return name();
		}
	}
}
