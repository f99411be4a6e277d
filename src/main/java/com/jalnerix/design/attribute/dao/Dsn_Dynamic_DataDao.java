/*
 * Describes one database table to the shared DAO base class and checks input for it. The
 * overridden getters supply the table name, its 105 business columns, its six bookkeeping columns
 * and the name of each bookkeeping column. checkValue screens a parameter map against a fixed
 * length limit for each business column. Both column lists are static, so they are built once when
 * the class loads and every bean instance returns the same list objects. No method here runs SQL
 * itself, and checkValue reads only the map it is given, never the lists.
 */
package com.jalnerix.design.attribute.dao;

import com.jalnerix.dao.AbsDao;
import com.jalnerix.msg.Return;
import com.jalnerix.util.string.StrUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Repository;

/**
 * Registered under a bean name equal to the class name, with prototype scope, so each lookup from
 * the Spring context yields a new instance. The instances still share the static column lists
 * below, so the scope gives no per-instance column data.
 */
@Repository("Dsn_Dynamic_DataDao")
@Scope("prototype")
public class Dsn_Dynamic_DataDao extends AbsDao{
	/**
	 * Business columns handed out by getClmList: biz_type, field_1 through field_100, then four
	 * trailing columns, 105 names in all. They are added in plain string order, so field_10 and
	 * field_100 come right after field_1 and before field_11. Any code that relies on position
	 * sees this order, not numeric order. checkValue examines the same columns in the same
	 * sequence, so adding or removing a column means editing both places.
	 */
	private static List<String> clmList = new ArrayList<String>();
	/**
	 * Bookkeeping columns returned by getBaseClm; none of the six names appears in clmList. Their
	 * names and order must stay in line with the single string from getBaseClm4Str and with the
	 * six one-column getters further down.
	 */
	private static List<String> baseList = new ArrayList<String>();

	static{
	// Runs once at class load; entries are appended, so the list order is the order of these
	// calls.
	clmList.add("biz_type");
	clmList.add("field_1");
	clmList.add("field_10");
	clmList.add("field_100");
	clmList.add("field_11");
	clmList.add("field_12");
	clmList.add("field_13");
	clmList.add("field_14");
	clmList.add("field_15");
	clmList.add("field_16");
	clmList.add("field_17");
	clmList.add("field_18");
	clmList.add("field_19");
	clmList.add("field_2");
	clmList.add("field_20");
	clmList.add("field_21");
	clmList.add("field_22");
	clmList.add("field_23");
	clmList.add("field_24");
	clmList.add("field_25");
	clmList.add("field_26");
	clmList.add("field_27");
	clmList.add("field_28");
	clmList.add("field_29");
	clmList.add("field_3");
	clmList.add("field_30");
	clmList.add("field_31");
	clmList.add("field_32");
	clmList.add("field_33");
	clmList.add("field_34");
	clmList.add("field_35");
	clmList.add("field_36");
	clmList.add("field_37");
	clmList.add("field_38");
	clmList.add("field_39");
	clmList.add("field_4");
	clmList.add("field_40");
	clmList.add("field_41");
	clmList.add("field_42");
	clmList.add("field_43");
	clmList.add("field_44");
	clmList.add("field_45");
	clmList.add("field_46");
	clmList.add("field_47");
	clmList.add("field_48");
	clmList.add("field_49");
	clmList.add("field_5");
	clmList.add("field_50");
	clmList.add("field_51");
	clmList.add("field_52");
	clmList.add("field_53");
	clmList.add("field_54");
	clmList.add("field_55");
	clmList.add("field_56");
	clmList.add("field_57");
	clmList.add("field_58");
	clmList.add("field_59");
	clmList.add("field_6");
	clmList.add("field_60");
	clmList.add("field_61");
	clmList.add("field_62");
	clmList.add("field_63");
	clmList.add("field_64");
	clmList.add("field_65");
	clmList.add("field_66");
	clmList.add("field_67");
	clmList.add("field_68");
	clmList.add("field_69");
	clmList.add("field_7");
	clmList.add("field_70");
	clmList.add("field_71");
	clmList.add("field_72");
	clmList.add("field_73");
	clmList.add("field_74");
	clmList.add("field_75");
	clmList.add("field_76");
	clmList.add("field_77");
	clmList.add("field_78");
	clmList.add("field_79");
	clmList.add("field_8");
	clmList.add("field_80");
	clmList.add("field_81");
	clmList.add("field_82");
	clmList.add("field_83");
	clmList.add("field_84");
	clmList.add("field_85");
	clmList.add("field_86");
	clmList.add("field_87");
	clmList.add("field_88");
	clmList.add("field_89");
	clmList.add("field_9");
	clmList.add("field_90");
	clmList.add("field_91");
	clmList.add("field_92");
	clmList.add("field_93");
	clmList.add("field_94");
	clmList.add("field_95");
	clmList.add("field_96");
	clmList.add("field_97");
	clmList.add("field_98");
	clmList.add("field_99");
	// The four non-numbered columns follow the field block; checkValue allows patch_memo up to
	// 1024 characters and each relate_ column up to 32.
	clmList.add("patch_memo");
	clmList.add("relate_field");
	clmList.add("relate_fk");
	clmList.add("relate_tab");
	}	
	
	static{
	// Same six names in the same order that getBaseClm4Str returns; each one-column getter such as
	// serno() or data_flag() names one of them.
	baseList.add("serno");
	baseList.add("crt_date");
	baseList.add("mdf_date");
	baseList.add("crt_user");
	baseList.add("mdf_user");
	baseList.add("data_flag");
	}	
	

	/**
	 * Checks the trimmed length of every column in clmList against a fixed maximum and reports
	 * each breach through the returned Return. The limits are 32 for biz_type and the three
	 * relate_ columns, 128 for field_2, 1024 for patch_memo and 64 for every other field_ column.
	 * No check ends the method, so a map with several overlong values reaches setFailMsg once per
	 * breach, in check order; how repeated calls combine is up to Return. Only the keys named here
	 * are read; base columns and any other map entries are ignored.
	 */
	public Return checkValue(Map<String,Object> param){
		Return ret = new Return();
		// The value measured is what trimStr returns, not the raw map value, so whatever trimStr
		// removes does not count toward the limit. String.length counts UTF-16 code units, so a
		// Chinese character counts as one and a character outside the Basic Multilingual Plane as
		// two.
		String biz_type = StrUtil.trimStr(param.get("biz_type"));
		// The test is strictly greater-than, so a value of exactly 32 characters passes and one of
		// 33 fails.
		if(biz_type.length() > 32){
			// The message carries the column's display label, the limit and the measured length; a
			// 40-character biz_type is reported with 32 and 40. The failure is recorded without
			// returning, so the remaining columns are still checked.
			ret.setFailMsg("[投(公用，可单独定义) 被(公用，可单独定义) 受(公用，可单独定义) 产品详情sip_products 险种sip_risks]不能超过[32]位，实际为["+biz_type.length()+"]位");
		}
		// Each field_ column follows the same pattern with a limit of 64: a trimmed field_1 of 64
		// characters passes, while one of 65 is reported with 64 and 65.
		String field_1 = StrUtil.trimStr(param.get("field_1"));
		if(field_1.length() > 64){
			ret.setFailMsg("[field_1]不能超过[64]位，实际为["+field_1.length()+"]位");
		}
		// The checks run in clmList's string order, so field_10 and field_100 are examined before
		// field_11, and any messages reach setFailMsg in that order.
		String field_10 = StrUtil.trimStr(param.get("field_10"));
		if(field_10.length() > 64){
			ret.setFailMsg("[field_10]不能超过[64]位，实际为["+field_10.length()+"]位");
		}
		String field_100 = StrUtil.trimStr(param.get("field_100"));
		if(field_100.length() > 64){
			ret.setFailMsg("[field_100]不能超过[64]位，实际为["+field_100.length()+"]位");
		}
		String field_11 = StrUtil.trimStr(param.get("field_11"));
		if(field_11.length() > 64){
			ret.setFailMsg("[field_11]不能超过[64]位，实际为["+field_11.length()+"]位");
		}
		String field_12 = StrUtil.trimStr(param.get("field_12"));
		if(field_12.length() > 64){
			ret.setFailMsg("[field_12]不能超过[64]位，实际为["+field_12.length()+"]位");
		}
		String field_13 = StrUtil.trimStr(param.get("field_13"));
		if(field_13.length() > 64){
			ret.setFailMsg("[field_13]不能超过[64]位，实际为["+field_13.length()+"]位");
		}
		String field_14 = StrUtil.trimStr(param.get("field_14"));
		if(field_14.length() > 64){
			ret.setFailMsg("[field_14]不能超过[64]位，实际为["+field_14.length()+"]位");
		}
		String field_15 = StrUtil.trimStr(param.get("field_15"));
		if(field_15.length() > 64){
			ret.setFailMsg("[field_15]不能超过[64]位，实际为["+field_15.length()+"]位");
		}
		String field_16 = StrUtil.trimStr(param.get("field_16"));
		if(field_16.length() > 64){
			ret.setFailMsg("[field_16]不能超过[64]位，实际为["+field_16.length()+"]位");
		}
		String field_17 = StrUtil.trimStr(param.get("field_17"));
		if(field_17.length() > 64){
			ret.setFailMsg("[field_17]不能超过[64]位，实际为["+field_17.length()+"]位");
		}
		String field_18 = StrUtil.trimStr(param.get("field_18"));
		if(field_18.length() > 64){
			ret.setFailMsg("[field_18]不能超过[64]位，实际为["+field_18.length()+"]位");
		}
		String field_19 = StrUtil.trimStr(param.get("field_19"));
		if(field_19.length() > 64){
			ret.setFailMsg("[field_19]不能超过[64]位，实际为["+field_19.length()+"]位");
		}
		// field_2 is the only numbered column with a different limit.
		String field_2 = StrUtil.trimStr(param.get("field_2"));
		// 128 instead of 64: a 100-character field_2 passes here, though the same length in any
		// other field_ column would be reported.
		if(field_2.length() > 128){
			ret.setFailMsg("[field_2]不能超过[128]位，实际为["+field_2.length()+"]位");
		}
		String field_20 = StrUtil.trimStr(param.get("field_20"));
		if(field_20.length() > 64){
			ret.setFailMsg("[field_20]不能超过[64]位，实际为["+field_20.length()+"]位");
		}
		String field_21 = StrUtil.trimStr(param.get("field_21"));
		if(field_21.length() > 64){
			ret.setFailMsg("[field_21]不能超过[64]位，实际为["+field_21.length()+"]位");
		}
		String field_22 = StrUtil.trimStr(param.get("field_22"));
		if(field_22.length() > 64){
			ret.setFailMsg("[field_22]不能超过[64]位，实际为["+field_22.length()+"]位");
		}
		String field_23 = StrUtil.trimStr(param.get("field_23"));
		if(field_23.length() > 64){
			ret.setFailMsg("[field_23]不能超过[64]位，实际为["+field_23.length()+"]位");
		}
		String field_24 = StrUtil.trimStr(param.get("field_24"));
		if(field_24.length() > 64){
			ret.setFailMsg("[field_24]不能超过[64]位，实际为["+field_24.length()+"]位");
		}
		String field_25 = StrUtil.trimStr(param.get("field_25"));
		if(field_25.length() > 64){
			ret.setFailMsg("[field_25]不能超过[64]位，实际为["+field_25.length()+"]位");
		}
		String field_26 = StrUtil.trimStr(param.get("field_26"));
		if(field_26.length() > 64){
			ret.setFailMsg("[field_26]不能超过[64]位，实际为["+field_26.length()+"]位");
		}
		String field_27 = StrUtil.trimStr(param.get("field_27"));
		if(field_27.length() > 64){
			ret.setFailMsg("[field_27]不能超过[64]位，实际为["+field_27.length()+"]位");
		}
		String field_28 = StrUtil.trimStr(param.get("field_28"));
		if(field_28.length() > 64){
			ret.setFailMsg("[field_28]不能超过[64]位，实际为["+field_28.length()+"]位");
		}
		String field_29 = StrUtil.trimStr(param.get("field_29"));
		if(field_29.length() > 64){
			ret.setFailMsg("[field_29]不能超过[64]位，实际为["+field_29.length()+"]位");
		}
		String field_3 = StrUtil.trimStr(param.get("field_3"));
		if(field_3.length() > 64){
			ret.setFailMsg("[field_3]不能超过[64]位，实际为["+field_3.length()+"]位");
		}
		String field_30 = StrUtil.trimStr(param.get("field_30"));
		if(field_30.length() > 64){
			ret.setFailMsg("[field_30]不能超过[64]位，实际为["+field_30.length()+"]位");
		}
		String field_31 = StrUtil.trimStr(param.get("field_31"));
		if(field_31.length() > 64){
			ret.setFailMsg("[field_31]不能超过[64]位，实际为["+field_31.length()+"]位");
		}
		String field_32 = StrUtil.trimStr(param.get("field_32"));
		if(field_32.length() > 64){
			ret.setFailMsg("[field_32]不能超过[64]位，实际为["+field_32.length()+"]位");
		}
		String field_33 = StrUtil.trimStr(param.get("field_33"));
		if(field_33.length() > 64){
			ret.setFailMsg("[field_33]不能超过[64]位，实际为["+field_33.length()+"]位");
		}
		String field_34 = StrUtil.trimStr(param.get("field_34"));
		if(field_34.length() > 64){
			ret.setFailMsg("[field_34]不能超过[64]位，实际为["+field_34.length()+"]位");
		}
		String field_35 = StrUtil.trimStr(param.get("field_35"));
		if(field_35.length() > 64){
			ret.setFailMsg("[field_35]不能超过[64]位，实际为["+field_35.length()+"]位");
		}
		String field_36 = StrUtil.trimStr(param.get("field_36"));
		if(field_36.length() > 64){
			ret.setFailMsg("[field_36]不能超过[64]位，实际为["+field_36.length()+"]位");
		}
		String field_37 = StrUtil.trimStr(param.get("field_37"));
		if(field_37.length() > 64){
			ret.setFailMsg("[field_37]不能超过[64]位，实际为["+field_37.length()+"]位");
		}
		String field_38 = StrUtil.trimStr(param.get("field_38"));
		if(field_38.length() > 64){
			ret.setFailMsg("[field_38]不能超过[64]位，实际为["+field_38.length()+"]位");
		}
		String field_39 = StrUtil.trimStr(param.get("field_39"));
		if(field_39.length() > 64){
			ret.setFailMsg("[field_39]不能超过[64]位，实际为["+field_39.length()+"]位");
		}
		String field_4 = StrUtil.trimStr(param.get("field_4"));
		if(field_4.length() > 64){
			ret.setFailMsg("[field_4]不能超过[64]位，实际为["+field_4.length()+"]位");
		}
		String field_40 = StrUtil.trimStr(param.get("field_40"));
		if(field_40.length() > 64){
			ret.setFailMsg("[field_40]不能超过[64]位，实际为["+field_40.length()+"]位");
		}
		String field_41 = StrUtil.trimStr(param.get("field_41"));
		if(field_41.length() > 64){
			ret.setFailMsg("[field_41]不能超过[64]位，实际为["+field_41.length()+"]位");
		}
		String field_42 = StrUtil.trimStr(param.get("field_42"));
		if(field_42.length() > 64){
			ret.setFailMsg("[field_42]不能超过[64]位，实际为["+field_42.length()+"]位");
		}
		String field_43 = StrUtil.trimStr(param.get("field_43"));
		if(field_43.length() > 64){
			ret.setFailMsg("[field_43]不能超过[64]位，实际为["+field_43.length()+"]位");
		}
		String field_44 = StrUtil.trimStr(param.get("field_44"));
		if(field_44.length() > 64){
			ret.setFailMsg("[field_44]不能超过[64]位，实际为["+field_44.length()+"]位");
		}
		String field_45 = StrUtil.trimStr(param.get("field_45"));
		if(field_45.length() > 64){
			ret.setFailMsg("[field_45]不能超过[64]位，实际为["+field_45.length()+"]位");
		}
		String field_46 = StrUtil.trimStr(param.get("field_46"));
		if(field_46.length() > 64){
			ret.setFailMsg("[field_46]不能超过[64]位，实际为["+field_46.length()+"]位");
		}
		String field_47 = StrUtil.trimStr(param.get("field_47"));
		if(field_47.length() > 64){
			ret.setFailMsg("[field_47]不能超过[64]位，实际为["+field_47.length()+"]位");
		}
		String field_48 = StrUtil.trimStr(param.get("field_48"));
		if(field_48.length() > 64){
			ret.setFailMsg("[field_48]不能超过[64]位，实际为["+field_48.length()+"]位");
		}
		String field_49 = StrUtil.trimStr(param.get("field_49"));
		if(field_49.length() > 64){
			ret.setFailMsg("[field_49]不能超过[64]位，实际为["+field_49.length()+"]位");
		}
		String field_5 = StrUtil.trimStr(param.get("field_5"));
		if(field_5.length() > 64){
			ret.setFailMsg("[field_5]不能超过[64]位，实际为["+field_5.length()+"]位");
		}
		String field_50 = StrUtil.trimStr(param.get("field_50"));
		if(field_50.length() > 64){
			ret.setFailMsg("[field_50]不能超过[64]位，实际为["+field_50.length()+"]位");
		}
		String field_51 = StrUtil.trimStr(param.get("field_51"));
		if(field_51.length() > 64){
			ret.setFailMsg("[field_51]不能超过[64]位，实际为["+field_51.length()+"]位");
		}
		String field_52 = StrUtil.trimStr(param.get("field_52"));
		if(field_52.length() > 64){
			ret.setFailMsg("[field_52]不能超过[64]位，实际为["+field_52.length()+"]位");
		}
		String field_53 = StrUtil.trimStr(param.get("field_53"));
		if(field_53.length() > 64){
			ret.setFailMsg("[field_53]不能超过[64]位，实际为["+field_53.length()+"]位");
		}
		String field_54 = StrUtil.trimStr(param.get("field_54"));
		if(field_54.length() > 64){
			ret.setFailMsg("[field_54]不能超过[64]位，实际为["+field_54.length()+"]位");
		}
		String field_55 = StrUtil.trimStr(param.get("field_55"));
		if(field_55.length() > 64){
			ret.setFailMsg("[field_55]不能超过[64]位，实际为["+field_55.length()+"]位");
		}
		String field_56 = StrUtil.trimStr(param.get("field_56"));
		if(field_56.length() > 64){
			ret.setFailMsg("[field_56]不能超过[64]位，实际为["+field_56.length()+"]位");
		}
		String field_57 = StrUtil.trimStr(param.get("field_57"));
		if(field_57.length() > 64){
			ret.setFailMsg("[field_57]不能超过[64]位，实际为["+field_57.length()+"]位");
		}
		String field_58 = StrUtil.trimStr(param.get("field_58"));
		if(field_58.length() > 64){
			ret.setFailMsg("[field_58]不能超过[64]位，实际为["+field_58.length()+"]位");
		}
		String field_59 = StrUtil.trimStr(param.get("field_59"));
		if(field_59.length() > 64){
			ret.setFailMsg("[field_59]不能超过[64]位，实际为["+field_59.length()+"]位");
		}
		String field_6 = StrUtil.trimStr(param.get("field_6"));
		if(field_6.length() > 64){
			ret.setFailMsg("[field_6]不能超过[64]位，实际为["+field_6.length()+"]位");
		}
		String field_60 = StrUtil.trimStr(param.get("field_60"));
		if(field_60.length() > 64){
			ret.setFailMsg("[field_60]不能超过[64]位，实际为["+field_60.length()+"]位");
		}
		String field_61 = StrUtil.trimStr(param.get("field_61"));
		if(field_61.length() > 64){
			ret.setFailMsg("[field_61]不能超过[64]位，实际为["+field_61.length()+"]位");
		}
		String field_62 = StrUtil.trimStr(param.get("field_62"));
		if(field_62.length() > 64){
			ret.setFailMsg("[field_62]不能超过[64]位，实际为["+field_62.length()+"]位");
		}
		String field_63 = StrUtil.trimStr(param.get("field_63"));
		if(field_63.length() > 64){
			ret.setFailMsg("[field_63]不能超过[64]位，实际为["+field_63.length()+"]位");
		}
		String field_64 = StrUtil.trimStr(param.get("field_64"));
		if(field_64.length() > 64){
			ret.setFailMsg("[field_64]不能超过[64]位，实际为["+field_64.length()+"]位");
		}
		String field_65 = StrUtil.trimStr(param.get("field_65"));
		if(field_65.length() > 64){
			ret.setFailMsg("[field_65]不能超过[64]位，实际为["+field_65.length()+"]位");
		}
		String field_66 = StrUtil.trimStr(param.get("field_66"));
		if(field_66.length() > 64){
			ret.setFailMsg("[field_66]不能超过[64]位，实际为["+field_66.length()+"]位");
		}
		String field_67 = StrUtil.trimStr(param.get("field_67"));
		if(field_67.length() > 64){
			ret.setFailMsg("[field_67]不能超过[64]位，实际为["+field_67.length()+"]位");
		}
		String field_68 = StrUtil.trimStr(param.get("field_68"));
		if(field_68.length() > 64){
			ret.setFailMsg("[field_68]不能超过[64]位，实际为["+field_68.length()+"]位");
		}
		String field_69 = StrUtil.trimStr(param.get("field_69"));
		if(field_69.length() > 64){
			ret.setFailMsg("[field_69]不能超过[64]位，实际为["+field_69.length()+"]位");
		}
		String field_7 = StrUtil.trimStr(param.get("field_7"));
		if(field_7.length() > 64){
			ret.setFailMsg("[field_7]不能超过[64]位，实际为["+field_7.length()+"]位");
		}
		String field_70 = StrUtil.trimStr(param.get("field_70"));
		if(field_70.length() > 64){
			ret.setFailMsg("[field_70]不能超过[64]位，实际为["+field_70.length()+"]位");
		}
		String field_71 = StrUtil.trimStr(param.get("field_71"));
		if(field_71.length() > 64){
			ret.setFailMsg("[field_71]不能超过[64]位，实际为["+field_71.length()+"]位");
		}
		String field_72 = StrUtil.trimStr(param.get("field_72"));
		if(field_72.length() > 64){
			ret.setFailMsg("[field_72]不能超过[64]位，实际为["+field_72.length()+"]位");
		}
		String field_73 = StrUtil.trimStr(param.get("field_73"));
		if(field_73.length() > 64){
			ret.setFailMsg("[field_73]不能超过[64]位，实际为["+field_73.length()+"]位");
		}
		String field_74 = StrUtil.trimStr(param.get("field_74"));
		if(field_74.length() > 64){
			ret.setFailMsg("[field_74]不能超过[64]位，实际为["+field_74.length()+"]位");
		}
		String field_75 = StrUtil.trimStr(param.get("field_75"));
		if(field_75.length() > 64){
			ret.setFailMsg("[field_75]不能超过[64]位，实际为["+field_75.length()+"]位");
		}
		String field_76 = StrUtil.trimStr(param.get("field_76"));
		if(field_76.length() > 64){
			ret.setFailMsg("[field_76]不能超过[64]位，实际为["+field_76.length()+"]位");
		}
		String field_77 = StrUtil.trimStr(param.get("field_77"));
		if(field_77.length() > 64){
			ret.setFailMsg("[field_77]不能超过[64]位，实际为["+field_77.length()+"]位");
		}
		String field_78 = StrUtil.trimStr(param.get("field_78"));
		if(field_78.length() > 64){
			ret.setFailMsg("[field_78]不能超过[64]位，实际为["+field_78.length()+"]位");
		}
		String field_79 = StrUtil.trimStr(param.get("field_79"));
		if(field_79.length() > 64){
			ret.setFailMsg("[field_79]不能超过[64]位，实际为["+field_79.length()+"]位");
		}
		String field_8 = StrUtil.trimStr(param.get("field_8"));
		if(field_8.length() > 64){
			ret.setFailMsg("[field_8]不能超过[64]位，实际为["+field_8.length()+"]位");
		}
		String field_80 = StrUtil.trimStr(param.get("field_80"));
		if(field_80.length() > 64){
			ret.setFailMsg("[field_80]不能超过[64]位，实际为["+field_80.length()+"]位");
		}
		String field_81 = StrUtil.trimStr(param.get("field_81"));
		if(field_81.length() > 64){
			ret.setFailMsg("[field_81]不能超过[64]位，实际为["+field_81.length()+"]位");
		}
		String field_82 = StrUtil.trimStr(param.get("field_82"));
		if(field_82.length() > 64){
			ret.setFailMsg("[field_82]不能超过[64]位，实际为["+field_82.length()+"]位");
		}
		String field_83 = StrUtil.trimStr(param.get("field_83"));
		if(field_83.length() > 64){
			ret.setFailMsg("[field_83]不能超过[64]位，实际为["+field_83.length()+"]位");
		}
		String field_84 = StrUtil.trimStr(param.get("field_84"));
		if(field_84.length() > 64){
			ret.setFailMsg("[field_84]不能超过[64]位，实际为["+field_84.length()+"]位");
		}
		String field_85 = StrUtil.trimStr(param.get("field_85"));
		if(field_85.length() > 64){
			ret.setFailMsg("[field_85]不能超过[64]位，实际为["+field_85.length()+"]位");
		}
		String field_86 = StrUtil.trimStr(param.get("field_86"));
		if(field_86.length() > 64){
			ret.setFailMsg("[field_86]不能超过[64]位，实际为["+field_86.length()+"]位");
		}
		String field_87 = StrUtil.trimStr(param.get("field_87"));
		if(field_87.length() > 64){
			ret.setFailMsg("[field_87]不能超过[64]位，实际为["+field_87.length()+"]位");
		}
		String field_88 = StrUtil.trimStr(param.get("field_88"));
		if(field_88.length() > 64){
			ret.setFailMsg("[field_88]不能超过[64]位，实际为["+field_88.length()+"]位");
		}
		String field_89 = StrUtil.trimStr(param.get("field_89"));
		if(field_89.length() > 64){
			ret.setFailMsg("[field_89]不能超过[64]位，实际为["+field_89.length()+"]位");
		}
		String field_9 = StrUtil.trimStr(param.get("field_9"));
		if(field_9.length() > 64){
			ret.setFailMsg("[field_9]不能超过[64]位，实际为["+field_9.length()+"]位");
		}
		String field_90 = StrUtil.trimStr(param.get("field_90"));
		if(field_90.length() > 64){
			ret.setFailMsg("[field_90]不能超过[64]位，实际为["+field_90.length()+"]位");
		}
		String field_91 = StrUtil.trimStr(param.get("field_91"));
		if(field_91.length() > 64){
			ret.setFailMsg("[field_91]不能超过[64]位，实际为["+field_91.length()+"]位");
		}
		String field_92 = StrUtil.trimStr(param.get("field_92"));
		if(field_92.length() > 64){
			ret.setFailMsg("[field_92]不能超过[64]位，实际为["+field_92.length()+"]位");
		}
		String field_93 = StrUtil.trimStr(param.get("field_93"));
		if(field_93.length() > 64){
			ret.setFailMsg("[field_93]不能超过[64]位，实际为["+field_93.length()+"]位");
		}
		String field_94 = StrUtil.trimStr(param.get("field_94"));
		if(field_94.length() > 64){
			ret.setFailMsg("[field_94]不能超过[64]位，实际为["+field_94.length()+"]位");
		}
		String field_95 = StrUtil.trimStr(param.get("field_95"));
		if(field_95.length() > 64){
			ret.setFailMsg("[field_95]不能超过[64]位，实际为["+field_95.length()+"]位");
		}
		String field_96 = StrUtil.trimStr(param.get("field_96"));
		if(field_96.length() > 64){
			ret.setFailMsg("[field_96]不能超过[64]位，实际为["+field_96.length()+"]位");
		}
		String field_97 = StrUtil.trimStr(param.get("field_97"));
		if(field_97.length() > 64){
			ret.setFailMsg("[field_97]不能超过[64]位，实际为["+field_97.length()+"]位");
		}
		String field_98 = StrUtil.trimStr(param.get("field_98"));
		if(field_98.length() > 64){
			ret.setFailMsg("[field_98]不能超过[64]位，实际为["+field_98.length()+"]位");
		}
		// field_99 closes the numbered block because plain string order puts it after field_98,
		// while field_100 was already checked just after field_10.
		String field_99 = StrUtil.trimStr(param.get("field_99"));
		if(field_99.length() > 64){
			ret.setFailMsg("[field_99]不能超过[64]位，实际为["+field_99.length()+"]位");
		}
		// patch_memo has the largest limit in the table, 1024 characters. Unlike the field_
		// columns, its message shows a display label instead of the column name.
		String patch_memo = StrUtil.trimStr(param.get("patch_memo"));
		if(patch_memo.length() > 1024){
			ret.setFailMsg("[10.数补备注]不能超过[1024]位，实际为["+patch_memo.length()+"]位");
		}
		// The three relate_ columns share the limit of 32, the same as biz_type.
		String relate_field = StrUtil.trimStr(param.get("relate_field"));
		if(relate_field.length() > 32){
			ret.setFailMsg("[关联字段]不能超过[32]位，实际为["+relate_field.length()+"]位");
		}
		// The label in this message differs from the column name; only the map key and the limit
		// affect the check itself.
		String relate_fk = StrUtil.trimStr(param.get("relate_fk"));
		if(relate_fk.length() > 32){
			ret.setFailMsg("[问卷或问题的relate_field]不能超过[32]位，实际为["+relate_fk.length()+"]位");
		}
		String relate_tab = StrUtil.trimStr(param.get("relate_tab"));
		if(relate_tab.length() > 32){
			ret.setFailMsg("[问卷/问题]不能超过[32]位，实际为["+relate_tab.length()+"]位");
		}
		// ret is returned whether or not any check failed, so callers must inspect it instead of
		// expecting an exception. A map that passes every check gets back the Return built by the
		// no-argument constructor, with no setFailMsg call made on it.
		return ret;
	}
	
	
	/**
	 * Returns the static list itself, not a copy, so every instance and every caller see the same
	 * 105 names. A change made through the result would show up for all of them and would no
	 * longer line up with the columns checkValue examines.
	 */
	@Override
	public List<String> getClmList() {
		return clmList;
	}

	
	/**
	 * Returns the shared six-name list of bookkeeping columns, the same reference on every call,
	 * as with getClmList.
	 */
	@Override
	public List<String> getBaseClm() {
		return baseList;
	}

	
	/**
	 * Returns the fixed lower-case table name as a plain string, with no quoting or schema prefix
	 * added here.
	 */
	@Override
	public String getTableName() {
		return "dsn_dynamic_data";
	}

	
	/**
	 * Each of the six one-column getters returns the literal name of one baseList entry; this one
	 * names the first. Nothing derives one from another, so renaming a column means changing the
	 * getter, baseList and getBaseClm4Str together.
	 */
	@Override
	public String serno() {
		return "serno";
	}

	
	/**
	 * Creation date column; the second entry in baseList.
	 */
	@Override
	public String crt_date() {
		return "crt_date";
	}

	
	/**
	 * Creator column; fourth in baseList, after mdf_date, so the order of these getters differs
	 * from the list order.
	 */
	@Override
	public String crt_user() {
		return "crt_user";
	}

	
	/**
	 * Modification date column; third in baseList.
	 */
	@Override
	public String mdf_date() {
		return "mdf_date";
	}

	
	/**
	 * Modifier column; fifth in baseList.
	 */
	@Override
	public String mdf_user() {
		return "mdf_user";
	}

	
	/**
	 * Flag column; last of the six both in baseList and in getBaseClm4Str.
	 */
	@Override
	public String data_flag() {
		return "data_flag";
	}

	
	/**
	 * Hand-written comma-and-space joined form of baseList in the same order, serno first and
	 * data_flag last. It is not built from baseList, so the two must be edited together.
	 */
	@Override
	public String getBaseClm4Str() {
		return "serno, crt_date, mdf_date, crt_user, mdf_user, data_flag";
	}
}
