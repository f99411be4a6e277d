/*
 * Runs the product export task and checks its outputs: a zip under a temporary storage root, its
 * sys_file_repostry row and, when the flag is on, a mail to an in-process GreenMail SMTP server.
 * The storage root and mail settings are put in place before the Spring context starts, and the
 * thread context is cleared after each test.
 */
package com.jalnerix.design.asyn;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.icegreen.greenmail.configuration.GreenMailConfiguration;
import com.icegreen.greenmail.junit5.GreenMailExtension;
import com.icegreen.greenmail.util.ServerSetupTest;
import com.jalnerix.context.ThreadLocalContext;
import com.jalnerix.design.product.service.IExportProductSql;
import com.jalnerix.product.transfer.ProductFixture;
import com.jalnerix.repository.AbsModelRepository;

import jakarta.mail.internet.MimeMessage;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Map;
import java.util.zip.ZipFile;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.RegisterExtension;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;

/** The product export run: zip under the storage root, its repository row, and the mail to a local SMTP server. */
@SpringBootTest
class MyThreadTest {

	/**
	 * A single SMTP server on a free port, kept for the whole class, with no login required.
	 */
	@RegisterExtension
	static GreenMailExtension greenMail = new GreenMailExtension(ServerSetupTest.SMTP.dynamicPort())
			.withConfiguration(GreenMailConfiguration.aConfig().withDisabledAuthentication()).withPerMethodLifecycle(false);

	static Path root;

	@DynamicPropertySource
	static void settings(DynamicPropertyRegistry registry) throws Exception {
		// The directory is created here, before the context reads file.storage.root, so every
		// export in the class lands in it.
		root = Files.createTempDirectory("pf-export");
		registry.add("spring.mail.host", () -> "localhost");
		registry.add("spring.mail.port", () -> greenMail.getSmtp().getPort());
		registry.add("file.storage.root", () -> root.toString());
	}

	@Autowired
	private AbsModelRepository dao;

	@Autowired
	private IExportProductSql exportProductSql;

	@Autowired
	private JdbcTemplate jdbc;

	@Value("${server.port}")
	private String port;

	@AfterEach
	void logout() {
		ThreadLocalContext.remove();
	}

	@Test
	void exportWritesZipRowAndMail() throws Exception {
		ProductFixture f = new ProductFixture(jdbc);
		MyThread thread = new MyThread();
		thread.setDao(dao);
		thread.setSqlPath("export" + f.k);
		thread.setiExportProductSql(exportProductSql);
		thread.setEmailAddress("user" + f.k + "@example.com");
		thread.setProductUUID(f.prd);
		thread.setDate(new Date());
		thread.setFileNo("f" + f.k);
		thread.setFlag(true);

		// run is called on the test thread, so the zip, the row and the mail all exist before the
		// checks.
		thread.run();

		// With the flag on, the row's file_no begins with the product id and an underscore; the
		// backslash makes the underscore literal in LIKE.
		Map<String, Object> row = jdbc.queryForMap("select * from sys_file_repostry where file_no like ?", f.prd + "\\_%");
		String zipName = (String) row.get("file_name");
		assertTrue(zipName.startsWith("产品" + f.k + "_") && zipName.endsWith(".zip"), zipName);
		// file_path is relative and starts with the given sqlPath, so it resolves under the
		// storage root.
		assertTrue(((String) row.get("file_path")).startsWith("/export" + f.k + "/"));
		File zip = new File(root.toFile(), (String) row.get("file_path"));
		try (ZipFile z = new ZipFile(zip)) {
			assertEquals(1, z.size());
			String script = new String(z.getInputStream(z.entries().nextElement()).readAllBytes(), "UTF-8");
			// The zip holds a single SQL script that opens by deleting the product's row.
			assertTrue(script.startsWith("DELETE FROM sip_products WHERE product_uuid = '" + f.prd + "'"), script);
		}

		MimeMessage[] received = greenMail.getReceivedMessages();
		assertEquals(1, received.length);
		assertEquals("user" + f.k + "@example.com", received[0].getAllRecipients()[0].toString());
		// The mail body links to the download action for the row's file_no.
		assertTrue(((String) received[0].getContent()).contains("/doFileDownload.do?file_no=" + row.get("file_no")));
		// the link carries this server's address (build_page fileHost and server.port)
		assertTrue(((String) received[0].getContent()).contains("href=\"http://localhost:" + port + "/doFileDownload.do?file_no="));
	}

	@Test
	void saveRunKeysTheRowByTheGivenFileNo() throws Exception {
		ProductFixture f = new ProductFixture(jdbc);
		MyThread thread = new MyThread();
		thread.setDao(dao);
		// With the flag off, sqlPath is an absolute directory, the row takes the given file
		// number, and its name starts with the product id.
		thread.setSqlPath(root.resolve("save" + f.k).toString());
		thread.setiExportProductSql(exportProductSql);
		thread.setProductUUID(f.prd);
		thread.setDate(new Timestamp(System.currentTimeMillis()));
		thread.setFileNo("f" + f.k);
		thread.setFlag(false);

		thread.run();

		Map<String, Object> row = jdbc.queryForMap("select * from sys_file_repostry where file_no = ?", "f" + f.k);
		assertTrue(((String) row.get("file_name")).startsWith(f.prd + "_"), (String) row.get("file_name"));
	}
}
