/*
 * Tests AbsModelRepository and SqlUtil against the database with two models declared here:
 * EnumModel maps sys_enum rows of type core_rt, and ReservedModel maps a table with a column named
 * precision, a reserved word in the database. Before each test, a user is set in the thread
 * context and the core_rt rows are reset to c1, c2 and c3. Each test therefore starts from the
 * same three rows, and save fills the audit columns from that user.
 */
package com.jalnerix.repository;

import static org.junit.jupiter.api.Assertions.*;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.jalnerix.context.ThreadLocalContext;
import com.jalnerix.context.pojo.UserInfo;
import com.jalnerix.dao.DBHandleCreator;
import com.jalnerix.dao.QuerySqlable;
import com.jalnerix.repository.util.SqlMapper;
import com.jalnerix.repository.util.SqlUtil;

import java.util.List;
import java.util.Map;

import javax.persistence.Column;
import javax.persistence.Table;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

/** AbsModelRepository over sys_enum and a table with a reserved-word column. */
@SpringBootTest
class ModelRepositoryTest {
	/**
	 * Every row the tests write uses this enum_type, so setUp can clear them all with one delete.
	 */
	static final String T = "core_rt";

	@Table(name = "sys_enum")
	public static class EnumModel extends AbsModel {
		/**
		 * Names used in criteria and ordering; column() returns the constant's own name, so each
		 * constant must spell its column exactly.
		 */
		public enum Field implements ModelField {
			serno, enum_type, enum_code, enum_name, enum_order;
			public String column() { return name(); }
		}
		@Column(name = "enum_type") private String enumType;
		@Column(name = "enum_code") private String enumCode;
		@Column(name = "enum_name") private String enumName;
		@Column(name = "enum_order") private Integer enumOrder;
		public String getEnumType() { return enumType; }
		public void setEnumType(String v) { enumType = v; }
		public String getEnumCode() { return enumCode; }
		public void setEnumCode(String v) { enumCode = v; }
		public String getEnumName() { return enumName; }
		public void setEnumName(String v) { enumName = v; }
		public Integer getEnumOrder() { return enumOrder; }
		public void setEnumOrder(Integer v) { enumOrder = v; }
	}

	@Table(name = "core_t_reserved")
	public static class ReservedModel extends AbsModel {
		/**
		 * The column named precision goes through the repository's save, update and delete below.
		 */
		@Column(name = "precision") private String precision;
		public String getPrecision() { return precision; }
		public void setPrecision(String v) { precision = v; }
	}

	/**
	 * Stands in for an update flag enum in the JSON round trip of extra properties.
	 */
	public enum Flag { I, U, D }

	@Autowired
	AbsModelRepository repository;

	@BeforeEach
	void setUp() {
		ThreadLocalContext.get().setUser(new UserInfo("tester", "tester", "tester"));
		repository.getJdbcTemplate().update("DELETE FROM sys_enum WHERE enum_type = ?", T);
		// Saved as c3, c2, c1, so a result with c1 first shows the ordering by enum_order rather
		// than insert order.
		for (int i = 3; i >= 1; i--)
			repository.save(model("c" + i, "n" + i, i));
	}

	static EnumModel model(String code, String name, Integer order) {
		EnumModel m = new EnumModel();
		m.setEnumType(T);
		m.setEnumCode(code);
		m.setEnumName(name);
		m.setEnumOrder(order);
		return m;
	}

	/** save stamps the audit columns and keeps a set serno; findOne gives an empty model on no match */
	@Test
	void saveAndFind() {
		EnumModel m = model("c9", "n9", 9);
		// The serno set here is kept, while the crt_user set here is replaced by the logged-in
		// user, as asserted below.
		m.setSerno("core_rt9");
		m.setCrtUser("someone");
		repository.save(m);
		EnumModel q = new EnumModel();
		q.where().addEq(EnumModel.Field.serno, "core_rt9");
		EnumModel found = repository.findOne(q);
		assertEquals("n9", found.getEnumName());
		assertEquals(9, found.getEnumOrder());
		assertEquals("tester", found.getCrtUser());
		assertEquals("1", found.getDataFlag());
		assertNotNull(found.getCrtDate());
		// save returns the serno; a generated one is 8 characters long.
		assertEquals(8, repository.save(model("c8", "n8", 8)).length());

		q.where().addEq(EnumModel.Field.serno, "no-such-serno");
		EnumModel none = repository.findOne(q);
		// A serno that matches nothing gives an empty model, not null.
		assertNotNull(none);
		assertNull(none.getSerno());

		EnumModel all = new EnumModel();
		all.where().addEq(EnumModel.Field.enum_type, T);
		all.where().addLikeR(EnumModel.Field.enum_code, "c");
		all.setOrderBy(EnumModel.Field.enum_order.asc());
		List<EnumModel> list = repository.findAll(all);
		assertEquals("c1", list.get(0).getEnumCode());
		// Five rows: c1 to c3 from setUp plus c9 and c8.
		assertEquals(5, list.size());

		EnumModel appen = new EnumModel();
		// With appenWhere set, the non-null properties act as criteria, so type and code pick one
		// row.
		appen.setAppenWhere(true);
		appen.setEnumType(T);
		appen.setEnumCode("c2");
		assertEquals("n2", repository.findOne(appen).getEnumName());
		// clear empties the properties, so the next lookup uses only the new type and code.
		appen.clear();
		assertNull(appen.getEnumType());
		appen.setEnumType(T);
		appen.setEnumCode("c3");
		assertEquals("n3", repository.findOne(appen).getEnumName());

		QuerySqlable sql = DBHandleCreator.getInstance().getQuerySql();
		sql.setSql("SELECT ENUM_CODE, enum_order FROM sys_enum WHERE enum_type = ? ORDER BY enum_order");
		sql.add(T);
		List<Map<String, Object>> rows = repository.findAll(sql, false);
		// The SQL names ENUM_CODE in upper case, but the row map key comes back in lower case.
		assertEquals("c1", rows.get(0).get("enum_code"));
	}

	/** update writes only non-null properties; delete by criteria, which are consumed */
	@Test
	void updateAndDelete() {
		EnumModel u = new EnumModel();
		u.where().addEq(EnumModel.Field.enum_type, T);
		u.where().addEq(EnumModel.Field.enum_code, "c2");
		// Only enum_name is set, so enum_order and enum_code keep their values, as checked below.
		u.setEnumName("renamed");
		assertEquals(1, repository.update(u));
		EnumModel q = new EnumModel();
		q.where().addEq(EnumModel.Field.enum_type, T);
		q.where().addEq(EnumModel.Field.enum_code, "c2");
		EnumModel after = repository.findOne(q);
		assertEquals("renamed", after.getEnumName());
		assertEquals(2, after.getEnumOrder());
		assertEquals("c2", after.getEnumCode());

		EnumModel d = new EnumModel();
		d.where().addEq(EnumModel.Field.enum_type, T);
		d.where().addLikeR(EnumModel.Field.enum_code, "c1");
		assertEquals(1, repository.delete(d));
		// The criteria were consumed by the first delete, so a second delete with the same model
		// throws.
		assertThrows(RuntimeException.class, () -> repository.delete(d));
		// Deleting c2 by serno, after c1, leaves one of the three setUp rows.
		assertEquals(1, repository.delete(after.getSerno(), EnumModel.class));
		q.where().addEq(EnumModel.Field.enum_type, T);
		assertEquals(1, repository.findAll(q).size());
	}

	/** print SQL: upper-case keywords, one line, values quoted; reserved-word columns quoted */
	@Test
	void printSqlAndReservedColumn() throws Exception {
		// The quote and the newline exercise escaping: the print SQL doubles the quote and writes
		// the newline as backslash n.
		EnumModel m = model("c'7", "a\nb", 7);
		m.setSerno("s7");
		SqlMapper ins = SqlUtil.getInsertSql(m);
		// Only set properties appear, in field order with serno last.
		assertEquals("INSERT INTO sys_enum (enum_type, enum_code, enum_name, enum_order, serno) VALUES ('core_rt', 'c''7', 'a\\nb', 7, 's7')", ins.getPrintSql());
		m.where().addEq(EnumModel.Field.serno, "s7");
		assertEquals("DELETE FROM sys_enum WHERE serno = 's7'", SqlUtil.getDeleteSql(m).getPrintSql());

		// precision is quoted in the DDL; the repository's update must handle the bare column name
		// on its own.
		repository.getJdbcTemplate().execute("CREATE TABLE IF NOT EXISTS core_t_reserved (serno VARCHAR(32) PRIMARY KEY, `precision` VARCHAR(8), patch_memo VARCHAR(64),"
				+ " crt_date DATETIME, mdf_date DATETIME, crt_user VARCHAR(64), mdf_user VARCHAR(64), data_flag VARCHAR(4))");
		ReservedModel r = new ReservedModel();
		r.setPrecision("2");
		String serno = repository.save(r);
		r.setPrecision("3");
		assertEquals(1, repository.update(serno, r));
		assertEquals("3", repository.getJdbcTemplate().queryForObject("SELECT `precision` FROM core_t_reserved WHERE serno = ?", String.class, serno));
		assertEquals(1, repository.delete(serno, ReservedModel.class));
		// Dropping the table lets the next run recreate it; IF NOT EXISTS covers a run that failed
		// before this line.
		repository.getJdbcTemplate().execute("DROP TABLE core_t_reserved");

		EnumModel json = model("c1", "n1", 1);
		// update_flag is an extra property outside the mapped columns; after the JSON round trip
		// it is read back typed by passing the enum class.
		json.putOtherProperty("update_flag", Flag.U);
		ObjectMapper om = new ObjectMapper();
		EnumModel back = om.readValue(om.writeValueAsString(json), EnumModel.class);
		assertEquals(Flag.U, back.getOtherProperty("update_flag", Flag.class));
		assertEquals("n1", back.getEnumName());
	}
}
