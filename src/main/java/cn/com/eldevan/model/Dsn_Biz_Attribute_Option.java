/*
 * Maps one dsn_biz_attribute_option row, carrying biz_uuid and an is_mapping flag, both columns
 * that dsn_biz_attribute also holds.
 */
package cn.com.eldevan.model;

import com.jalnerix.repository.AbsModel;
import com.jalnerix.repository.ModelField;

import javax.persistence.Column;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

/**
 * Option value of a business attribute (dsn_biz_attribute_option).
 */
@Getter
@Setter
@Table(name = "dsn_biz_attribute_option")
public class Dsn_Biz_Attribute_Option extends AbsModel {
	@Column(name = "biz_uuid")
	private String bizUuid;
	@Column(name = "is_mapping")
	private String isMapping;
	@Column(name = "option_name")
	private String optionName;
	@Column(name = "option_no")
	private String optionNo;
	/**
	 * optionOrder is boxed; a row with no order reads null, and unboxing it throws
	 * NullPointerException.
	 */
	@Column(name = "option_order")
	private Integer optionOrder;
	@Column(name = "option_value")
	private String optionValue;
	@Column(name = "relate_fk")
	private String relateFk;

	/**
	 * Columns of dsn_biz_attribute_option, audit columns included.
	 */
	public enum Field implements ModelField {
		serno, crt_date, mdf_date, crt_user, mdf_user, data_flag, biz_uuid, is_mapping, option_name,
		option_no, option_order, option_value, relate_fk, patch_memo;

		/**
		 * The constant's name is its column, so Field.option_value.column() is "option_value".
		 */
		@Override
		public String column() {
			return name();
		}
	}
}
