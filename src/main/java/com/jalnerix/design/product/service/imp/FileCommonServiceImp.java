/*
 * Takes an uploaded multipart file, validates it and hands it to the "localService" file service.
 * uploadFileAndSave strips any path from the client file name, then runs check on the name,
 * extension and size and on the size the client reported. When an MD5 is supplied, it is compared
 * with the MD5 of the received stream before the file is saved under fileNo. The first failing
 * step returns its message.
 */
package com.jalnerix.design.product.service.imp;

import com.jalnerix.design.file.service.IFileService;
import com.jalnerix.msg.Return;
import com.jalnerix.msg.ReturnMsg;
import com.jalnerix.util.md5.Md5;
import com.jalnerix.util.string.StrUtil;

import java.io.IOException;
import java.util.Arrays;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;

@Service
public class FileCommonServiceImp{
	
	@Autowired
	@Qualifier("localService")
	private IFileService fileService;
	
	/**
	 * The list is comma-separated; check lowercases the text after the last dot and compares it
	 * with each entry exactly, so "Photo.JPG" passes as "jpg".
	 */
	private String allowSuffix = "png,gif,jpg,jpeg,bmp,tiff,txt,xml,pdf,zip,rar,doc,ppt,xls,docx,pptx,xlsx,html,htm,webp"; //只能上传的类型，之间用","隔开
	
	/**
	 * 5*1024*1024 = 5,242,880 bytes; a file of exactly that size passes, because check rejects
	 * only sizes above it.
	 */
	private long allowSize = 5*1024*1024; //允许上传最大大小，单位为b
	
	
	public ReturnMsg uploadFileAndSave(MultipartFile file,String fileNo,String md5,String localFileSize){
		String fileName=baseName(file.getOriginalFilename());
		long fileSize=file.getSize();
		Return msg = check(fileName,fileSize,localFileSize);
		if (!msg.isSuccessflag()) {
			return msg.msg();
		}
		try {
			// A null or empty md5 skips the integrity check. Otherwise the stream is read in full
			// to hash it, and saveFile then gets a second getInputStream() call.
			if(!StrUtil.isNull(md5)&&!md5.equals(Md5.getFileMD5(file.getInputStream()))){
				msg.setFailMsg("上传文件不完整，请重新上传");
				return msg.msg();
			}
			msg = fileService.saveFile(fileNo, fileName, fileSize, file.getInputStream());
		} catch (IOException e) {
			// An IOException from reading the upload is rethrown unchecked, so callers get no
			// ReturnMsg for it.
			throw new RuntimeException(e);
		}
		return msg.msg();
	}
	
	
	/**
	 * 校验文件是否合法
	 * 
	 * @param fileName
	 * @param fileSize
	 * @param localFileSize
	 * @return
	 */
	private Return check(String fileName,long fileSize, String localFileSize) {
		Return msg = new Return();
		if (StrUtil.isNull(fileName)) {
			msg.setFailMsg("文件名称不能为空");
			return msg;
		}
		// localFileSize is the size the client says it sent; a non-numeric value makes
		// Long.parseLong throw NumberFormatException. Sizes in the message are whole KB, so 1536
		// bytes shows as 1.
		if(!StrUtil.isNull(localFileSize)&&fileSize!=Long.parseLong(localFileSize)){
			msg.setFailMsg("上传文件为["+ (Long.parseLong(localFileSize)/1024) +"]KB，实际接收["+ (fileSize/1024) +"]KB，请重新上传");
		}
		// Unlike the empty-name check, the checks from here on do not return, so every one of them
		// runs on each call.
		if (fileName.indexOf(".") < 0) {
			msg.setFailMsg("只能上传扩展名为[" + allowSuffix + "]的文件");
		} 
		String suffix = fileName.substring(fileName.lastIndexOf(".") + 1).toLowerCase();
		if (!Arrays.asList(this.allowSuffix.split(",")).contains(suffix)) {
			msg.setFailMsg("只能上传扩展名为[" + allowSuffix + "]的文件");
		}
		if (fileSize <= 0) {
			msg.setFailMsg("文件必须大于0KB");
		}
		if (fileSize > this.allowSize) {
			msg.setFailMsg("文件最大不能超过[2M]");
		}
		return msg;
	}
	
	private String baseName(String fileName) {
		if (fileName == null) {
			return null;
		}
		// Takes whichever of '/' or backslash comes last, so "C:\docs\a.pdf" and "x/y/a.pdf" both
		// become "a.pdf"; with neither, idx is -1 and the whole name is returned.
		int idx = Math.max(fileName.lastIndexOf('/'), fileName.lastIndexOf('\\'));
		return fileName.substring(idx + 1);
	}
}
