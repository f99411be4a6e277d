/*
 * Both entry points share one pipeline. It records the request source on the thread, unzips the
 * upload into a fresh temporary directory and reads the first JSON file found there as a Product.
 * It then loads the stored product by the upload's structure node number, merges the upload into
 * it and saves. The source string decides which loader runs; param is not used. The temporary
 * directory is removed whether the import succeeds or throws.
 */
package com.jalnerix.product.transfer.services.imp;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.jalnerix.context.ThreadLocalContext;
import com.jalnerix.log.Ulog;
import com.jalnerix.msg.Return;
import com.jalnerix.msg.ReturnMsg;
import com.jalnerix.msg.exception.BusinessException;
import com.jalnerix.product.transfer.domain.product.Product;
import com.jalnerix.product.transfer.services.IProductTransferService;
import com.jalnerix.product.transfer.utils.Zip;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.FileSystemUtils;
import org.springframework.web.multipart.MultipartFile;

/**
 * The package is a zip holding the product aggregate as JSON; it is merged into the product loaded
 * from the database, and the differences are saved.
 */
@Service
public class ProductTransferServiceImp implements IProductTransferService {

	@Autowired
	private ObjectMapper objectMapper;

	@Override
	public ReturnMsg importProduct(MultipartFile file, String param) throws Exception {
		return importPackage(file, "insure");
	}

	@Override
	public ReturnMsg importPropose(MultipartFile file, String param) throws Exception {
		return importPackage(file, "propose");
	}

	private ReturnMsg importPackage(MultipartFile file, String source) throws IOException {
		// Set before any loading, so everything later in this call runs with the source already on
		// the thread.
		ThreadLocalContext.get().setRqstSource(source);
		Path dir = Files.createTempDirectory("product_import");
		try {
			Zip.unzip(file.getInputStream(), dir.toString());
			// findJson throws NoSuchElementException when the package holds no .json file.
			Product upload = objectMapper.readValue(findJson(dir), Product.class);
			// The upload's structure node number names the product to update; an upload without a
			// structure throws NullPointerException here.
			String prdUuid = upload.getProductStructure().getNodeNo();

			Product product = new Product();
			// Only "propose" uses loadPropose; any other source uses load.
			if ("propose".equals(source)) {
				product.loadPropose(prdUuid);
			} else {
				product.load(prdUuid);
			}
			// A load that found nothing leaves the structure null, which becomes a
			// BusinessException naming the uuid.
			if (product.getProductStructure() == null) {
				throw new BusinessException("产品[" + prdUuid + "]不存在");
			}
			// The upload is merged into the loaded product rather than the reverse, so save writes
			// only the stamped differences.
			product.merge(upload);
			product.save();
			Ulog.info("导入产品：" + prdUuid);

			Return res = new Return();
			res.setSuccessMsg("导入成功");
			// The reply is the Return's own ReturnMsg object.
			return res.msg();
		} finally {
			// Runs on success and on every exception.
			FileSystemUtils.deleteRecursively(dir);
		}
	}

	private File findJson(Path dir) throws IOException {
		try (Stream<Path> files = Files.walk(dir)) {
			// Files.walk is lazy and holds directory handles, hence try-with-resources; the first
			// match in walk order wins.
			return files.filter(p -> p.toString().endsWith(".json")).findFirst().map(Path::toFile).orElseThrow();
		}
	}
}
