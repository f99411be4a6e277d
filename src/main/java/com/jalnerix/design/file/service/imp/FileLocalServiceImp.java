/*
 * Stores an uploaded stream on local disk under a folder for the current day and records it in a
 * file repository table through the injected DAO. saveFile builds the target path, copies the
 * stream in 1 KB chunks and closes both streams. It then checks the written length against the
 * declared size, and only after that replaces any earlier record with the same file number.
 * remoteUpLoadFileToServer delegates straight to saveFile.
 */
package com.jalnerix.design.file.service.imp;

import com.jalnerix.dao.IDao;
import com.jalnerix.design.file.service.IFileService;
import com.jalnerix.log.Ulog;
import com.jalnerix.msg.Return;
import com.jalnerix.util.date.DateUtil;
import com.jalnerix.util.path.PathFactory;
import com.jalnerix.util.string.StrUtil;
import com.jalnerix.util.uuid.UniqueSeq;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * 本地文件存储实现类
 */
@Service("localService")
public class FileLocalServiceImp implements IFileService {

	/**
	 * Appended to PathFactory.getProperty() to form the disk path; this relative part plus the day
	 * folder and file name is what gets stored as file_path.
	 */
	private String rootDir = "fileRepostry/";

	@Autowired
	@Qualifier("Sys_File_RepostryDao")
	private IDao fileDao;
	

	@Override
	public Return saveFile(String file_no,String file_name,long file_size,InputStream in){
		Return msg = new Return();
		
		// When StrUtil.isNull reports no number, a fresh short UUID is used, and callers read it
		// back from the data table of the returned Return.
		if(StrUtil.isNull(file_no)){
			file_no =  UniqueSeq.shortUUID();
		}
		// Uploads land in fileRepostry/yyyy/MM/dd/ beneath the path root, and mkdirs creates any
		// missing levels of that tree.
		String relativePath = rootDir+  DateUtil.date2String(new Date(), "yyyy/MM/dd") +"/" ;
		String absolutePath =   PathFactory.getProperty() + relativePath;
		File destFile = new File(absolutePath);
		if(!destFile.exists()){
			destFile.mkdirs();
		}
		
		
		//要存储的文件名
		String suffix = file_name.substring(file_name.lastIndexOf(".")+1).toLowerCase();
		// The suffix is the text after the last dot, lower-cased; a name with no dot becomes its
		// own suffix because lastIndexOf gives -1. The millisecond stamp makes names differ
		// between saves made in different milliseconds.
		String newFileName = "file_" + file_no + "_"+DateUtil.date2String(DateUtil.sysTimestamp(),"yyyyMMddHHmmssSSS") +"." + suffix;
		File f = new File(absolutePath+newFileName);
		OutputStream out = null;
		int byteread = 0;
		try {
			if (!f.exists()) {
				f.createNewFile();
			}
			out = new FileOutputStream(f);
			byte[] buffer = new byte[1024];
			while ((byteread = in.read(buffer)) != -1) {
				out.write(buffer, 0, byteread);
			}
		} catch (IOException ex) {
			// IOExceptions leave unchecked, so a failed copy writes no record and returns no
			// Return.
			throw new RuntimeException(ex);
		} finally {
			try {
				if (out != null) {
					out.close();
				}
			} catch (Exception ex) {
				Ulog.error(ex);
				throw new RuntimeException(ex);
			}
			// The caller's input stream is closed here too, so it cannot be reused after saveFile
			// returns.
			try {
				if (in != null) {
					in.close();
				}
			} catch (Exception ex) {
				Ulog.error(ex);
				throw new RuntimeException(ex);
			}
		}
		// A size mismatch returns a fail message in KB using integer division (2047 bytes shows as
		// 1) and leaves the written file on disk with no database row.
		if(f.length() != file_size){
			msg.setFailMsg("上传文件为["+file_size/1024+"]KB，实际接收["+f.length()/1024+"]KB，请重新上传");
			return msg;
		}
		
		// The existing row for this file number is deleted before the insert, so one number keeps
		// a single record.
		fileDao.addEq("file_no", file_no);
		fileDao.delete();
		Map<String,Object> afile = new HashMap<String,Object>();
		afile.put("file_no", file_no);
		afile.put("file_name", file_name);
		afile.put("new_file_name", newFileName);
		afile.put("file_suffix", suffix);
		afile.put("file_type", suffix);
		afile.put("file_path", relativePath+newFileName);
		afile.put("file_size", file_size  );
		afile.put("upload_date", DateUtil.sysDate());
		fileDao.insert(afile);
		
		msg.getDataTable().put("file_no", file_no);
		return msg;
	}

	@Override
	public Return remoteUpLoadFileToServer(String file_no, String file_name, long file_size,InputStream in) {
		return saveFile(file_no,file_name,file_size,in);
	}
	

}
