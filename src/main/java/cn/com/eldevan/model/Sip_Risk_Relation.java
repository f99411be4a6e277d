/*
 * Maps one sip_risk_relation row linking a risk_uuid to a main_risk, with is_required and
 * is_recommend flags.
 */
package cn.com.eldevan.model;

import com.jalnerix.repository.AbsModel;
import com.jalnerix.repository.ModelField;

import javax.persistence.Column;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

/**
 * Rider attached to a main risk (sip_risk_relation).
 */
@Getter
@Setter
@Table(name = "sip_risk_relation")
public class Sip_Risk_Relation extends AbsModel {
	/**
	 * Both flags are Strings, not booleans, and are null when the column is unset.
	 */
	@Column(name = "is_recommend")
	private String isRecommend;
	@Column(name = "is_required")
	private String isRequired;
	@Column(name = "main_risk")
	private String mainRisk;
	@Column(name = "risk_uuid")
	private String riskUuid;

	/**
	 * Columns of sip_risk_relation, audit columns included.
	 */
	public enum Field implements ModelField {
		serno, crt_date, mdf_date, crt_user, mdf_user, data_flag, is_recommend, is_required, main_risk,
		patch_memo, risk_uuid;

		/**
		 * Returns the constant's name as its column.
		 */
		@Override
		public String column() {
			return name();
		}
	}
}
