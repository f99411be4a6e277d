/*
 * Checks uploadFileAndSave: an accepted file is written under the storage root with a
 * sys_file_repostry row, and a file with a disallowed suffix is refused with no row added.
 */
package com.jalnerix.design.product.service.imp;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalnerix.context.ThreadLocalContext;
import com.jalnerix.context.pojo.UserInfo;
import com.jalnerix.msg.ReturnMsg;
import com.jalnerix.util.path.PathFactory;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockMultipartFile;

@SpringBootTest
class FileCommonServiceImpTest {

	@Autowired
	private FileCommonServiceImp service;

	@Autowired
	private JdbcTemplate jdbc;

	@Test
	void uploadIsStoredUnderTheRootWithItsRow() throws Exception {
		ThreadLocalContext.get().setUser(new UserInfo("tester", "tester", "tester"));
		byte[] text = "条款正文".getBytes(StandardCharsets.UTF_8);
		// The original name carries a Windows path. The test expects only the part after the last
		// backslash as the file name, and the suffix in lower case without the dot.
		ReturnMsg msg = service.uploadFileAndSave(new MockMultipartFile("file", "C:\\docs\\条款.TXT", null, text), null, null, String.valueOf(text.length));
		assertTrue(msg.isSuccessflag());
		Map<String, Object> row = jdbc.queryForMap("select * from sys_file_repostry where file_no = ?", msg.getDataTable().get("file_no"));
		assertEquals("条款.TXT", row.get("file_name"));
		assertEquals("txt", row.get("file_suffix"));
		// The stored file_path is appended to the storage root from PathFactory to read the bytes
		// back.
		assertArrayEquals(text, Files.readAllBytes(Paths.get(PathFactory.getProperty() + row.get("file_path"))));
	}

	@Test
	void uploadOfASuffixNotAllowedIsRefused() {
		// The whole table is counted before and after, since a refused upload has no file_no to
		// look up.
		long before = jdbc.queryForObject("select count(*) from sys_file_repostry", Long.class);
		ReturnMsg msg = service.uploadFileAndSave(new MockMultipartFile("file", "run.exe", null, new byte[] { 1 }), null, null, null);
		assertFalse(msg.isSuccessflag());
		assertTrue(msg.getMsgList().get(0).getMsgRemark().startsWith("只能上传扩展名为["));
		assertEquals(before, jdbc.queryForObject("select count(*) from sys_file_repostry", Long.class));
	}
}
