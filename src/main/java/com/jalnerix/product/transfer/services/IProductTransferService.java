package com.jalnerix.product.transfer.services;

import com.jalnerix.msg.ReturnMsg;

import org.springframework.web.multipart.MultipartFile;

/**
 * Imports an uploaded product package into the product already in the database.
 */
public interface IProductTransferService {

	/**
	 * 导入产品
	 */
	public ReturnMsg importProduct(MultipartFile file, String param) throws Exception;

	/**
	 * 导入提案
	 */
	public ReturnMsg importPropose(MultipartFile file, String param) throws Exception;
}
