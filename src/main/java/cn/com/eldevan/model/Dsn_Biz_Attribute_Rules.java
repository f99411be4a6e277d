/*
 * Maps one dsn_biz_attribute_rules row: it pairs a biz_uuid with a rule_no and records rule type,
 * trigger mode, exception handling and a schedule order.
 */
package cn.com.eldevan.model;

import com.jalnerix.repository.AbsModel;
import com.jalnerix.repository.ModelField;

import javax.persistence.Column;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

/**
 * Rule attached to a business attribute (dsn_biz_attribute_rules).
 */
@Getter
@Setter
@Table(name = "dsn_biz_attribute_rules")
public class Dsn_Biz_Attribute_Rules extends AbsModel {
	@Column(name = "attr_rule_uuid")
	private String attrRuleUuid;
	@Column(name = "biz_uuid")
	private String bizUuid;
	@Column(name = "exception_handle")
	private String exceptionHandle;
	@Column(name = "rule_no")
	private String ruleNo;
	@Column(name = "rule_type")
	private String ruleType;
	/**
	 * scheduleOrder is the only numeric column and is a boxed Integer, so it may be null.
	 */
	@Column(name = "schedule_order")
	private Integer scheduleOrder;
	@Column(name = "trigger_mode")
	private String triggerMode;

	/**
	 * Columns of dsn_biz_attribute_rules, audit columns included.
	 */
	public enum Field implements ModelField {
		serno, crt_date, mdf_date, crt_user, mdf_user, data_flag, attr_rule_uuid, biz_uuid,
		exception_handle, patch_memo, rule_no, rule_type, schedule_order, trigger_mode;

		/**
		 * Returns name(), so each constant must match its column's spelling exactly.
		 */
		@Override
		public String column() {
			return name();
		}
	}
}
