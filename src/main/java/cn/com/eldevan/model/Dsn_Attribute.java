/*
 * Maps one dsn_attribute row to an object: each annotated field is bound to the column named in
 * its @Column, Lombok generates the accessors, and the nested Field enum names every column so
 * code can refer to one without a string literal.
 */
package cn.com.eldevan.model;

import com.jalnerix.repository.AbsModel;
import com.jalnerix.repository.ModelField;

import javax.persistence.Column;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

/**
 * Attribute definition (dsn_attribute).
 */
@Getter
@Setter
@Table(name = "dsn_attribute")
public class Dsn_Attribute extends AbsModel {
	@Column(name = "attr_name")
	private String attrName;
	@Column(name = "attr_no")
	private String attrNo;
	@Column(name = "attr_uuid")
	private String attrUuid;
	/**
	 * The biz_ fields here and the cfg_ fields from cfg_date_fmt on form two parallel sets with
	 * the same suffixes, except that the integer column is biz_interger_number on one side and
	 * cfg_integer on the other.
	 */
	@Column(name = "biz_date_fmt")
	private String bizDateFmt;
	/**
	 * Boxed Integer, like the other numeric fields, so an unset column reads as null and unboxing
	 * it to int throws NullPointerException.
	 */
	@Column(name = "biz_interger_number")
	private Integer bizIntergerNumber;
	@Column(name = "biz_length")
	private Integer bizLength;
	@Column(name = "biz_not_null")
	private String bizNotNull;
	@Column(name = "biz_precision")
	private Integer bizPrecision;
	@Column(name = "biz_row_clm")
	private String bizRowClm;
	@Column(name = "biz_stored_field")
	private String bizStoredField;
	@Column(name = "biz_stored_tab")
	private String bizStoredTab;
	@Column(name = "biz_ths_rs")
	private String bizThsRs;
	@Column(name = "biz_ui_type")
	private String bizUiType;
	@Column(name = "cfg_date_fmt")
	private String cfgDateFmt;
	@Column(name = "cfg_integer")
	private Integer cfgInteger;
	@Column(name = "cfg_length")
	private Integer cfgLength;
	@Column(name = "cfg_not_null")
	private String cfgNotNull;
	@Column(name = "cfg_precision")
	private Integer cfgPrecision;
	@Column(name = "cfg_row_clm")
	private String cfgRowClm;
	@Column(name = "cfg_stored_field")
	private String cfgStoredField;
	@Column(name = "cfg_stored_tab")
	private String cfgStoredTab;
	@Column(name = "cfg_ths_rs")
	private String cfgThsRs;
	@Column(name = "cfg_ui_type")
	private String cfgUiType;
	@Column(name = "default_value")
	private String defaultValue;
	@Column(name = "display_order")
	private Integer displayOrder;

	/**
	 * Columns of dsn_attribute, audit columns included.
	 */
	public enum Field implements ModelField {
		serno, crt_date, mdf_date, crt_user, mdf_user, data_flag, attr_name, attr_no, attr_uuid,
		biz_date_fmt, biz_interger_number, biz_length, biz_not_null, biz_precision, biz_row_clm,
		biz_stored_field, biz_stored_tab, biz_ths_rs, biz_ui_type, cfg_date_fmt, cfg_integer, cfg_length,
		cfg_not_null, cfg_precision, cfg_row_clm, cfg_stored_field, cfg_stored_tab, cfg_ths_rs,
		cfg_ui_type, default_value, display_order, patch_memo;

		/**
		 * Returns the constant's own name, so a constant must be spelled exactly as its column,
		 * and renaming one changes the column it points to.
		 */
		@Override
		public String column() {
			return name();
		}
	}
}
