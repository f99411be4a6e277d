/*
 * Builds a product's SQL export package on a background thread and records the resulting archive.
 * saveInsertSql looks the product up through dao, makes a date-based directory under sqlPath and
 * names the output from the product and the time. IExportProductSql then writes the SQL files and
 * returns their FileInfo list, which zipFile packs into one archive. The archive is saved as a
 * Sys_File_Repostry row, and for an export a download link is mailed. Every setter must be called
 * before run, and url is fixed when the object is constructed.
 */
package com.jalnerix.design.asyn;

import cn.com.eldevan.model.Dsn_Structure;
import cn.com.eldevan.model.Sip_Products;
import cn.com.eldevan.model.Sys_File_Repostry;

import com.jalnerix.design.file.service.FileManger;
import com.jalnerix.design.product.service.IExportProductSql;
import com.jalnerix.design.util.ZipUtil;
import com.jalnerix.log.Ulog;
import com.jalnerix.mail.Mail;
import com.jalnerix.msg.Return;
import com.jalnerix.msg.exception.BusinessException;
import com.jalnerix.repository.AbsModelRepository;
import com.jalnerix.repository.util.SqlMapper;
import com.jalnerix.repository.util.SqlUtil;
import com.jalnerix.spring.SpringContext;
import com.jalnerix.util.date.DateUtil;
import com.jalnerix.util.path.PathFactory;
import com.jalnerix.util.string.StrUtil;
import com.jalnerix.util.uuid.UniqueSeq;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Stack;

import org.springframework.core.env.Environment;

/**
 * 异步生产脚本
 */

public class MyThread implements Runnable {

	private String productUUID;

	private Date date;

	private String fileNo;

	private boolean flag;

	/**
	 * Evaluated when the object is built, so the Spring context must already be running whenever a
	 * MyThread is constructed.
	 */
	private String url = "http://" + FileManger.getFileHost() + ":" + SpringContext.getBean(Environment.class).getProperty("server.port");

	private String emailAddress;

	private AbsModelRepository dao;

	private String sqlPath;
	
	private IExportProductSql iExportProductSql;
	

	public IExportProductSql getiExportProductSql() {
		return iExportProductSql;
	}

	public void setiExportProductSql(IExportProductSql iExportProductSql) {
		this.iExportProductSql = iExportProductSql;
	}

	/**
	 * Byte threshold for genarateSqlFile (41,943,040): once the running count passes it, the
	 * current file is closed and the next write starts a new one.
	 */
	private int MaxSize = 1024 * 1024 * 40; // 40M

	private int minSize = 1024 * 1024 * 30; // 30M

	/**
	 * Holds the SQL files to pack; genarateSqlFile appends to it, getInsertSqlAndWriteIntoFile
	 * replaces it with the exporter's list, and zipFile reads it.
	 */
	private List<FileInfo> fileInfos = null;

	/**
	 * Bytes sent to the currently open file, reset to 0 whenever that file is closed.
	 */
	private int contextLength = 0;

	public MyThread() {
		fileInfos = new ArrayList<FileInfo>();
	}

	public void setProductUUID(String productUUID) {
		this.productUUID = productUUID;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public void setFileNo(String fileNo) {
		this.fileNo = fileNo;
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}

	public void setDao(AbsModelRepository dao) {
		this.dao = dao;
	}

	public void setSqlPath(String sqlPath) {
		this.sqlPath = sqlPath;
	}

	public String getEmailAddress() {
		return emailAddress;
	}

	public void setEmailAddress(String emailAddress) {
		this.emailAddress = emailAddress;
	}

	/**
	 * Every parameter comes from the setters, and url is this server's address (build_page fileHost
	 * and server.port); exceptions are only printed, so the caller of the thread never sees a failure.
	 */
	@Override
	public void run() {
		try {
			// The returned Return is dropped; results leave this thread only as files, a
			// repository row and an optional email.
			saveInsertSql(emailAddress, productUUID, date, fileNo, flag, url);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 
	 * @param lastOutputStream
	 *            上一次写入的输出流
	 * @param end
	 *            前一次写入是否为结束状态
	 * @param fileNamePrefix
	 *            新文件名前缀
	 * @param newFilePath
	 *            新文件所在路径
	 * @param writeContext
	 *            写入文件的内容
	 * @return 流信息，保持流对象的连贯性，如果超过范围，则将此流结束，并将流设置为最初的状态
	 */
	private OutputStream genarateSqlFile(OutputStream lastOutputStream,
			boolean end, String fileNamePrefix, String newFilePath,
			String writeContext) {

		// Counted before the emptiness check, using the platform default charset, which is the
		// same encoding the writes below use.
		contextLength += writeContext.getBytes().length;

		// Empty content writes nothing and hands the incoming stream back unchanged.
		if (!StrUtil.isNull(writeContext)) {

			if (lastOutputStream != null) {
				try {
					/*start:将获取到的sql内容优先写入缓冲区，如果缓冲区不够或者不足，单做处理，使得每个文件都在指定范围内
					 * 上次传入的输出流不为空的情况下，首先将sql内容加入缓冲区
					 **/
					lastOutputStream.write(writeContext.getBytes());

					// 返回的流对象为空值，然后再点进行下次流的关联，如果 这里也进行相同的操作，可能会再操作上导致内存溢出
					// 多个文件的输出会关联一个输出流，在此处进行关闭

					if (contextLength > MaxSize) {
						/*
						 * 周期写入流内容.
						 */
						contextLength = 0;

						// Worked case: 41,900,000 bytes already written plus a 50,000-byte chunk
						// gives 41,950,000, which exceeds MaxSize. The counter was reset above,
						// the file is closed, and null makes the next call open a fresh file.
						lastOutputStream.flush();
						lastOutputStream.close();
						return null;

					}else{
						return lastOutputStream;
					}

				} catch (IOException e) {
					e.printStackTrace();

					// A failed write keeps the same stream, and contextLength still includes the
					// bytes that failed.
					return lastOutputStream;
				}
			} else {
				// 否则需要生成新的文件，并将此文件的路径信息保存到fileInfos中,当上次关闭后，再次进行生成

				String fileName = "";
				try {
					/*
					 * 这里的处理针对于文件，生成的是多个，对每个文件的生成再进行区分，使用自动生成的UUID，生成不同的文件名称
					 */
					fileName = fileNamePrefix + UniqueSeq.shortUUID() + ".txt";

					// The random short UUID keeps the split files of one run apart; newFilePath is
					// concatenated directly, so it must end with a separator.
					File file = new File(newFilePath + fileName);

					if (!file.exists()) {
						file.createNewFile();
					}

					OutputStream outs = new FileOutputStream(file);

					outs.write(writeContext.getBytes());

					// The size stored is that of this first chunk; later writes through the
					// returned stream do not update it.
					fileInfos.add(new FileInfo(writeContext.getBytes().length,
							fileName, newFilePath));

					/*
					 * 只要不是出现流最后结束的关闭，都不进行关闭流.<br>
					 * 第二次进入的时候，lastOutPutStream为空值，<br>
					 * 在这里会重新生成一个，然后重新设置 值，然后在第一个if中进行关联输出流<br>
					 * 此处是为了第一次没有进入第一个if,产生了，直接返回地流
					 */
					if (contextLength < MaxSize) {
						return outs;

					} else {
						/*
						 * 当此情况发生时，说明内容添加到当前文件中的数据已经到达了阀值，直接将流关闭，并将文件信息存放到文件信息中
						 */
						contextLength = 0;
						// Reached when one chunk alone brings a fresh file to MaxSize or more; the
						// file is closed at once and null is returned, so the next call opens
						// another.
						outs.flush();
						outs.close();
						outs = null;
						return null;
					}
				} catch (Exception e) {
					// On failure control falls through and returns lastOutputStream, which is null
					// in this branch.
					e.printStackTrace();
				}
			}
		}

		return lastOutputStream;
	}

	/**
	 * With genFlag false the exporter writes the SQL files and its list replaces fileInfos. With
	 * true the files already listed are zipped as they are. The return value is only the zip's
	 * name, not its path.
	 */
	public String getInsertSqlAndWriteIntoFile(String fileNamePrefix,
			String newFilePath, String product_uuid,
			Sip_Products product,boolean genFlag) {
		StringBuilder insertSql = new StringBuilder();

		try {
			if(!genFlag){
				/******************************************数据获取以及写入文件**************************************************/
				fileInfos=iExportProductSql.exportProductSql(product_uuid,fileNamePrefix,newFilePath);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any exporter failure becomes a BusinessException, so no zip is built.
			throw new BusinessException("生成sql脚本时出错啦!");
		}

		// For example, prefix "P01_10-15-30" gives "P01_10-15-30.zip", placed in the same
		// directory as the SQL files.
		String zipName = fileNamePrefix + ".zip";

		String zipPath = newFilePath;

		/* 生成压缩包. */
		zipFile(zipPath + zipName);

		return zipName;
	}

	public void zipFile(String zipNamePath) {

		List<FileInfo> fileInfo = fileInfos;

		File[] temp = new File[fileInfo.size()];

		for (int i = 0; i < temp.length; i++) {
			// Path and name are joined with no separator, so each FileInfo path must end with one;
			// the list order is kept.
			temp[i] = new File(fileInfo.get(i).getFilePath()
					+ fileInfo.get(i).getFileName());
		}

		File zip = new File(zipNamePath);

		ZipUtil.zip(temp, zip);
	}

	public Return saveInsertSql(String email_address, String product_uuid,
			Date date, String file_no, boolean exportflag, String url)
			throws Exception {
		Return r = new Return();
		// 最终需要写入文件的内容
		StringBuilder insertSql = new StringBuilder();
		String product_name = "";
		try {
			// 产品表纳入打包内容
			// 根据产品uuid查询并构造语句
			Sip_Products sip_products = new Sip_Products();
			insertSql.append("/*产品表--sip_products*/ \r\n ");
			sip_products.where().addEq(Sip_Products.Field.product_uuid,
					product_uuid);
			// The product row supplies the name and UUID used in file names below.
			sip_products = dao.findOne(sip_products);
			product_name = sip_products.getProductName();
			
			// Computed before date is replaced; for an export both this method and the step below
			// use the current time.
			String path = getSaveFilePath(date, exportflag);
			Ulog.info("保存文件路径：" + path);
			File file = new File(path);

			// mkdirs creates every missing year, month and day level at once.
			if (!file.exists()) {
				file.mkdirs();
			}
			
			if(exportflag){
				SimpleDateFormat aDate = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
				// The current time is formatted to whole seconds and then parsed back by
				// DateUtil.string2Date.
				date=DateUtil.string2Date(aDate.format(new Date()));
			}
			
			// Expects date.toString() to read as date, a space, the time, a dot and a fraction, as
			// java.sql.Timestamp prints it: "... 10:15:30.0" becomes "10-15-30". A string with no
			// "." makes the last substring throw.
			String time = date.toString().substring(
					date.toString().indexOf(" ") + 1);
			time = time.replace(":", "-");
			time = time.substring(0, time.indexOf("."));

			String fileNamePrefix = "";
			
			// Export archives are named by product name, and stored ones by product UUID.
			if(exportflag){
				fileNamePrefix = sip_products.getProductName()+ "_" + time;
			}else{
				fileNamePrefix = sip_products.getProductUuid() + "_" + time;
			}

			Ulog.info("文件生成处理开始."+"生成文件："+file.getAbsolutePath());

			if (exportflag) {
				//如果是从导出按钮点击下来的就会生成 uuid+生成时间(精确到秒)
				file_no = sip_products.getProductUuid() + "_" + time;

				// Export path: it writes and zips the files, records the archive under the file_no
				// built just above (replacing the argument), then mails the link.
				exportConfigFile(fileNamePrefix, product_uuid, sip_products,
						url, fileNamePrefix, insertSql.toString(), path,
						product_name, email_address, file_no, file);

			} else {

				// Store-only path: it writes, zips and records the archive under the caller's
				// file_no, and sends no mail.
				saveSqlConfigFile(fileNamePrefix, product_uuid, sip_products,
						fileNamePrefix, file, insertSql.toString(), path,
						file_no);
			}

			Ulog.info("文件生成处理结束."+"生成文件："+file.getAbsolutePath() + File.separator + fileNamePrefix+ ".zip");

			r.getDataTable().put("filePath", path);

			// This builder holds only the header comment appended at the start, not the exported
			// SQL.
			r.getDataTable().put("insertSql", insertSql);

		} catch (Exception e) {
			throw e;
		}

		return r;
	}

	private void saveSys_File_Repostry(String file_no, String fileName,
			String path, File file) {

		// 将只保存数据库的语句保存到Sys_File_Repostry
		// 将生成文件的相关信息保存到Sys_File_Repostry表中
		Sys_File_Repostry sysFile = new Sys_File_Repostry();
		sysFile.setFileNo(file_no);
		sysFile.setFileName(fileName);
		sysFile.setNewFileName(fileName);
		sysFile.setFileType("zip");
		sysFile.setFileSuffix("zip");
		sysFile.setFilePath(path);
		// The size is read from disk after zipping, with file as the directory; File.length gives
		// 0 if the zip is absent.
		sysFile.setFileSize(StrUtil.trimStr(new File(file, fileName).length()));
		sysFile.setUploadDate(DateUtil.sysDate());
		try {
			dao.save(sysFile);
		} catch (Exception e) {
			e.printStackTrace();
			// A failed insert becomes a BusinessException that stops the caller before any mail is
			// sent.
			throw new BusinessException("生成脚本保存到Sys_File_Repostry 失败");
		}
	}

	/**
	 * 
	 * <p>方法名：getSaveFilePath</p>
	 * <p>返回值：String</p>
	 * <p>描述：获取保存数据路径</p>
	 * 
	 * @param aDate
	 *            时间
	 * @param flag
	 *            网页导出操作按钮传入true
	 * @return 按日期分目录的保存路径
	 */
	private String getSaveFilePath(Date aDate, boolean flag) {
		if(flag){
			aDate = new Date();
		}
		SimpleDateFormat sdfDate = new SimpleDateFormat(
				"yyyy-MM-dd  HH:mm:ss");

		String dealDate = sdfDate.format(aDate);

		// Splits the first ten characters (yyyy-MM-dd) into three parts, so sqlPath "sql" becomes
		// "sql/<year>/<month>/<day>/" with a trailing separator.
		String[] d = dealDate.substring(0, 10).split("-");

		String path = "";
		path = this.sqlPath + File.separator;
		for (int i = 0; i < d.length; i++) {
			path = path + d[i] + File.separator;
		}
		if (flag) {
			// Only exports are placed under the PathFactory root; every "//" created by the join
			// is collapsed to "/".
			path = PathFactory.getProperty() + path;
			if(path.contains("//")) {
				path = path.replace("//", "/");
			}
		}
		return path;
	}

	private void exportConfigFile(String fileNamePrefix, String productUUID,
			Sip_Products sip_products, String url, String file_name,
			String insertSql, String newFilePath, String product_name,
			String email_address, String file_no, File file) {
		try {
			// On an IOException file_name keeps the passed prefix, which has no ".zip", and the
			// row is still saved.
			file_name = genNewFileAndWriteContext(fileNamePrefix, newFilePath,
					insertSql, productUUID, sip_products);
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (newFilePath.contains(PathFactory.getProperty())) {
			// Removes the root added in getSaveFilePath, so the stored path is relative to "/".
			newFilePath = newFilePath.replace(PathFactory.getProperty(), "/");
		}
		saveSys_File_Repostry(file_no, file_name, newFilePath + file_name, file);

		/* 导出后. */
		Ulog.info("开始发送邮件");
		sendEmail(product_name, email_address, file_no, url);

	}

	private void saveSqlConfigFile(String fileNamePrefix, String productUUID,
			Sip_Products sip_products, String file_name, File file,
			String insertSql, String newFilePath, String file_no) {
		try {

			file_name = genNewFileAndWriteContext(fileNamePrefix, newFilePath,
					insertSql, productUUID, sip_products);

			// Skipped when writing throws an IOException, so a failed store leaves no repository
			// row.
			saveSys_File_Repostry(file_no, file_name, newFilePath + file_name,
					file);

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private String genNewFileAndWriteContext(String fileNamePrefix,
			String newFilePath, String insertSql, String product_uuid,
			Sip_Products product) throws IOException {
		
		// Always passes false, so the exporter always runs and its list replaces fileInfos.
		return getInsertSqlAndWriteIntoFile(fileNamePrefix,
				newFilePath, product_uuid, product,false);
	}

	public void sendEmail(String product_name, String emailAddress,
			String fileNo, String url) {
		// The link points back to this server's download handler, keyed by the file_no that was
		// saved with the archive.
		url = url + "/doFileDownload.do?file_no=" + fileNo;
		Mail mail = new Mail();
		mail.setSubject(new String("产品工厂产品导出配置下载信息"));
		mail.setText(getHtmlString(product_name, url), true);
		mail.addTo(emailAddress);
		mail.send();

	}

	private String getHtmlString(String product_name, String url) {
		String str = "<html>" + "<body><h2>您好：</h2> <p>" + product_name
				+ "配置文件下载地址(请使用和项目所在的游览器打开链接)：<a href=\"" + url + "\">"
				+ url + "</a></p></body></html>";
		return str;
	}

	/**
	 * Depth-first recursion from the children of node_no, found through up_node. For each node it
	 * emits a delete and then an insert, each ended by "; \r\n ", and it collects "rule" nodes
	 * into structure_ruleList. It ends only if the up_node links contain no cycle.
	 */
	private String getRiskInformation(String node_no,
			List<Dsn_Structure> structure_ruleList) {
		String insertSql = "";

		Dsn_Structure dsn = new Dsn_Structure();
		dsn.where().addEq(Dsn_Structure.Field.up_node, node_no);
		List<Dsn_Structure> dsnList = dao.findAll(dsn);

		for (Dsn_Structure dsn1 : dsnList) {
			
			if ("rule".equals(dsn1.getNodeType())) {
				structure_ruleList.add(dsn1);
			}
			SqlMapper structure_mapper = SqlUtil.getInsertSql(dsn1);
			// 删除语句
			dsn1.where().addEq(Dsn_Structure.Field.serno, dsn1.getSerno());
			String del_structure = SqlUtil.getDeleteSql(dsn1).getPrintSql();

			insertSql += del_structure;

			insertSql += "; \r\n ";

			String insert_structure = structure_mapper.getPrintSql();
			insertSql += insert_structure;

			insertSql += "; \r\n ";

			// A child's SQL follows its parent's, giving preorder output.
			insertSql += getRiskInformation(dsn1.getNodeNo(), structure_ruleList);
		}
		return insertSql;

	}

	/**
	 * Emits the same per-node SQL with an explicit stack but, unlike getRiskInformation, includes
	 * the starting node itself. Children are popped in reverse list order, so siblings come out
	 * last-first.
	 */
	private String getRiskInformation2(Dsn_Structure dsn,
			List<Dsn_Structure> structure_ruleList) {
		StringBuffer insertSqlBuffer = new StringBuffer();
		Stack<Dsn_Structure> nodeStack = new Stack<Dsn_Structure>();
		nodeStack.add(dsn);// 把接点先放入节点堆栈，然后把取出节点生成对应的insertsql
		Dsn_Structure tempDsn = null;
		while (!nodeStack.isEmpty()) {
			tempDsn = nodeStack.pop();
			// 从或许的dsn信息生成已有的insert语句，然后进行拼装操作
			String insertSql = getDsnSql(tempDsn);
			insertSqlBuffer.append(insertSql);
			if ("rule".equals(tempDsn.getNodeType())) {
				structure_ruleList.add(tempDsn);
			}
			List<Dsn_Structure> children = getChildren(tempDsn.getNodeNo());
			// Nothing is pushed for a leaf, whether findAll returned null or an empty list.
			if (children == null || children.isEmpty()) {

			} else {
				for (Dsn_Structure child : children) {
					nodeStack.push(child);
				}
			}
		}
		return insertSqlBuffer.toString();
	}

	private List<Dsn_Structure> getChildren(String nodeNO) {
		Dsn_Structure dsn = new Dsn_Structure();
		dsn.where().addEq(Dsn_Structure.Field.up_node, nodeNO);
		List<Dsn_Structure> dsnList = dao.findAll(dsn);
		return dsnList;
	}

	/**
	 * Adds a serno condition to dsn1's own where clause, so the passed object is changed.
	 */
	private String getDsnSql(Dsn_Structure dsn1) {
		String insertSql = "";
		SqlMapper structure_mapper = SqlUtil.getInsertSql(dsn1);
		// 删除语句
		dsn1.where().addEq(Dsn_Structure.Field.serno, dsn1.getSerno());
		String del_structure = SqlUtil.getDeleteSql(dsn1).getPrintSql();

		insertSql += del_structure;

		insertSql += "; \r\n ";

		String insert_structure = structure_mapper.getPrintSql();
		insertSql += insert_structure;

		insertSql += "; \r\n ";
		return insertSql;
	}
	
}
