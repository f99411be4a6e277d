/*
 * Zips a folder and then a single file with a .json suffix filter, unzips each into a new
 * directory under a JUnit temp directory, and checks the files that come out.
 */
package com.jalnerix.product.transfer.utils;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ZipTest {

	@TempDir
	Path tmp;

	@Test
	void zipThenUnzipFolderAndSingleFile() throws Exception {
		Path src = Files.createDirectories(tmp.resolve("src/sub"));
		Files.writeString(tmp.resolve("src/a.json"), "{\"a\":1}");
		Files.writeString(src.resolve("b.json"), "[]");
		Files.writeString(src.resolve("c.txt"), "skipped");

		// a folder: matching files keep their paths below it
		String zip = tmp.resolve("dir.zip").toString();
		// c.txt doesn't match the suffix list, so it is left out of the archive and missing after
		// unzip.
		Zip.zip(tmp.resolve("src").toString(), zip, new String[] { ".json" });
		Zip.unzip(zip, tmp.resolve("out1").toString());
		assertEquals("{\"a\":1}", Files.readString(tmp.resolve("out1/a.json")));
		assertEquals("[]", Files.readString(tmp.resolve("out1/sub/b.json")));
		assertFalse(new File(tmp.toFile(), "out1/sub/c.txt").exists());

		// a single file: stored under its own name
		String one = tmp.resolve("one.zip").toString();
		// Zipping a file rather than a folder stores it without its parent path.
		Zip.zip(src.resolve("b.json").toString(), one, new String[] { ".json" });
		Zip.unzip(one, tmp.resolve("out2").toString());
		assertEquals("[]", Files.readString(tmp.resolve("out2/b.json")));
	}
}
