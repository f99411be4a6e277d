/*
 * Drives the product import. A product loaded from the fixture is edited in memory, packed and fed
 * to importSqlFile, and the tables are then checked for exactly those changes. A package whose
 * root node is unknown is refused, and an exported SQL script run through handleTask restores rows
 * that were removed or changed after the export.
 */
package com.jalnerix.design.file.service.imp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.com.eldevan.model.Dsn_Biz_Attribute;
import cn.com.eldevan.model.Dsn_Structure;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.jalnerix.context.ThreadLocalContext;
import com.jalnerix.design.asyn.FileInfo;
import com.jalnerix.design.product.service.IExportProductSql;
import com.jalnerix.msg.ReturnMsg;
import com.jalnerix.product.transfer.ProductFixture;
import com.jalnerix.product.transfer.domain.attribute.Attribute;
import com.jalnerix.product.transfer.domain.product.Product;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockMultipartFile;

@SpringBootTest
class ImportFileServiceImpTest {

	@Autowired
	private ImportFileServiceImp importFileService;

	@Autowired
	private IExportProductSql exportProductSql;

	@Autowired
	private ObjectMapper objectMapper;

	@Autowired
	private JdbcTemplate jdbc;

	@AfterEach
	void logout() {
		ThreadLocalContext.remove();
	}

	/**
	 * Builds the request map from alternating key and value arguments; an odd count fails at kv[i
	 * + 1].
	 */
	private Map<String, Object> request(Object... kv) {
		Map<String, Object> m = new HashMap<>();
		for (int i = 0; i < kv.length; i += 2) {
			m.put((String) kv[i], kv[i + 1]);
		}
		return m;
	}

	private int count(String sql, Object arg) {
		return jdbc.queryForObject(sql, Integer.class, arg);
	}

	@Test
	void productPackageChangesLand() throws Exception {
		ProductFixture f = new ProductFixture(jdbc);
		Product product = new Product();
		product.load(f.prd);
		List<Attribute> attrs = product.getProductDetail().getAttributeList();
		// Three edits go into the package: attribute A is renamed, attribute B is removed, and a
		// new node C with its business attribute is added under the detail node.
		attrs.stream().filter(a -> a.getAttrStructure().getNodeNo().equals(f.attrA)).findFirst().get().getAttrStructure()
				.setNodeName("改名" + f.k);
		attrs.removeIf(a -> a.getAttrStructure().getNodeNo().equals(f.attrB));
		Attribute added = new Attribute();
		Dsn_Structure node = new Dsn_Structure();
		node.setSerno("sC" + f.k);
		node.setNodeNo("C" + f.k);
		node.setUpNode(f.detail);
		// The new node's sequence extends the detail node's sequence with its own number and a
		// trailing dot.
		node.setNodeSeq(f.seq(f.detail) + "C" + f.k + ".");
		node.setNodeType("attr");
		node.setNodeName("新增" + f.k);
		added.setAttrStructure(node);
		Dsn_Biz_Attribute biz = new Dsn_Biz_Attribute();
		biz.setSerno("sbC" + f.k);
		biz.setBizUuid("C" + f.k);
		biz.setAttrNo("c_new");
		added.setBizAttribute(biz);
		attrs.add(added);

		// The package goes in under the file key, along with the importing user's number.
		ReturnMsg msg = importFileService.importSqlFile(request("file", ProductFixture.pack(objectMapper, product), "user_no", "u" + f.k));

		assertTrue(msg.isSuccessflag());
		assertEquals("改名" + f.k, jdbc.queryForObject("select node_name from dsn_structure where node_no = ?", String.class, f.attrA));
		// A keeps its two options after the rename.
		assertEquals(2, count("select count(*) from dsn_biz_attribute_option where biz_uuid = ?", f.attrA));
		// Removing B deletes its node, its business attribute, its options and the dsn_attribute
		// row whose attr_uuid is X followed by B's number.
		assertEquals(0, count("select count(*) from dsn_structure where node_no = ?", f.attrB));
		assertEquals(0, count("select count(*) from dsn_biz_attribute where biz_uuid = ?", f.attrB));
		assertEquals(0, count("select count(*) from dsn_biz_attribute_option where biz_uuid = ?", f.attrB));
		assertEquals(0, count("select count(*) from dsn_attribute where attr_uuid = ?", "X" + f.attrB));
		assertEquals(f.detail, jdbc.queryForObject("select up_node from dsn_structure where node_no = ?", String.class, "C" + f.k));
		assertEquals("c_new", jdbc.queryForObject("select attr_no from dsn_biz_attribute where biz_uuid = ?", String.class, "C" + f.k));
		// the rest of the product is untouched
		assertEquals(1, count("select count(*) from sip_risks where risk_uuid = ?", f.riskDetail));
		assertEquals(10, count("select count(*) from dsn_structure where node_seq like ?", f.prd + ".%"));
	}

	@Test
	void packageOfUnknownProductIsRefused() throws Exception {
		ProductFixture f = new ProductFixture(jdbc);
		Product product = new Product();
		product.load(f.prd);
		// Pointing the root node at a number with no row makes the package refer to a product the
		// database does not hold.
		product.getProductStructure().setNodeNo("none" + f.k);

		ReturnMsg msg = importFileService.importSqlFile(request("file", ProductFixture.pack(objectMapper, product), "user_no", "u" + f.k));

		assertFalse(msg.isSuccessflag());
		// The refusal comes back as the first message of a failed ReturnMsg, not as an exception.
		assertEquals("此产品不存在,该账户无权限导入", msg.getMsgList().get(0).getMsgRemark());
	}

	@Test
	void sqlScriptOfExportIsRunAndMarksProduct(@TempDir Path dir) throws Exception {
		ProductFixture f = new ProductFixture(jdbc);
		// The export writes one script file into the temp directory; the trailing separator is
		// needed because the file's path and name are later joined by plain concatenation.
		List<FileInfo> files = exportProductSql.exportProductSql(f.prd, "exp" + f.k, dir + File.separator);
		assertEquals(1, files.size());
		// After the export the database is changed three ways, with a node deleted, another
		// renamed and the product row deleted; the script must undo all three.
		jdbc.update("delete from dsn_structure where node_no = ?", f.attrB);
		jdbc.update("update dsn_structure set node_name = 'x' where node_no = ?", f.riskAttr);
		jdbc.update("delete from sip_products where product_uuid = ?", f.prd);

		byte[] script = Files.readAllBytes(new File(files.get(0).getFilePath() + files.get(0).getFileName()).toPath());
		// handleTask takes the script as an uploaded text file under the file key.
		importFileService.handleTask(request("file", new MockMultipartFile("file", "exp.txt", "text/plain", script)));

		assertEquals(1, count("select count(*) from dsn_structure where node_no = ?", f.attrB));
		assertEquals("节点" + f.riskAttr, jdbc.queryForObject("select node_name from dsn_structure where node_no = ?", String.class,
				f.riskAttr));
		assertEquals(10, count("select count(*) from dsn_structure where node_seq like ?", f.prd + ".%"));
		Map<String, Object> product = jdbc.queryForMap("select * from sip_products where product_uuid = ?", f.prd);
		assertEquals("产品" + f.k, product.get("product_name"));
		// Running the script also records an import note on the recreated product row.
		assertEquals("导入成功", product.get("import_info"));
	}
}
