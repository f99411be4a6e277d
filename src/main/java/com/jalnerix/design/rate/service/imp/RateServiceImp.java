/*
 * Keeps per-node rate tables whose name is built from a risk UUID and a rate code, and whose
 * columns come from the attr4Rate structure nodes under a node sequence. rateDetailQuery runs
 * getNewTableInfo, which stores the current user's table name and column list in newTableInfoMaps
 * and creates or rebuilds the physical table. The search, export, import, edit and delete methods
 * read that stored state, so they rely on rateDetailQuery having run earlier for the same user. A
 * column name is always the lowercased PinYin4J.converterToFirstSpell form of a node name,
 * recomputed wherever a key is needed. The other methods keep a node's rate name, code and order
 * in Dsn_Dynamic_Data and remove a node's rate or indicator data.
 */
package com.jalnerix.design.rate.service.imp;

import cn.com.eldevan.model.Dsn_Dynamic_Data;
import cn.com.eldevan.model.Dsn_Rules;
import cn.com.eldevan.model.Dsn_Structure;
import cn.com.eldevan.model.Sip_Risks;

import com.jalnerix.config.RateConfig;
import com.jalnerix.context.ThreadLocalContext;
import com.jalnerix.context.pojo.UserInfo;
import com.jalnerix.dao.DBHandleCreator;
import com.jalnerix.dao.QuerySqlable;
import com.jalnerix.dao.UpdateSqlable;
import com.jalnerix.dao.pojo.DBTypes;
import com.jalnerix.design.rate.service.IRateService;
import com.jalnerix.design.util.ExcelUtil;
import com.jalnerix.design.util.ListUtil;
import com.jalnerix.design.util.PinYin4J;
import com.jalnerix.excel.pojo.Excel;
import com.jalnerix.excel.pojo.Sheet;
import com.jalnerix.log.Ulog;
import com.jalnerix.msg.Return;
import com.jalnerix.msg.ReturnMsg;
import com.jalnerix.msg.pojo.Message;
import com.jalnerix.repository.AbsModelRepository;
import com.jalnerix.util.date.DateUtil;
import com.jalnerix.util.json.JsonUtil;
import com.jalnerix.util.string.StrUtil;
import com.jalnerix.util.uuid.UniqueSeq;
import com.jalnerix.web.BaseService;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.BatchPreparedStatementSetter;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;

/**
 * A single Spring bean serves every request, which is why per-user state sits in newTableInfoMaps
 * and not in plain fields.
 */
@Service
public class RateServiceImp extends BaseService implements IRateService {
	
	/**
	 * Used for model lookups and saves, and to get the JdbcTemplate used for DDL, batch deletes
	 * and updates; some paths go through DBHandleCreator or dbHandle() instead.
	 */
	@Autowired
	private AbsModelRepository dao;
	
	/**
	 * Supplies the schema name that qualifies the table in the Oracle CREATE TABLE.
	 */
	@Autowired
	private RateConfig rateConfig;

	/**
	 * A rate table name is this prefix, the lowercased risk UUID, an underscore and the lowercased
	 * rate code; e.g. risk UUID Ab12 and code R_01 give dsn_rate_ab12_r_01.
	 */
	private static final String TABLE_PREFIX = "dsn_rate_";
	
	/** 各用户最近打开的费率表（表名和字段），按用户编号分开保存 */
	private Map<String,Map<String,Object>> newTableInfoMaps = new ConcurrentHashMap<>();
	
	/**
	 * Key under which the current user's table name is stored in their inner map.
	 */
	private String tabNameKey = "tabNameKey";
	
	/**
	 * Key under which the current user's List<Dsn_Structure> of column nodes is stored.
	 */
	private String columnInfoKey = "columnInfoKey";

	/** 当前用户最近打开的费率表信息 */
	private Map<String,Object> newTableInfoMap() {
		// The user comes from the thread-local request context, so the map returned depends on
		// which request thread calls.
		UserInfo user = ThreadLocalContext.get().getUser();
		// computeIfAbsent on a ConcurrentHashMap is atomic, so each user's inner map is created at
		// most once even when first requests race.
		return newTableInfoMaps.computeIfAbsent(StrUtil.trimStr(user == null ? null : user.getId()), key -> new ConcurrentHashMap<>());
	}

	/**
	 * Prepares the rate table for the node and returns the search-form metadata; on failure the
	 * result holds only errorInfo, taken from the first message of the failed Return.
	 */
	@Override
	public Map<String, Object> rateDetailQuery(String nodeSeq, String nodeNo) throws SQLException {
		Return msg = getNewTableInfo(nodeSeq,nodeNo);
		if(!msg.isSuccessflag()) {
			Map<String, Object> resultMap = new HashMap<>(16);
			resultMap.put("errorInfo",msg.getMsgList().get(0).getMsgRemark());
			return resultMap;
		}
		// Reached only after getNewTableInfo has stored this user's table name and columns.
		Map<String,Object> conditionMap = getConditionQueryInfo();
		return conditionMap;
	}

	/**
	 * Builds a paginated LIKE search over the current user's rate table. Paging, ordering and
	 * service keys are removed from queryTerms, and so is any key that is not a known column key,
	 * so only column names reach the SQL text. The remaining keys are the selected columns; each
	 * non-empty value adds a LIKE condition with the value wrapped in % and bound as a parameter.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<Map<String, Object>> queryRateDetail(Map<String, Object> paramMap) throws SQLException {
		Map<String,Object> cloneMap = new HashMap<>();
		StringBuffer paramBuffer = new StringBuffer();
		String tableName = StrUtil.trimStr(newTableInfoMap().get(tabNameKey));
		paramMap.remove("tableName");
		cloneMap.putAll(paramMap);
		// putAll copies references, so sqlMap is the same map object as the caller's queryTerms,
		// and the removals below are visible to the caller.
		Map<String,Object> sqlMap = (Map<String,Object>) cloneMap.get("queryTerms");
		sqlMap.remove("row4Page");
		sqlMap.remove("tableName");
		sqlMap.remove("order");
		sqlMap.remove("nowPage");
		sqlMap.remove("uploadService");
		sqlMap.remove("downloadService");
		sqlMap.remove("fileType");
		Set<String> columnKeys = getColumnKeys();
		// Keys are lowercased before the lookup, so a request key ABC survives only when abc is a
		// column key; a null key is dropped.
		sqlMap.keySet().removeIf(key -> key == null || !columnKeys.contains(key.toLowerCase()));
		for(Map.Entry<String,Object> entry:sqlMap.entrySet()) {
			paramBuffer.append(entry.getKey()+",");
		}
		
		// No column key left means nothing to select, and the caller gets null rather than an
		// empty list.
		if(StrUtil.isNull(paramBuffer.toString())) {
			return null;
		}
		// Drops the trailing comma, e.g. "a,b," becomes "a,b".
		String paramStr = paramBuffer.toString().substring(0, paramBuffer.toString().length()-1);
		
		StringBuffer sqlbuffer = new StringBuffer();
		QuerySqlable query = DBHandleCreator.getInstance().getQuerySql();
		sqlbuffer.append(" select serno, ").append(paramStr);
		sqlbuffer.append(" from "+tableName);
		// where 1=1 lets each condition be appended the same way with a leading and.
		sqlbuffer.append(" where 1=1 ");
		for(Map.Entry<String,Object> entry:sqlMap.entrySet()) {
			if(!StrUtil.isNull(entry.getValue())) {
				sqlbuffer.append(" and  "+entry.getKey()+" like ? ");
				query.add("%"+entry.getValue()+"%");
			}
		}
		query.setSql(sqlbuffer.toString());
		query.setPaginate(true);
		List<Map<String, Object>> resultList = dao.findAll(query);
		return resultList;
	}
	
	@SuppressWarnings("unchecked")
	private Set<String> getColumnKeys() {
		Set<String> keys = new HashSet<>();
		List<Dsn_Structure> columnInfoList = (List<Dsn_Structure>) newTableInfoMap().get(columnInfoKey);
		if(columnInfoList != null) {
			for(Dsn_Structure column : columnInfoList) {
				keys.add(PinYin4J.converterToFirstSpell(StrUtil.trimStr(column.getNodeName())).toLowerCase());
			}
		}
		return keys;
	}
	
	/**
	 * 
	 * @Title: getConditionQueryInfo 
	 * @Description: 拼装查询条件
	 * @return   
	 * Map<String,Object>
	 */
	private Map<String,Object> getConditionQueryInfo(){
		// Each entry pairs the SQL column key (nodeKey) with the node's display name (nodeName),
		// in the order of the stored list; getExcelTitleMap builds the same pairs.
		Map<String,Object> resultMap = new HashMap<>();
		List<Map<String,Object>> conditionList = new ArrayList<>();
		List<Dsn_Structure> columnInfoList = (List<Dsn_Structure>) newTableInfoMap().get(columnInfoKey);
		
		columnInfoList.stream().forEach(column ->{
			Map<String,Object> conditonMap = new HashMap<>();
			conditonMap.put("nodeKey", PinYin4J.converterToFirstSpell(StrUtil.trimStr(column.getNodeName())).toLowerCase());
			conditonMap.put("nodeName", column.getNodeName());
			conditionList.add(conditonMap);			
		});
		
		resultMap.put("tableName", newTableInfoMap().get(tabNameKey));
		resultMap.put("nodeList", conditionList);
		return resultMap;
	}
	
	/**
	 * 
	 * @Title: createTable 
	 * @Description: 创建表
	 * void
	 */
	private void createTable() {
		// DDL is produced only for MySQL and Oracle; for any other database type nothing runs.
		// Columns are serno, one VARCHAR(256) per stored node, then six audit columns from
		// crt_date to patch_memo.
		String schemaName = rateConfig.getSchemaName();
		StringBuffer sqlBuffer = new StringBuffer();
		DBTypes dbTypes = dao.getDbType();
		// MySQL keeps the table name's case, quotes identifiers with backticks, and stores each
		// node name as its column comment.
		if (dbTypes.equals(DBTypes.MYSQL)) {
			sqlBuffer.append(" CREATE TABLE `" + 
					StrUtil.trimStr(newTableInfoMap().get(tabNameKey))
					+ "` ( ");
			sqlBuffer.append("   `serno` VARCHAR (32) COLLATE utf8_bin NOT NULL COMMENT '01.serno', ");
			for(Dsn_Structure dsn : (List<Dsn_Structure>) newTableInfoMap().get(columnInfoKey)) {
				sqlBuffer.append("   `"+PinYin4J.converterToFirstSpell(StrUtil.trimStr(dsn.getNodeName())).toLowerCase()+""
						+ "` VARCHAR (256) COLLATE utf8_bin COMMENT '"+StrUtil.trimStr(dsn.getNodeName())+"', ");
			}
			// crt_date is filled by MySQL and refreshed on every update, while mdf_date has a
			// fixed default, so inserts that leave out both still meet NOT NULL.
			sqlBuffer.append("   `crt_date` TIMESTAMP NOT NULL DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP COMMENT '05.创建日期', ")
					 .append("   `mdf_date` timestamp NOT NULL DEFAULT '1970-01-02 00:00:01' COMMENT '06.修改日期',")
					 .append("   `crt_user` VARCHAR (64) COLLATE utf8_bin NOT NULL COMMENT '07.创建操作员', ")
					 .append("   `mdf_user` VARCHAR (64) COLLATE utf8_bin NOT NULL COMMENT '08.修改操作员', ")
					 .append("   `data_flag` VARCHAR (4) COLLATE utf8_bin NOT NULL COMMENT '09.有效性标志', ")
					 .append("   `patch_memo` VARCHAR (1024) CHARACTER ")
					 .append(" SET utf8 DEFAULT NULL COMMENT '10.数补备注', ")
					 .append("  PRIMARY KEY (`serno`) ")
					 .append(" ) ENGINE = INNODB DEFAULT CHARSET = utf8 COLLATE = utf8_bin ");
			
			Ulog.info("费率详情建表sql==> "+sqlBuffer.toString());
			// The exception is printed and rethrown, so a failed CREATE propagates out of
			// getNewTableInfo to the caller.
			try {
				JdbcTemplate jdbcTemplate = dao.getJdbcTemplate();
				jdbcTemplate.execute(sqlBuffer.toString());
			}catch (Exception e) {
				e.printStackTrace();
				throw e;
			}
		}else if(dbTypes.equals(DBTypes.ORACLE)) {
			// Oracle qualifies the table with the configured schema and lowercases its name; the
			// columns are double-quoted, which keeps their lowercase names case-sensitive.
			sqlBuffer.append(" CREATE TABLE "+schemaName+"."+ 
					StrUtil.trimStr(newTableInfoMap().get(tabNameKey)).toLowerCase()
					+ " ( ");
			sqlBuffer.append("   \"serno\" VARCHAR (32  ) NOT NULL, ");
			for(Dsn_Structure dsn : (List<Dsn_Structure>) newTableInfoMap().get(columnInfoKey)) {
				sqlBuffer.append("   \""+PinYin4J.converterToFirstSpell(StrUtil.trimStr(dsn.getNodeName())).toLowerCase()+""
						+ "\" VARCHAR (256  ) , ");
			}
			// These Oracle columns have no defaults and the table has no primary key, so each
			// insert must supply crt_date and mdf_date, as getInsertParam does.
			sqlBuffer.append("   \"crt_date\" DATE NOT NULL , ")
			 .append("   \"mdf_date\" DATE NOT NULL ,")
			 .append("   \"crt_user\" VARCHAR2(32  ) NOT NULL , ")
			 .append("   \"mdf_user\" VARCHAR2(32  ) NOT NULL , ")
			 .append("   \"data_flag\" VARCHAR2(4  ) NOT NULL , ")
			 .append("   \"patch_memo\" VARCHAR2(1024  ) ")
			 .append(" ) ");
			
			Ulog.info("费率详情建表sql==> "+sqlBuffer.toString());
			try {
				JdbcTemplate jdbcTemplate = dao.getJdbcTemplate();
				jdbcTemplate.execute(sqlBuffer.toString());
			}catch (Exception e) {
				e.printStackTrace();
				throw e;
			}
		}
	}
	
	/**
	 * 
	 * @Title: queryTableInDB 
	 * @Description: 判断新表是否存在于数据库中
	 * @param node_seq
	 * @return
	 * @throws SQLException   
	 * boolean
	 */
	private boolean queryTableInDB(String node_seq) throws SQLException {
		// Lists every table visible through JDBC metadata, with no catalog or schema filter, and
		// compares each name case-insensitively with the stored table name.
		Connection conn =  DBHandleCreator.getInstance().getDBHandle().getJdbcTemplate().getDataSource().getConnection();
        String[] types = {"TABLE"}; 
        ResultSet rs = conn.getMetaData().getTables(null, null, "%", types);
        while(rs.next()) {
        	String tabName = StrUtil.trimStr(rs.getObject("TABLE_NAME")).toUpperCase();
        	String table_name = StrUtil.trimStr(newTableInfoMap().get(tabNameKey));
        	if(DBTypes.ORACLE.equals(DBHandleCreator.getInstance().getDbType())) {
        		table_name = table_name.toUpperCase();
        	}
            if(tabName.equalsIgnoreCase(table_name)){
                // The result set and the connection are closed before each of the two returns.
                rs.close();
            	conn.close();
            	return true;//存在
            }
        }
        rs.close();
        conn.close();
        return false;//不存在
	}
	
	/**
	 * 
	 * @Title: getNewTableInfo 
	 * @Description: 拼装新表格的表名和字段集合
	 * @param nodeSeq
	 * @return
	 * @throws SQLException   
	 * Return
	 */
	private Return getNewTableInfo(String nodeSeq,String nodeNo)  throws SQLException{
		//查询风险编号
		Return msg4RiskUUID = getRiskNo(nodeNo);
		// An empty riskUUID stops processing and hands getRiskNo's Return back unchanged.
		String riskUUID = StrUtil.trimStr(msg4RiskUUID.getDataTable().get("riskUUID"));
		if(StrUtil.isNull(riskUUID)) {
			return msg4RiskUUID;
		}
		
		//查询费率编码
		Return msg4RateCode = getRateNo(nodeNo);
		// The rate code has already been limited to word characters by getRateNo, which matters
		// because it is concatenated into the table name below.
		String rateCode = StrUtil.trimStr(msg4RateCode.getDataTable().get("rateCode"));
		if(StrUtil.isNull(rateCode)) {
			return msg4RateCode;
		}
		
		String tableName = TABLE_PREFIX+riskUUID.toLowerCase()+"_"+ rateCode.toLowerCase();
		// Stored before the table checks because queryTableInDB and createTable read the name from
		// the user's map.
		newTableInfoMap().put(tabNameKey, tableName);

		Dsn_Structure model = new Dsn_Structure();
		// Nodes that match nodeSeq through addLikeR and have type attr4Rate become the columns, in
		// the order findAll returns them.
		model.where().addLikeR(Dsn_Structure.Field.node_seq, nodeSeq);
		model.where().addEq(Dsn_Structure.Field.node_type, "attr4Rate");
		List<Dsn_Structure> dsnList = dao.findAll(model);
		newTableInfoMap().put(columnInfoKey, dsnList);
		//数据库中不存在费率创建新表
		if(!queryTableInDB(nodeSeq)) {
			Ulog.info("表不存在，需要创建=======>\n");
			createTable();
		}
		//删除dsn表中的字段数量大于表中字段数量
		String sql1 = " select * from  "+ tableName +
				" where  serno=(  SELECT min(serno)  FROM  "+ tableName +" ) ";
		// Reads the row with the smallest serno and takes the table's current column set from its
		// map keys; an empty table skips the structure check entirely.
		QuerySqlable query = DBHandleCreator.getInstance().getQuerySql();
		query.setSql(sql1);
		List<Map<String, Object>> list = dao.findAll(query);
		if(!list.isEmpty()) {
			int sum = list.get(0).keySet().size();
			// When the column count minus 8 equals the node count, the table is kept. Otherwise it
			// is dropped and recreated only when some column key is missing from the row's keys,
			// so extra columns alone never trigger a rebuild.
			if (sum - 8 == dsnList.size()) {
			}else {
				boolean flag = list.get(0).keySet().containsAll(getColumnKeys());
				if (!flag) {
					// Dropping discards every existing row; createTable then rebuilds the table
					// from the current node list.
					String sql = " drop table " + tableName;
					QuerySqlable querySql = DBHandleCreator.getInstance().getQuerySql();
					querySql.setSql(sql);
					dao.getJdbcTemplate().execute(sql);
					createTable();
				}
			}
		}

		// A fresh Return signals success to rateDetailQuery.
		return new Return();
	}
	
	/**
	 * 
	 * @Title: getRiskNo 
	 * @Description: 根据费率获取风险编号
	 * @param nodeNo
	 * @return   
	 * Return
	 */
	private Return getRiskNo(String nodeNo) {
		// Walks two levels up from the rate node through getNodeNo, then looks under that ancestor
		// for the child named 险种信息; that child's node number is used as the risk UUID.
		Return msg = new Return();
		String nodeNo1 = getNodeNo(nodeNo);
		String nodeNo2 = getNodeNo(nodeNo1);
		
		Dsn_Structure dsnQuery = new Dsn_Structure();
		dsnQuery.where().addEq(Dsn_Structure.Field.up_node, nodeNo2);
		dsnQuery.where().addEq(Dsn_Structure.Field.node_name, "险种信息");
		Dsn_Structure one = dao.findOne(dsnQuery);
		String riskUUID = "";
		if(!StrUtil.isNull(one)) {
			riskUUID = one.getNodeNo();
		}
		
		Sip_Risks sipRisks4Query = new Sip_Risks();
		sipRisks4Query.where().addEq(Sip_Risks.Field.risk_uuid, riskUUID);
		Sip_Risks sipRisks4Result = dao.findOne(sipRisks4Query);
		// A blank serno on the Sip_Risks result counts as an unconfigured risk and produces the
		// failure message with no riskUUID in the data.
		if(StrUtil.isNull(sipRisks4Result.getSerno())) {
			msg.setFailMsg("请先配置并保存险种信息！");
			return msg;
		}
		
		Map<String,Object>dataTable = new HashMap<>();
		dataTable.put("riskUUID", riskUUID);
		msg.setDataTable(dataTable);
		return  msg;
	}
	
	/**
	 * Returns the up_node of the node whose node_no matches, so two calls reach the grandparent.
	 */
	private String getNodeNo(String nodeNo) {
		Dsn_Structure dsnQuery = new Dsn_Structure();
		dsnQuery.where().addEq(Dsn_Structure.Field.node_no, nodeNo);
		Dsn_Structure one = dao.findOne(dsnQuery);
		return one.getUpNode();
	}
	
	/**
	 * Reads the Dsn_Dynamic_Data row linked to the node, where field2 holds the rate code written
	 * by doRateSelfAdd. It fails when the row has no serno, or when a non-empty code has
	 * characters other than word characters; an empty code passes here and is rejected by the
	 * callers.
	 */
	private Return getRateNo(String nodeNo) {
		Return msg = new Return();
		String rateCode = "";
		
		Dsn_Dynamic_Data dsnDynamicData4Query = new Dsn_Dynamic_Data();
		dsnDynamicData4Query.where().addEq(Dsn_Dynamic_Data.Field.relate_fk, nodeNo);
		Dsn_Dynamic_Data dsnDynamicData4Result = dao.findOne(dsnDynamicData4Query);
		if(StrUtil.isNull(dsnDynamicData4Result.getSerno())) {
			msg.setFailMsg("请先配置费率编码，并添加输入输出项！");
			return msg;
		}
		rateCode = dsnDynamicData4Result.getField2();
		//费率编码是表名的一部分，表名不能绑定参数，只接受字母、数字和下划线
		if(!StrUtil.isNull(rateCode) && !StrUtil.trimStr(rateCode).matches("(?U)\\w+")) {
			msg.setFailMsg("费率编码只能由字母、数字和下划线组成！");
			return msg;
		}
		
		Map<String,Object>dataTable = new HashMap<>();
		dataTable.put("rateCode", rateCode);
		msg.setDataTable(dataTable);
		
		return  msg;
	}

	@Override
	public ReturnMsg exportExcel(Map<String, Object> paramMap) {
		Return msg = new Return();
		List<Map<String, Object>> list = getExcelTitleMap(paramMap);

		Sheet sheet=Sheet.getInstance();
		sheet.setSheetName("sheet1");
		for(Map<String, Object> head:list) {
			sheet.addHead(StrUtil.trimStr(head.get("nodeKey")), StrUtil.trimStr(head.get("nodeName")));
		}
		Excel excel=Excel.getInstance();
		excel.addSheets(sheet);
		excel.setExcelName("importAttr.xlsx");
		msg.getDataTable().put("excel", excel);
		return msg.msg();
	}
	
	private List<Map<String, Object>> getExcelTitleMap(Map<String, Object> paramMap){
		// Same key and name pairs as getConditionQueryInfo, used for both the export headers and
		// the import title arrays.
		List<Map<String,Object>> titleList = new ArrayList<>();
		List<Dsn_Structure> columnInfoList = (List<Dsn_Structure>) newTableInfoMap().get(columnInfoKey);
		
		columnInfoList.stream().forEach(column ->{
			Map<String,Object> conditonMap = new HashMap<>();
			conditonMap.put("nodeKey", PinYin4J.converterToFirstSpell(StrUtil.trimStr(column.getNodeName())).toLowerCase());
			conditonMap.put("nodeName", column.getNodeName());
			titleList.add(conditonMap);			
		});
		
		return titleList;
	}

	@SuppressWarnings("unchecked")
	@Override
	public ReturnMsg importAttribute(Map<String, Object> paramMap) throws Exception {
		ExcelUtil excel = new ExcelUtil();
		String titles[] = getExcelTitle(paramMap);
		String titlesName[] = getExcelTitleName(paramMap);
		MultipartFile mFile = (MultipartFile) paramMap.get("file");
		Map<String, List<Object>> excelMap = excel.initSheet4Stream(mFile.getInputStream(), titles, titlesName, mFile.getOriginalFilename());
		//验证导入数据
		ReturnMsg rm = valid(excelMap, titles, paramMap);
		if(!rm.isSuccessflag()) {
			return rm;
		}
		//批量导入数据
		rm = impAttr(excelMap, titles, paramMap);
		return rm;
	}
	
	@SuppressWarnings("unused")
	private Map<String, Object> getNodeType(Map<String, Object> param) {
		String sql = "SELECT node_type, relate_fk,node_no,up_node FROM dsn_structure WHERE"
				+ "\tnode_no = ( SELECT up_node FROM dsn_structure WHERE node_no = ( SELECT up_node FROM dsn_structure WHERE "
				+ "node_no = ( SELECT up_node FROM dsn_structure WHERE node_no =? ) ) )";
		QuerySqlable query = DBHandleCreator.getInstance().getQuerySql();
		query.add(param.get("node_no"));
		query.setSql(sql);
		return this.dbHandle().query(query);
	}
	
	/**
	 * Index-aligned with getExcelTitleName: position i holds the key, and the other array holds
	 * the display name, of the same column.
	 */
	public String[] getExcelTitle(Map<String, Object> paramMap) {
		List<Map<String, Object>> list = getExcelTitleMap(paramMap);
		String arrayTitle[] = new String[list.size()];
		for(int i=0; i<list.size(); i++) {
			arrayTitle[i] = StrUtil.trimStr(list.get(i).get("nodeKey"));
		}
		return arrayTitle;
	}
	
	public String[] getExcelTitleName(Map<String, Object> paramMap) {
		List<Map<String, Object>> list = getExcelTitleMap(paramMap);
		String arrayTitle[] = new String[list.size()];
		for(int i=0; i<list.size(); i++) {
			arrayTitle[i] = StrUtil.trimStr(list.get(i).get("nodeName"));
		}
		return arrayTitle;
	}
	
	@SuppressWarnings("unchecked")
	private ReturnMsg valid(Map<String, List<Object>> excelMap, String titles[], Map<String, Object> paramMap) {
		Return rm = new Return();
		rm.setAutoRollback(false);
		Message m = new Message();
		if(excelMap.get("sheet1").size()==0) {
			m.setMsgRemark("导入信息为空，请导入数据！");
			rm.setFailMsg(m);
			return rm.msg();
		}
		for(int i=0; i<excelMap.get("sheet1").size(); i++) {
			Map<String,Object> jkkvo = (Map<String, Object>) excelMap.get("sheet1").get(i);
			for(int o = 0; o<titles.length; o++) {
				String code = titles[o];
				String cmount = StrUtil.trimStr(jkkvo.get(code));
				if(StrUtil.isNull(cmount)) {
					m.setMsgRemark("第"+(i+1)+"行导入数据存在空值");
					rm.setFailMsg(m);
					return rm.msg();
				}
			}
		}
		
		return rm.msg();
	}
	
	/**
	 * Builds one literal INSERT per row, splits them into groups of 1000 and runs each group as a
	 * RateTask on a five-thread pool; e.g. 2500 rows give three tasks of 1000, 1000 and 500.
	 */
	private ReturnMsg impAttr(Map<String, List<Object>> excelMap, String titles[], Map<String, Object> paramMap) {
		Return returnMsg = new Return();
		Date start1 = null;
		try {
			//1.获取批量参数
			List<String> insertList = getInsertParam(excelMap);
			
			
			//每1000条拆分为一组
			List<List<?>> taskList = ListUtil.splitList(insertList, 1000);
			Ulog.info("数据总量为===>"+insertList.size()+"\n分组数量为===>"+taskList.size());
			//使用多线程插入数据库
			ExecutorService executor = Executors.newFixedThreadPool(5);
			start1 = DateUtil.sysTimestamp();
			List<Future<?>> results = new ArrayList<>();
			for(int i=0; i<taskList.size(); i++) {
				RateTask rateTask = new RateTask(taskList.get(i), dao.getJdbcTemplate());
				results.add(executor.submit(rateTask));
			}
			// shutdown lets the submitted tasks finish; the loop below spins until all of them
			// have ended.
			executor.shutdown();
			
			while (true) {  
	            if (executor.isTerminated()) {  
	                break;
	            }  
	        }  
			//任一组插入失败时抛出异常，报导入失败
			for(Future<?> result : results) {
				// Future.get rethrows a task's failure as ExecutionException, which the catch
				// turns into a failed Return; rows from groups that completed are not removed by
				// this method.
				result.get();
			}
			Ulog.info("excel数据导入完成,用时["+DateUtil.dateBetween(new Date(), start1, DateUtil.DateType.SS)+"]秒");
		}catch (Exception e) {
			Ulog.info("excel数据导入失败,用时["+DateUtil.dateBetween(new Date(), start1, DateUtil.DateType.SS)+"]秒");
			e.printStackTrace();
			returnMsg.setFailMsg("将excel中的数据批量插入导数据库失败!");
			return returnMsg.msg();
		}
		return returnMsg.msg();
	}
	
	
	@SuppressWarnings("unused")
	private Map<String,Object> getBatchParam(Map<String, List<Object>> excelMap){
		Map<String,Object> resultMap = new HashMap<>();
		
		List<List<String>> resultList = new ArrayList<>();
		List<String> tmpList = null;
		StringBuffer paramBuffer = new StringBuffer();
		StringBuffer paramValueBuffer = new StringBuffer();
		int count = 0;
		List<Object> sheetList = excelMap.get("sheet1");
		Map<String,Object> map = (Map<String, Object>) sheetList.get(0);
		paramBuffer.append(" insert into "+newTableInfoMap().get(tabNameKey)
		+" ( serno, crt_user, mdf_user, data_flag, ");
		paramValueBuffer.append(" values( ?, '"+
				ThreadLocalContext.get().getUser().getOptName()+"', '"+
				ThreadLocalContext.get().getUser().getOptName() +"','1', ");
		for(Map.Entry<String,Object> en:map.entrySet()) {
			paramBuffer.append(en.getKey()+" ,");
			paramValueBuffer.append("? ,");
			count++;
		}
		String paramStr = paramBuffer.toString().substring(0, paramBuffer.toString().length()-1)+" ) ";
		String paramValueStr = paramValueBuffer.toString().substring(0, paramValueBuffer.toString().length()-1)+" ) ";
		resultMap.put("insertSql", paramStr+paramValueStr);
		resultMap.put("paramCount", count+1);
		for(Map.Entry<String, List<Object>> entry:excelMap.entrySet()) {
			List<Object> dataList = entry.getValue();
			for(Object obj:dataList) {
				if(obj instanceof Map) {
					@SuppressWarnings("unchecked")
					Map<String,Object> tmpMap = (Map<String, Object>) obj;
					tmpList = new ArrayList<>();
					tmpList.add(UniqueSeq.shortUUID());
					for(Map.Entry<String,Object> en:tmpMap.entrySet()) {
						tmpList.add(StrUtil.trimStr(en.getValue()));
					}
					resultList.add(tmpList);
				}else {
					Ulog.info("解析excel中的数据异常===>");
				}
			}
		}
		resultMap.put("dataList", resultList);
		return resultMap;
	}
	
	/**
	 * Each row becomes a complete literal INSERT with a fresh short UUID as serno, the operator
	 * name (or system when it is blank) as crt_user and mdf_user, and data_flag 1.
	 */
	private List<String> getInsertParam(Map<String, List<Object>> excelMap){
		List<String> insertList = new ArrayList<>();
		StringBuffer paramBuffer = null;
		StringBuffer paramValueBuffer = null;
		String opt_name = "system";
		if(!StrUtil.isNull(ThreadLocalContext.get().getUser().getOptName())) {
			opt_name = ThreadLocalContext.get().getUser().getOptName();
		}
		for(Map.Entry<String, List<Object>> entry:excelMap.entrySet()) {
			List<Object> dataList = entry.getValue();
			for(Object obj:dataList) {
				paramBuffer = new StringBuffer();
				paramValueBuffer = new StringBuffer();
				if(obj instanceof Map) {
					@SuppressWarnings("unchecked")
					Map<String,Object> map = (Map<String, Object>) obj;
					// The Oracle table has no defaults for crt_date and mdf_date, so both get
					// to_timestamp of the current time; MySQL leaves them to its column defaults.
					if(DBTypes.ORACLE.equals(DBHandleCreator.getInstance().getDbType())){
						paramBuffer.append(" insert into "+newTableInfoMap().get(tabNameKey)
								+" ( serno, crt_user, mdf_user, data_flag, crt_date, mdf_date,");
						paramValueBuffer.append(" values( '"+UniqueSeq.shortUUID()+"', '"+
								opt_name+"', '"+
								opt_name +"','1', to_timestamp('"+DateUtil.date2String(new Date(), "yyyy-MM-dd HH:mm:ss")+"','yyyy-MM-dd hh24:mi:ss.ff'),"
								+ "to_timestamp('"+DateUtil.date2String(new Date(), "yyyy-MM-dd HH:mm:ss")+"','yyyy-MM-dd hh24:mi:ss.ff'),");
					}else {
						paramBuffer.append(" insert into "+newTableInfoMap().get(tabNameKey)
						+" ( serno, crt_user, mdf_user, data_flag, ");
						paramValueBuffer.append(" values( '"+UniqueSeq.shortUUID()+"', '"+
								opt_name+"', '"+
								opt_name +"','1', ");
					}
					
					// Keys and values come from the same pass over the row map, so column names
					// and values stay in matching order.
					for(Map.Entry<String,Object> en:map.entrySet()) {
						paramBuffer.append(en.getKey()+" ,");
						// 单引号转义（MySQL 还要转义反斜杠），避免单元格内容破坏SQL
						String value = String.valueOf(en.getValue()).replace("'", "''");
						// e.g. a cell O'Neil is written as 'O''Neil', and on MySQL each backslash
						// is also doubled.
						paramValueBuffer.append("'"+(DBTypes.ORACLE.equals(DBHandleCreator.getInstance().getDbType()) ? value : value.replace("\\", "\\\\"))+"' ,");
					}
					// Removes the trailing comma from both lists and closes each parenthesis.
					String paramStr = paramBuffer.toString().substring(0, paramBuffer.toString().length()-1)+" ) ";
					String paramValueStr = paramValueBuffer.toString().substring(0, paramValueBuffer.toString().length()-1)+" ) ";
					insertList.add(paramStr+paramValueStr);
				}else {
					Ulog.info("解析excel中的数据异常===>");
				}
			}
		}
		return insertList;
	}

	@SuppressWarnings("unchecked")
	@Override
	public ReturnMsg delAttr(Map<String, Object> paramMap) {
		Return msg = new Return();
		List<Map<String, Object>> delList = (List<Map<String, Object>>) paramMap.get("checkbox");
		List<String> sernoList = new ArrayList<>();
		for(Map<String, Object> tmpMap:delList) {
			sernoList.add(StrUtil.trimStr(tmpMap.get("serno")));
		}
		String sql = "delete from "+newTableInfoMap().get(tabNameKey) +" where serno = ? " ;
		try {
			dao.getJdbcTemplate().batchUpdate(sql, new BatchPreparedStatementSetter() {

			    @Override
			    public void setValues(PreparedStatement ps, int i) throws SQLException {
			        // toArray builds a new array on each call, and index i is the batch position
			        // of the row being set.
			        Object args[] = sernoList.toArray();
			        ps.setString(1, (String)args[i]);
			    }

			    @Override
			    public int getBatchSize() {
			        return sernoList.size();
			    }
			});
			msg.setSuccessMsg("删除成功！");
		}catch (Exception e) {
			e.printStackTrace();
			msg.setFailMsg("删除失败！");
		}
		return msg.msg();
	}

	@SuppressWarnings("unchecked")
	@Override
	public Map<String, Object> mdfAttr(Map<String, Object> paramMap) {
		Map<String, Object> returnMap = new HashMap<>();
		List<Map<String,Object>> relationList = (List<Map<String, Object>>) getConditionQueryInfo().get("nodeList");
		String sernoStr = StrUtil.trimStr(paramMap.get("serno"));
		StringBuffer paramBuffer = new StringBuffer();
		for(Map<String,Object> map:relationList) {
			paramBuffer.append(map.get("nodeKey")).append(" ,");
		}
		String paramStr = paramBuffer.toString().substring(0, paramBuffer.toString().length()-1);
		
		String sql = "select serno, "+ paramStr +" from " + newTableInfoMap().get(tabNameKey) + " where serno = ? ";
		QuerySqlable query = DBHandleCreator.getInstance().getQuerySql();
		query.setSql(sql);
		query.add(sernoStr);
		Map<String, Object> resultMap = dao.findAll(query).get(0);
		Map<String, Object> showMap = new HashMap<String, Object>();
		for(Map<String,Object> map:relationList) {
			for(Map.Entry<String, Object> entry:resultMap.entrySet()) {
				// The match is case-sensitive, so showMap gets only the result keys that exactly
				// equal a lowercase column key.
				if(entry.getKey().equals(StrUtil.trimStr(map.get("nodeKey")))) {
					showMap.put(entry.getKey().toLowerCase(), map.get("nodeName"));
				}
			}
		}
		
		returnMap.put("resultMap", resultMap);
		returnMap.put("showMap", showMap);
		Ulog.info("returnMap:" + JsonUtil.toJson(returnMap));
		return returnMap;
	}

	@SuppressWarnings("unchecked")
	@Override
	public ReturnMsg addAttr(Map<String, Object> paramMap) {
		Return msg = new Return();
		
		Map<String,Object> map = new HashMap<>();
		map.putAll(paramMap);
		map.remove("rqstType");
		String serno = StrUtil.trimStr(map.get("serno"));
		map.remove("serno");
		
		StringBuffer sqlBuffer = new StringBuffer();
		sqlBuffer.append(" update " + newTableInfoMap().get(tabNameKey) + " set ");
		
		List<Object> args = new ArrayList<>();
		Set<String> columnKeys = getColumnKeys();
		// The same column whitelist as queryRateDetail; rqstType and serno were removed above, so
		// they never become SET targets.
		map.keySet().removeIf(key -> key == null || !columnKeys.contains(key.toLowerCase()));
		for(Map.Entry<String,Object> entry:map.entrySet()) {
			sqlBuffer.append(entry.getKey()+"=?,");
			// String.valueOf turns a null value into the text null, which is then stored.
			args.add(String.valueOf(entry.getValue()));
		}
		String sqlStr = sqlBuffer.toString().substring(0,sqlBuffer.toString().length()-1);
		sqlStr += " where serno = ?";
		args.add(serno);
		
		Ulog.info("保存修改的属性的sql===>"+sqlStr);
		
		try {
			dao.getJdbcTemplate().update(sqlStr, args.toArray());
			msg.setSuccessMsg("保存修改后的属性成功!");
		} catch (Exception e) {
			e.printStackTrace();
			msg.setFailMsg("保存修改后的属性失败!");
		}
		return msg.msg();
	}

	@Override
	public Map<String, Object> goRateModify(Map<String, Object> paramMap) {
		Map<String,Object> resultMap = new HashMap<>();
		String dsn_structure_serno = StrUtil.trimStr(paramMap.get("node_no"));
		Dsn_Dynamic_Data dsn_dynamic_data4Query = new Dsn_Dynamic_Data();
		dsn_dynamic_data4Query.where().addEq(Dsn_Dynamic_Data.Field.relate_fk, dsn_structure_serno);
		Dsn_Dynamic_Data dsn_dynamic_data4Result = dao.findOne(dsn_dynamic_data4Query);
		if(StrUtil.isNull(dsn_dynamic_data4Result.getSerno())) {
			Ulog.warn("dsn_dynamic_data表中未查到relate_fk为"+dsn_structure_serno+"的记录");
		}
		resultMap.put("dsn_structure_serno",dsn_structure_serno);
		resultMap.put("rate_name",dsn_dynamic_data4Result.getField1());
		resultMap.put("rate_code",dsn_dynamic_data4Result.getField2());
		resultMap.put("rate_order",dsn_dynamic_data4Result.getField3());
		return resultMap;
	}

	@Override
	public ReturnMsg doRateSelfAdd(Map<String, Object> paramMap) {
		Return msg = new Return();
		
		Dsn_Dynamic_Data dsn_dynamic_data4Insert = new Dsn_Dynamic_Data();
		String dsn_structure_serno = StrUtil.trimStr(paramMap.get("dsn_structure_serno"));
		dsn_dynamic_data4Insert.setRelateFk(dsn_structure_serno);
		
		String rate_name = StrUtil.trimStr(paramMap.get("rate_name"));
		String rate_order = StrUtil.trimStr(paramMap.get("rate_order"));
		
		if(StrUtil.isNull(rate_name)) {
			msg.setFailMsg("费率名称不能为空！");
			return msg.msg();
		}
		dsn_dynamic_data4Insert.setField1(rate_name);
		
		String rate_code = StrUtil.trimStr(paramMap.get("rate_code"));
		if(StrUtil.isNull(rate_code)) {
			msg.setFailMsg("费率编码不能为空！");
			return msg.msg();
		}
		dsn_dynamic_data4Insert.setField2(rate_code);
		
		dsn_dynamic_data4Insert.setField3(rate_order);
		
		try {
			Dsn_Dynamic_Data dsn_dynamic_data4Query = new Dsn_Dynamic_Data();
			dsn_dynamic_data4Query.where().addEq(Dsn_Dynamic_Data.Field.relate_fk, dsn_structure_serno);
			Dsn_Dynamic_Data dsn_dynamic_data4Result = dao.findOne(dsn_dynamic_data4Query);
			if(StrUtil.isNull(dsn_dynamic_data4Result.getSerno())) {
				dao.save(dsn_dynamic_data4Insert);
			}else {
				Dsn_Dynamic_Data dsn_dynamic_data4Update = new Dsn_Dynamic_Data();
				dsn_dynamic_data4Update.where().addEq(Dsn_Dynamic_Data.Field.relate_fk, dsn_structure_serno);
				dsn_dynamic_data4Update.setField1(rate_name);
				dsn_dynamic_data4Update.setField2(rate_code);
				dsn_dynamic_data4Update.setField3(rate_order);
				dao.update(dsn_dynamic_data4Update);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception becomes a failure message carrying the exception's own text.
			msg.setFailMsg(e.getMessage());
		}
		return msg.msg();
	}

	@Override
	public Return goDropTargTable(Map<String, Object> param) {
		Return r = new Return();
		if("1".equals(param.get("flag"))) {//返回删除确认提示
			r.setSuccessMsg("该操作将会删除该节点所在的指标信息<br />确认删除吗?");
			r.setDataTable(param);
			return r;
			
		}else {
			String nodeNo = StrUtil.trimStr(param.get("node_no"));
			Dsn_Dynamic_Data data = new Dsn_Dynamic_Data();
			data.where().addEq(Dsn_Dynamic_Data.Field.relate_fk, nodeNo);
			dao.delete(data);
			
			//按子节点组装指标规则条件
			Dsn_Structure dsnStructure = new Dsn_Structure();
			dsnStructure.where().addEq(Dsn_Structure.Field.up_node, nodeNo);
			Dsn_Structure structure = dao.findOne(dsnStructure);
			
			Dsn_Rules rule = new Dsn_Rules();
			// Rules are removed before the child nodes because the child's node number is read
			// from the structure table.
			rule.where().addEq(Dsn_Rules.Field.node_no, structure.getNodeNo());
			dao.delete(rule);
			
			dsnStructure.clear();
			dsnStructure.where().addEq(Dsn_Structure.Field.up_node, nodeNo);
			dao.delete(dsnStructure);
			
			dsnStructure.clear();
			dsnStructure.where().addEq(Dsn_Structure.Field.node_no, nodeNo);
			dao.delete(dsnStructure);
			
			dsnStructure.clear();
			r.setSuccessMsg("利益演示指标删除成功");
			return r;
		}
	}

	@Override
	public Return goDropRateTable(Map<String, Object> param, boolean flag) {
		Return r = new Return();
		r.setAutoRollback(false);
		if(flag) {//初次执行，返回删除确认提示
			r.setSuccessMsg("该操作将会删除该节点所在的费率信息<br />确认删除吗?");
			r.setDataTable(param);
			return r;
			
		}else {
			String nodeNo = StrUtil.trimStr(param.get("node_no"));
			Return rate_no = getRateNo(nodeNo);
			if(rate_no.isSuccessflag()) {
				Return msg4RiskUUID = getRiskNo(nodeNo);
				String riskUUID = StrUtil.trimStr(msg4RiskUUID.getDataTable().get("riskUUID"));
				if(StrUtil.isNull(riskUUID)) {
					return msg4RiskUUID;
				}
				
				//查询费率编码
				Return msg4RateCode = getRateNo(nodeNo);
				String rateCode = StrUtil.trimStr(msg4RateCode.getDataTable().get("rateCode"));
				if(StrUtil.isNull(rateCode)) {
					return msg4RateCode;
				}
				
				String tableName = TABLE_PREFIX+riskUUID.toLowerCase()+"_"+ rateCode.toLowerCase();
				UpdateSqlable updateSqlable = DBHandleCreator.getInstance().getUpdateSql();
				String sql = "drop  table "+tableName;
				updateSqlable.setSql(sql);
				// Only when the DROP throws are the structure nodes matching the node number
				// through addLike deleted, and the Return then reports 节点已删除。 as a failure; a
				// successful DROP leaves the structure rows in place.
				try {
					this.dbHandle().update(updateSqlable);
				}catch (Exception e) {
					Dsn_Structure structure = new Dsn_Structure();
					structure.where().addLike(Dsn_Structure.Field.node_seq, nodeNo);
					dao.delete(structure);
					r.setFailMsg("节点已删除。");
				}
				return r;
			}else {
				r.setFailMsg("您未配置费率编码，无需执行删除操作");
				return r;
			}
		}
	}

}
