package com.jalnerix.design.file.service;

import com.jalnerix.msg.Return;

import java.io.InputStream;

/**
 * Storage backend for uploaded files. FileLocalServiceImp is the implementation registered as
 * "localService".
 */
public interface IFileService {
	/**
	 * 保存文件
	 * @param file_no
	 * @param file_name
	 * @param file_size
	 * @param in
	 * @return
	 */
	public Return saveFile(String file_no,String file_name,long file_size,InputStream in);
	
	/**
	 * 保存文件
	 * @param file_no
	 * @param file_name
	 * @param file_size
	 * @param in
	 * @return
	 */
	public Return remoteUpLoadFileToServer(String file_no,String file_name,long file_size,InputStream in);
	
}
