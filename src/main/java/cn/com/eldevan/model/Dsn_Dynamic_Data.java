/*
 * Maps one dsn_dynamic_data row: a biz_type, one hundred generic text columns field_1 to
 * field_100, and the relate_tab/relate_fk/relate_field trio. Every generic column is a String, so
 * whatever a caller stores there, numbers or dates included, comes back as text for the caller to
 * convert. Lombok generates accessors named after the Java fields, such as getField37, while the
 * nested Field enum names the columns themselves, such as field_37.
 */
package cn.com.eldevan.model;

import com.jalnerix.repository.AbsModel;
import com.jalnerix.repository.ModelField;

import javax.persistence.Column;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

/**
 * Free-form row tied to another table through relate_tab/relate_fk (dsn_dynamic_data).
 */
@Getter
@Setter
@Table(name = "dsn_dynamic_data")
public class Dsn_Dynamic_Data extends AbsModel {
	/**
	 * bizType is a plain String; nothing in this class restricts its values.
	 */
	@Column(name = "biz_type")
	private String bizType;
	/**
	 * Each Java field drops the underscore of its column: field1 is bound to field_1, field2 to
	 * field_2, and so on up to field100 and field_100, so a lookup by the column string will not
	 * find the Java field under that name.
	 */
	@Column(name = "field_1")
	private String field1;
	@Column(name = "field_2")
	private String field2;
	@Column(name = "field_3")
	private String field3;
	@Column(name = "field_4")
	private String field4;
	@Column(name = "field_5")
	private String field5;
	@Column(name = "field_6")
	private String field6;
	@Column(name = "field_7")
	private String field7;
	@Column(name = "field_8")
	private String field8;
	@Column(name = "field_9")
	private String field9;
	@Column(name = "field_10")
	private String field10;
	@Column(name = "field_11")
	private String field11;
	@Column(name = "field_12")
	private String field12;
	@Column(name = "field_13")
	private String field13;
	@Column(name = "field_14")
	private String field14;
	@Column(name = "field_15")
	private String field15;
	@Column(name = "field_16")
	private String field16;
	@Column(name = "field_17")
	private String field17;
	@Column(name = "field_18")
	private String field18;
	@Column(name = "field_19")
	private String field19;
	/**
	 * The numbering has no gaps from 1 to 100, so a column name can be built as "field_" + n for n
	 * from 1 through 100; n = 0 or 101 names no column here.
	 */
	@Column(name = "field_20")
	private String field20;
	@Column(name = "field_21")
	private String field21;
	@Column(name = "field_22")
	private String field22;
	@Column(name = "field_23")
	private String field23;
	@Column(name = "field_24")
	private String field24;
	@Column(name = "field_25")
	private String field25;
	@Column(name = "field_26")
	private String field26;
	@Column(name = "field_27")
	private String field27;
	@Column(name = "field_28")
	private String field28;
	@Column(name = "field_29")
	private String field29;
	@Column(name = "field_30")
	private String field30;
	@Column(name = "field_31")
	private String field31;
	@Column(name = "field_32")
	private String field32;
	@Column(name = "field_33")
	private String field33;
	@Column(name = "field_34")
	private String field34;
	@Column(name = "field_35")
	private String field35;
	@Column(name = "field_36")
	private String field36;
	@Column(name = "field_37")
	private String field37;
	@Column(name = "field_38")
	private String field38;
	@Column(name = "field_39")
	private String field39;
	@Column(name = "field_40")
	private String field40;
	@Column(name = "field_41")
	private String field41;
	@Column(name = "field_42")
	private String field42;
	@Column(name = "field_43")
	private String field43;
	@Column(name = "field_44")
	private String field44;
	@Column(name = "field_45")
	private String field45;
	@Column(name = "field_46")
	private String field46;
	@Column(name = "field_47")
	private String field47;
	@Column(name = "field_48")
	private String field48;
	@Column(name = "field_49")
	private String field49;
	@Column(name = "field_50")
	private String field50;
	@Column(name = "field_51")
	private String field51;
	@Column(name = "field_52")
	private String field52;
	@Column(name = "field_53")
	private String field53;
	@Column(name = "field_54")
	private String field54;
	@Column(name = "field_55")
	private String field55;
	@Column(name = "field_56")
	private String field56;
	@Column(name = "field_57")
	private String field57;
	@Column(name = "field_58")
	private String field58;
	@Column(name = "field_59")
	private String field59;
	/**
	 * Any generic column left unset reads as null through its getter; nothing here fills defaults.
	 */
	@Column(name = "field_60")
	private String field60;
	@Column(name = "field_61")
	private String field61;
	@Column(name = "field_62")
	private String field62;
	@Column(name = "field_63")
	private String field63;
	@Column(name = "field_64")
	private String field64;
	@Column(name = "field_65")
	private String field65;
	@Column(name = "field_66")
	private String field66;
	@Column(name = "field_67")
	private String field67;
	@Column(name = "field_68")
	private String field68;
	@Column(name = "field_69")
	private String field69;
	@Column(name = "field_70")
	private String field70;
	@Column(name = "field_71")
	private String field71;
	@Column(name = "field_72")
	private String field72;
	@Column(name = "field_73")
	private String field73;
	@Column(name = "field_74")
	private String field74;
	@Column(name = "field_75")
	private String field75;
	@Column(name = "field_76")
	private String field76;
	@Column(name = "field_77")
	private String field77;
	@Column(name = "field_78")
	private String field78;
	@Column(name = "field_79")
	private String field79;
	@Column(name = "field_80")
	private String field80;
	@Column(name = "field_81")
	private String field81;
	@Column(name = "field_82")
	private String field82;
	@Column(name = "field_83")
	private String field83;
	@Column(name = "field_84")
	private String field84;
	@Column(name = "field_85")
	private String field85;
	@Column(name = "field_86")
	private String field86;
	@Column(name = "field_87")
	private String field87;
	@Column(name = "field_88")
	private String field88;
	@Column(name = "field_89")
	private String field89;
	@Column(name = "field_90")
	private String field90;
	@Column(name = "field_91")
	private String field91;
	@Column(name = "field_92")
	private String field92;
	@Column(name = "field_93")
	private String field93;
	@Column(name = "field_94")
	private String field94;
	@Column(name = "field_95")
	private String field95;
	@Column(name = "field_96")
	private String field96;
	@Column(name = "field_97")
	private String field97;
	@Column(name = "field_98")
	private String field98;
	@Column(name = "field_99")
	private String field99;
	/**
	 * field100 is the last generic column; Field.valueOf("field_" + n) throws
	 * IllegalArgumentException for any n outside 1 to 100.
	 */
	@Column(name = "field_100")
	private String field100;
	/**
	 * relateField, relateFk and relateTab are the same three columns that dsn_structure and
	 * dsn_biz_attribute carry.
	 */
	@Column(name = "relate_field")
	private String relateField;
	/**
	 * relateFk is a String like its two neighbours, so any key it holds is compared as text.
	 */
	@Column(name = "relate_fk")
	private String relateFk;
	@Column(name = "relate_tab")
	private String relateTab;

	/**
	 * Columns of dsn_dynamic_data, audit columns included.
	 */
	public enum Field implements ModelField {
		serno, crt_date, mdf_date, crt_user, mdf_user, data_flag, biz_type, field_1, field_2, field_3,
		field_4, field_5, field_6, field_7, field_8, field_9, field_10, field_11, field_12, field_13,
		field_14, field_15, field_16, field_17, field_18, field_19, field_20, field_21, field_22,
		field_23, field_24, field_25, field_26, field_27, field_28, field_29, field_30, field_31,
		field_32, field_33, field_34, field_35, field_36, field_37, field_38, field_39, field_40,
		field_41, field_42, field_43, field_44, field_45, field_46, field_47, field_48, field_49,
		field_50, field_51, field_52, field_53, field_54, field_55, field_56, field_57, field_58,
		field_59, field_60, field_61, field_62, field_63, field_64, field_65, field_66, field_67,
		field_68, field_69, field_70, field_71, field_72, field_73, field_74, field_75, field_76,
		field_77, field_78, field_79, field_80, field_81, field_82, field_83, field_84, field_85,
		field_86, field_87, field_88, field_89, field_90, field_91, field_92, field_93, field_94,
		field_95, field_96, field_97, field_98, field_99, field_100, relate_field, relate_fk, relate_tab,
		patch_memo;

		/**
		 * Returns name(), so Field.field_37.column() yields "field_37" while the Java field is
		 * field37.
		 */
		@Override
		public String column() {
			return name();
		}
	}
}
