/*
 * Maps one sip_product_risks row, pairing a product_uuid, as held in sip_products, with a
 * risk_uuid, as held in sip_risks.
 */
package cn.com.eldevan.model;

import com.jalnerix.repository.AbsModel;
import com.jalnerix.repository.ModelField;

import javax.persistence.Column;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

/**
 * Risk of a product (sip_product_risks).
 */
@Getter
@Setter
@Table(name = "sip_product_risks")
public class Sip_Product_Risks extends AbsModel {
	@Column(name = "product_uuid")
	private String productUuid;
	@Column(name = "risk_uuid")
	private String riskUuid;

	/**
	 * Columns of sip_product_risks, audit columns included.
	 */
	public enum Field implements ModelField {
		serno, crt_date, mdf_date, crt_user, mdf_user, data_flag, patch_memo, product_uuid, risk_uuid;

		/**
		 * column() returns the constant's name, so Field.risk_uuid gives "risk_uuid".
		 */
		@Override
		public String column() {
			return name();
		}
	}
}
