/*
 * Maps one dsn_rules_const row, whose only own column is rule_no, the same column name that
 * dsn_rules, sip_risk_rules and dsn_biz_attribute_rules carry.
 */
package cn.com.eldevan.model;

import com.jalnerix.repository.AbsModel;
import com.jalnerix.repository.ModelField;

import javax.persistence.Column;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

/**
 * Constant of a rule (dsn_rules_const).
 */
@Getter
@Setter
@Table(name = "dsn_rules_const")
public class Dsn_Rules_Const extends AbsModel {
	@Column(name = "rule_no")
	private String ruleNo;

	/**
	 * Columns of dsn_rules_const, audit columns included.
	 */
	public enum Field implements ModelField {
		serno, crt_date, mdf_date, crt_user, mdf_user, data_flag, rule_no, patch_memo;

		/**
		 * Returns name(); the constant is the column.
		 */
		@Override
		public String column() {
			return name();
		}
	}
}
