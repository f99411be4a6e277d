/*
 * Tests the product transfer aggregate against the database: loading a Product built by
 * ProductFixture, and merging two loaded copies so that changed rows carry an update_flag of I, U
 * or D. It also covers saving a merge, exporting a product as an SQL script and importing it back,
 * and importing a zipped JSON package as a proposal. flags() walks an aggregate by reflection and
 * collects every stamped flag by serno, so the merge tests compare the whole result at once. Each
 * test builds its own fixture under fresh keys.
 */
package com.jalnerix.product.transfer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.com.eldevan.model.Dsn_Biz_Attribute_Option;
import cn.com.eldevan.model.Dsn_Dynamic_Data;
import cn.com.eldevan.model.Dsn_Rules;
import cn.com.eldevan.model.Dsn_Structure;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.jalnerix.context.ThreadLocalContext;
import com.jalnerix.design.asyn.FileInfo;
import com.jalnerix.design.file.service.imp.ImportFileServiceImp;
import com.jalnerix.design.product.service.IExportProductSql;
import com.jalnerix.product.transfer.domain.attribute.Attribute;
import com.jalnerix.product.transfer.domain.product.Product;
import com.jalnerix.product.transfer.domain.risk.Risk;
import com.jalnerix.product.transfer.domain.rule.FeeRule;
import com.jalnerix.product.transfer.domain.rule.RuleInfo;
import com.jalnerix.product.transfer.domain.rule.RuleNode;
import com.jalnerix.product.transfer.utils.ProductEqualsUtils;
import com.jalnerix.product.transfer.utils.ProductQueryUtils;
import com.jalnerix.product.transfer.utils.ProductUpdateUtils.UpdateFlag;
import com.jalnerix.repository.AbsModel;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.function.Function;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockMultipartFile;

/** The transfer aggregate: load, merge stamping update_flag, and the export and import that move it. */
@SpringBootTest
class ProductTransferTest {

	@Autowired
	private JdbcTemplate jdbc;

	@Autowired
	private ProductQueryUtils query;

	@Autowired
	private IExportProductSql exportProductSql;

	@Autowired
	private ImportFileServiceImp importFileService;

	@Autowired
	private ObjectMapper objectMapper;

	@AfterEach
	void logout() {
		// ProductFixture puts a user in ThreadLocalContext; removing it after each test keeps that
		// user from carrying over to the next test on the same thread.
		ThreadLocalContext.remove();
	}

	private static Product load(String prdUuid) {
		Product product = new Product();
		product.load(prdUuid);
		return product;
	}

	/** serno -> update_flag of every model reachable from the aggregate that carries a flag */
	private static Map<String, Object> flags(Object aggregate) throws Exception {
		// A TreeMap keeps sernos sorted, so a failing comparison prints the flags in a stable
		// order.
		Map<String, Object> flags = new TreeMap<>();
		// Visited objects are tracked by reference, so a shared or cyclic object is walked once
		// while distinct models with equal content each count.
		walk(aggregate, flags, new IdentityHashMap<>());
		return flags;
	}

	private static void walk(Object o, Map<String, Object> flags, Map<Object, Object> seen) throws Exception {
		// put returns the earlier value, so a non-null result means the object was already
		// visited.
		if (o == null || seen.put(o, o) != null) {
			return;
		}
		// A model is a leaf: its flag is read, but its fields are not walked.
		if (o instanceof AbsModel) {
			Object flag = ((AbsModel) o).getOtherProperty("update_flag");
			// Models without a flag are left out, so an unchanged aggregate gives an empty map.
			if (flag != null) {
				flags.put(((AbsModel) o).getSerno(), flag);
			}
		} else if (o instanceof List) {
			for (Object e : (List<?>) o) {
				walk(e, flags, seen);
			}
		} else if (o.getClass().getName().startsWith("com.jalnerix.product.transfer.domain")) {
			// Superclass fields are read too, up to Object.
			for (Class<?> c = o.getClass(); c != Object.class; c = c.getSuperclass()) {
				for (Field field : c.getDeclaredFields()) {
					// Primitive fields can't hold a model, so they are skipped along with statics.
					if (!Modifier.isStatic(field.getModifiers()) && !field.getType().isPrimitive()) {
						// setAccessible lets the walk read private fields.
						field.setAccessible(true);
						walk(field.get(o), flags, seen);
					}
				}
			}
		}
	}

	/**
	 * get() throws if no attribute has that node_no.
	 */
	private static Attribute attribute(Product product, String nodeNo) {
		return product.getProductDetail().getAttributeList().stream()
				.filter(a -> a.getAttrStructure().getNodeNo().equals(nodeNo)).findFirst().get();
	}

	@Test
	void mergeStampsNothingForEqualAndIUDForChanged() throws Exception {
		ProductFixture f = new ProductFixture(jdbc);
		Product mine = load(f.prd);
		assertEquals(f.riskDetail, mine.getMainRisk().getMainRiskList().get(0).getDetail().getRiskDetail().getNodeNo());
		mine.merge(load(f.prd));
		// Merging a copy loaded from the same rows stamps nothing.
		assertEquals(Map.of(), flags(mine));

		// mine is reloaded so that this merge starts from an unmerged copy.
		mine = load(f.prd);
		Product changed = load(f.prd);
		Attribute a = attribute(changed, f.attrA);
		a.getAttrStructure().setNodeName("改名");
		a.getBizAttributeOptions().remove(1);
		Dsn_Biz_Attribute_Option option = new Dsn_Biz_Attribute_Option();
		option.setSerno("new" + f.k);
		option.setBizUuid(f.attrA);
		a.getBizAttributeOptions().add(option);
		changed.getProductDetail().getAttributeList().remove(attribute(changed, f.attrB));

		mine.merge(changed);

		Map<String, Object> expected = new TreeMap<>();
		// Renaming attribute A flags only its structure row with U.
		expected.put("s" + f.attrA, UpdateFlag.U);
		// remove(1) dropped the second option, sbo2, which comes back flagged D.
		expected.put("sbo2" + f.attrA, UpdateFlag.D);
		expected.put("new" + f.k, UpdateFlag.I);
		// Dropping attribute B flags all five of its rows D: the structure row, the business and
		// technical attribute rows, and one option of each.
		for (String serno : new String[] { "s", "sb", "sa", "sbo1", "sao1" }) {
			expected.put(serno + f.attrB, UpdateFlag.D);
		}
		assertEquals(expected, flags(mine));
		// deletes come first and inserts last
		assertEquals(f.attrB, mine.getProductDetail().getAttributeList().get(0).getAttrStructure().getNodeNo());
		List<String> options = new ArrayList<>();
		attribute(mine, f.attrA).getBizAttributeOptions().forEach(o -> options.add(o.getSerno()));
		// Within A's options, the deleted sbo2 comes first, the unchanged sbo1 next, and the
		// inserted option last.
		assertEquals(List.of("sbo2" + f.attrA, "sbo1" + f.attrA, "new" + f.k), options);
	}

	@Test
	void rowMergeComparesColumnsOnly() {
		// mine has crt_date and other has crt_user, yet the two rows still count as equal.
		Dsn_Structure mine = new Dsn_Structure();
		mine.setSerno("s1");
		mine.setNodeName("a");
		mine.setCrtDate(new Date(0));
		Dsn_Structure other = new Dsn_Structure();
		other.setSerno("s1");
		other.setNodeName("a");
		other.setCrtUser("someone");

		// On equal rows merge returns mine, without a flag but with an md5 property set.
		assertTrue(mine == ProductEqualsUtils.merge(mine, other));
		assertNull(mine.getOtherProperty("update_flag"));
		assertNotNull(mine.getOtherProperty("md5"));

		other.setNodeName("b");
		// On a changed row merge returns the other side, flagged U.
		assertTrue(other == ProductEqualsUtils.merge(mine, other));
		assertEquals(UpdateFlag.U, other.getOtherProperty("update_flag"));
		// A null mine gives I; a null other gives D.
		assertEquals(UpdateFlag.I, ProductEqualsUtils.merge(null, other).getOtherProperty("update_flag"));
		assertEquals(UpdateFlag.D, ProductEqualsUtils.merge(mine, null).getOtherProperty("update_flag"));
		// the empty row queryDynamic gives for a node without dynamic data counts as no row
		Dsn_Dynamic_Data dynamic = new Dsn_Dynamic_Data();
		dynamic.setSerno("d1");
		// A model with no serno on the mine side counts as absent, so the row is flagged I, not U.
		assertEquals(UpdateFlag.I, ProductEqualsUtils.merge(new Dsn_Dynamic_Data(), dynamic).getOtherProperty("update_flag"));
		// Two nulls give null.
		assertNull(ProductEqualsUtils.merge(null, (Dsn_Structure) null));
	}

	@Test
	void aggregateMergeCreatesOrDropsAMissingSide() {
		Dsn_Structure node = new Dsn_Structure();
		node.setSerno("n1");
		node.setNodeName("规则");
		RuleNode ruleNode = new RuleNode();
		ruleNode.setRuleStructure(node);
		FeeRule fee = new FeeRule();
		fee.setRuleList(new ArrayList<>(List.of(ruleNode)));

		// FeeRule has only the merge(InitRule) it inherits
		FeeRule created = ProductEqualsUtils.merge(null, fee, FeeRule.class);
		// Creating from null flags the nested rule structure row I, reached through the rule list.
		assertEquals(UpdateFlag.I, created.getRuleList().get(0).getRuleStructure().getOtherProperty("update_flag"));

		// Dropping returns the same FeeRule and sets D on the nested row object itself.
		assertTrue(fee == ProductEqualsUtils.merge(fee, null, FeeRule.class));
		assertEquals(UpdateFlag.D, node.getOtherProperty("update_flag"));
		assertNull(ProductEqualsUtils.merge((FeeRule) null, null, FeeRule.class));
		// isPropose accepts propose, the user_no that the proposal import below sends, and rejects
		// insure.
		assertTrue(ProductEqualsUtils.isPropose("propose"));
		assertFalse(ProductEqualsUtils.isPropose("insure"));
	}

	/**
	 * Stamps a flag on a model and returns it, to build inputs for sorting.
	 */
	private static <T extends AbsModel> T flagged(T model, UpdateFlag flag) {
		model.putOtherProperty("update_flag", flag);
		return model;
	}

	/** sorting two inserts, an update, an unchanged row and a delete keeps the contract and puts D first, I last */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private static void assertDeletesFirstInsertsLast(Function<UpdateFlag, Comparable> make) {
		// Keyed by identity because elements may compare equal; each object keeps its own flag.
		Map<Object, UpdateFlag> flagOf = new IdentityHashMap<>();
		List<Comparable> list = new ArrayList<>();
		for (UpdateFlag flag : Arrays.asList(UpdateFlag.I, UpdateFlag.U, null, UpdateFlag.I, UpdateFlag.D)) {
			list.add(make.apply(flag));
			flagOf.put(list.get(list.size() - 1), flag);
		}
		// Checks sgn(a.compareTo(b)) == -sgn(b.compareTo(a)) for every pair, including each
		// element with itself, since sorting depends on this.
		for (Comparable a : list) {
			for (Comparable b : list) {
				assertEquals(Integer.signum(a.compareTo(b)), -Integer.signum(b.compareTo(a)));
			}
		}
		// sort(null) uses natural ordering; List.sort is stable, so elements that compare equal
		// keep their input order.
		list.sort(null);
		assertEquals(Arrays.asList(UpdateFlag.D, UpdateFlag.U, null, UpdateFlag.I, UpdateFlag.I), list.stream().map(flagOf::get).toList());
	}

	@Test
	void sortingPutsDeletesFirstAndInsertsLast() {
		// The same check runs on the four comparable domain types, each ordered by the flag on its
		// structure or rule row.
		assertDeletesFirstInsertsLast(flag -> {
			Attribute a = new Attribute();
			a.setAttrStructure(flagged(new Dsn_Structure(), flag));
			return a;
		});
		assertDeletesFirstInsertsLast(flag -> {
			RuleNode r = new RuleNode();
			r.setRuleStructure(flagged(new Dsn_Structure(), flag));
			return r;
		});
		assertDeletesFirstInsertsLast(flag -> {
			RuleInfo r = new RuleInfo();
			r.setRule(flagged(new Dsn_Rules(), flag));
			return r;
		});
		assertDeletesFirstInsertsLast(flag -> {
			Risk r = new Risk();
			r.setRiskNode(flagged(new Dsn_Structure(), flag));
			return r;
		});
	}

	@Test
	void detailSavesAnAttributeWithoutBusinessRowAndAProductWithoutDetailRow() {
		ProductFixture f = new ProductFixture(jdbc);
		// With attribute B's business row gone, a rename of its structure node must still be
		// saved.
		jdbc.update("delete from dsn_biz_attribute where biz_uuid = ?", f.attrB);
		Product mine = load(f.prd);
		Product changed = load(f.prd);
		attribute(changed, f.attrB).getAttrStructure().setNodeName("改名B");
		mine.merge(changed);
		mine.save();
		assertEquals("改名B", jdbc.queryForObject("select node_name from dsn_structure where node_no = ?", String.class, f.attrB));

		// without the prd_detail row the risks after the detail are still saved
		jdbc.update("delete from dsn_structure where node_no = ?", f.detail);
		// Reloading after the delete gives a product without a detail row.
		mine = load(f.prd);
		changed = load(f.prd);
		changed.getMainRisk().getMainRiskList().get(0).getRiskNode().setNodeName("改名R");
		mine.merge(changed);
		mine.save();
		assertEquals("改名R", jdbc.queryForObject("select node_name from dsn_structure where node_no = ?", String.class, f.risk));
	}

	@Test
	void lookupsGiveNullRowsEmptyListsAndAnEmptyDynamicRow() {
		ProductFixture f = new ProductFixture(jdbc);
		// queryStructure with a parent and a type finds the child of that type; a missing type or
		// node gives null, and queryStructures gives an empty list.
		assertEquals(f.detail, query.queryStructure(f.prd, "prd_detail").getNodeNo());
		assertNull(query.queryStructure(f.prd, "n_prd_rule"));
		assertNull(query.queryStructure("none" + f.k));
		assertTrue(query.queryStructures("none" + f.k).isEmpty());
		// queryDynamic gives an empty row with no serno for a node without dynamic data, which is
		// the case merge treats as absent.
		assertNull(query.queryDynamic(f.attrA).getSerno());
		// Options come back in the fixture's order, o1 then o2.
		assertEquals(List.of("o1" + f.attrA, "o2" + f.attrA),
				query.queryBizAttributeOption(f.attrA).stream().map(Dsn_Biz_Attribute_Option::getOptionNo).toList());
	}

	@Test
	void exportedScriptBringsBackEveryRowTheAggregateReads(@TempDir Path dir) throws Exception {
		ProductFixture f = new ProductFixture(jdbc);
		// ruleAndRate adds a rule constant and dynamic data, so the script must also carry
		// dsn_rules, dsn_rules_const and dsn_dynamic_data.
		f.ruleAndRate();
		// The JSON of the loaded aggregate taken before export is compared with the JSON after
		// import; equal text means the script recreated every row that load reads.
		String before = objectMapper.writeValueAsString(load(f.prd));
		FileInfo file = exportProductSql.exportProductSql(f.prd, "exp" + f.k, dir + File.separator).get(0);
		for (String table : List.of("dsn_structure", "dsn_biz_attribute", "dsn_biz_attribute_option", "dsn_attribute",
				"dsn_attribute_option", "dsn_rules", "dsn_rules_const", "dsn_dynamic_data", "sip_risks", "sip_products", "sip_product_risks")) {
			// Every fixture serno ends with the key k, so this removes the fixture's rows from
			// each table it wrote.
			jdbc.update("delete from " + table + " where serno like ?", "%" + f.k);
		}
		// The script path is FileInfo's path followed by its name; the export was given a
		// directory ending in a separator.
		byte[] script = Files.readAllBytes(Path.of(file.getFilePath() + file.getFileName()));
		importFileService.handleTask(Map.of("file", new MockMultipartFile("file", "exp.txt", "text/plain", script)));
		assertEquals(before, objectMapper.writeValueAsString(load(f.prd)));
	}

	@Test
	void proposalImportUpdatesOnlyDatesAndImageOfTheProductRow() throws Exception {
		ProductFixture f = new ProductFixture(jdbc);
		Product product = load(f.prd);
		// Only the proposal start date is changed before packing.
		product.getProductDetail().getProducts().setPrpStartDate(java.sql.Date.valueOf("2030-01-02"));

		importFileService.importSqlFile(Map.of("file", ProductFixture.pack(objectMapper, product), "user_no", "propose"));

		// Name and date come back as one value; the name is still the fixture's, so only the date
		// was written.
		assertEquals("产品" + f.k + " 2030-01-02", jdbc.queryForObject(
				"select concat(product_name, ' ', prp_start_date) from sip_products where serno = ?", String.class, "s" + f.prd));
	}

	@Test
	void nodeTypesOfEighteenCharactersAreStored() {
		String serno = "nt" + UUID.randomUUID().toString().substring(0, 8);
		for (String table : List.of("dsn_structure", "sip_product_structure")) {
			jdbc.update("insert into " + table + " (serno, node_type) values (?,?)", serno, "n_sub_risks_detail");
			assertEquals("n_sub_risks_detail", jdbc.queryForObject("select node_type from " + table + " where serno = ?", String.class, serno));
		}
	}
}
