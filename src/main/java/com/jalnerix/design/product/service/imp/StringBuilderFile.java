/*
 * Appends strings to a chain of .txt files under newFilePath, each named fileNamePrefix plus a
 * short unique id, and records each newly created file in fileInfos. append passes the one open
 * stream through appendFileOrCreateNewFile. With no open stream, a new file is created. With
 * FileManger splitting on, the stream is flushed and closed once contextLength crosses
 * FileManger.splitFileSize(), so the next append starts a new file. Byte counts come from
 * getBytes() in the platform default charset.
 */
package com.jalnerix.design.product.service.imp;

import com.jalnerix.design.asyn.FileInfo;
import com.jalnerix.design.file.service.FileManger;
import com.jalnerix.util.string.StrUtil;
import com.jalnerix.util.uuid.UniqueSeq;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class StringBuilderFile {
	String newFilePath = "";
	String fileNamePrefix = "";
	/**
	 * Bytes written to the open file; reset to 0 whenever a split closes it.
	 */
	private int contextLength = 0;

	protected List<FileInfo> fileInfos = new ArrayList<>();
	/**
	 * Open stream of the current file, or null when the next append must create one.
	 */
	OutputStream  cacheLastOutputStream  = null;
	 
	public StringBuilderFile(String newFilePath,String fileNamePrefix){
		this.newFilePath = newFilePath ; 
		this.fileNamePrefix = fileNamePrefix ; 
	} 
	public StringBuilderFile(){
	
	} 
	
	
	public StringBuilderFile
	 append(String context)  {
		cacheLastOutputStream = appendFileOrCreateNewFile(context, cacheLastOutputStream);
		return this ; 
	}
	
	
	 

	private OutputStream 
	appendFileOrCreateNewFile(String writeContext,OutputStream lastOutputStream ) {
		  try {
			if(StrUtil.isNull(writeContext)){
				return lastOutputStream;
			}
			contextLength +=  writeContext.getBytes().length ;
			if(lastOutputStream!=null){
				lastOutputStream.write( writeContext.getBytes()) ;
				if(FileManger.splitFileFlag()){//分割
					if(contextLength > FileManger.splitFileSize()){
						lastOutputStream.flush() ; 
						lastOutputStream.close() ; 
						contextLength = 0 ;
						return null;
					}else{
						return lastOutputStream ; 
					}
				}
				return lastOutputStream;
			}else{
				//如果不存在末尾文件，创建新的文件 
				String fileName = fileNamePrefix +UniqueSeq.shortUUID()+".txt" ; 
				File file = new File(newFilePath+fileName);
				if (!file.exists()) {
					file.createNewFile() ; 
					// The size recorded here is only this first string's byte length.
					fileInfos.add(new FileInfo(writeContext.getBytes().length,fileName,newFilePath));
				}  
				OutputStream outs = new FileOutputStream(file) ;
				
				outs.write(writeContext.getBytes())  ; 
				// With splitting on, a first string already at or over the split size is written alone
				// and its file closed at once.
				if(!FileManger.splitFileFlag() || contextLength < FileManger.splitFileSize()){
					return  outs ;
				}
				contextLength = 0 ;
				outs.flush() ; 
				outs.close() ; 
				return null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new IllegalStateException(e);
		}
	}
	
	   

}
