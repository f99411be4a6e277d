/*
 * Maps one sys_file_repostry row describing a stored file: original and new names, suffix, type,
 * size, a file_path and a separate local_path, a table_no and the upload date.
 */
package cn.com.eldevan.model;

import com.jalnerix.repository.AbsModel;
import com.jalnerix.repository.ModelField;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

/**
 * Stored file (sys_file_repostry).
 */
@Getter
@Setter
@Table(name = "sys_file_repostry")
public class Sys_File_Repostry extends AbsModel {
	@Column(name = "file_name")
	private String fileName;
	@Column(name = "file_no")
	private String fileNo;
	@Column(name = "file_path")
	private String filePath;
	/**
	 * fileSize is held as a String, so any size arithmetic needs parsing first.
	 */
	@Column(name = "file_size")
	private String fileSize;
	@Column(name = "file_suffix")
	private String fileSuffix;
	@Column(name = "file_type")
	private String fileType;
	@Column(name = "local_path")
	private String localPath;
	@Column(name = "new_file_name")
	private String newFileName;
	@Column(name = "table_no")
	private String tableNo;
	/**
	 * uploadDate is a java.util.Date and null until set.
	 */
	@Column(name = "upload_date")
	private Date uploadDate;

	/**
	 * Columns of sys_file_repostry, audit columns included.
	 */
	public enum Field implements ModelField {
		serno, crt_date, mdf_date, crt_user, mdf_user, data_flag, file_name, file_no, file_path,
		file_size, file_suffix, file_type, local_path, new_file_name, patch_memo, table_no, upload_date;

		/**
		 * Returns the constant's name as the column.
		 */
		@Override
		public String column() {
			return name();
		}
	}
}
