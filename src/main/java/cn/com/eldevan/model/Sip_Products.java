/*
 * Maps one sip_products row: identifiers (uuid, number, version), name, image, state and a hot
 * flag, plus two date ranges, start_date/end_date and prp_start_date/prp_end_date, all held as
 * java.util.Date.
 */
package cn.com.eldevan.model;

import com.jalnerix.repository.AbsModel;
import com.jalnerix.repository.ModelField;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

/**
 * Product (sip_products).
 */
@Getter
@Setter
@Table(name = "sip_products")
public class Sip_Products extends AbsModel {
	@Column(name = "end_date")
	private Date endDate;
	/**
	 * isHot is a String flag, not a boolean, so its values are whatever text is stored.
	 */
	@Column(name = "is_hot")
	private String isHot;
	@Column(name = "product_name")
	private String productName;
	@Column(name = "product_no")
	private String productNo;
	@Column(name = "product_uuid")
	private String productUuid;
	@Column(name = "product_ver")
	private String productVer;
	@Column(name = "start_date")
	private Date startDate;
	@Column(name = "state")
	private String state;
	@Column(name = "product_image")
	private String productImage;
	/**
	 * The prp_ pair is a second, separate range; nothing in this class relates it to start_date
	 * and end_date or checks that a start precedes its end.
	 */
	@Column(name = "prp_start_date")
	private Date prpStartDate;
	@Column(name = "prp_end_date")
	private Date prpEndDate;

	/**
	 * Columns of sip_products, audit columns included.
	 */
	public enum Field implements ModelField {
		serno, crt_date, mdf_date, crt_user, mdf_user, data_flag, end_date, is_hot, patch_memo,
		product_name, product_no, product_uuid, product_ver, start_date, state, product_image,
		prp_start_date, prp_end_date;

		@Override
		public String column() {
			return name();
		}
	}
}
