/*
 * Maps one sip_risks row: a policy_id and a risk_uuid, the column name that sip_product_risks,
 * sip_risk_relation and sip_risk_rules also carry.
 */
package cn.com.eldevan.model;

import com.jalnerix.repository.AbsModel;
import com.jalnerix.repository.ModelField;

import javax.persistence.Column;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

/**
 * Risk (sip_risks).
 */
@Getter
@Setter
@Table(name = "sip_risks")
public class Sip_Risks extends AbsModel {
	@Column(name = "policy_id")
	private String policyId;
	@Column(name = "risk_uuid")
	private String riskUuid;

	/**
	 * Columns of sip_risks, audit columns included.
	 */
	public enum Field implements ModelField {
		serno, crt_date, mdf_date, crt_user, mdf_user, data_flag, policy_id, risk_uuid, patch_memo;

		/**
		 * column() returns name() unchanged.
		 */
		@Override
		public String column() {
			return name();
		}
	}
}
