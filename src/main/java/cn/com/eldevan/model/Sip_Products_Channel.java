/*
 * Maps one sip_products_channel row: its own pro_chan_uuid, the product_uuid it carries, free
 * channel_content text and a start/end date range.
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
 * Sales channel of a product (sip_products_channel).
 */
@Getter
@Setter
@Table(name = "sip_products_channel")
public class Sip_Products_Channel extends AbsModel {
	@Column(name = "pro_chan_uuid")
	private String proChanUuid;
	@Column(name = "product_uuid")
	private String productUuid;
	@Column(name = "channel_content")
	private String channelContent;
	/**
	 * Dates are java.util.Date; nothing here checks that startDate comes before endDate.
	 */
	@Column(name = "start_date")
	private Date startDate;
	@Column(name = "end_date")
	private Date endDate;

	/**
	 * Columns of sip_products_channel, audit columns included.
	 */
	public enum Field implements ModelField {
		serno, crt_date, mdf_date, crt_user, mdf_user, data_flag, pro_chan_uuid, product_uuid,
		channel_content, start_date, end_date, patch_memo;

		/**
		 * Returns name(), so constants must spell the columns exactly.
		 */
		@Override
		public String column() {
			return name();
		}
	}
}
