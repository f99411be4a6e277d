/*
 * Generates pages for a risk from FreeMarker templates and registers each page in the file
 * repository. buildRiskPage reads page_type, file_type and the comma-separated file_names from the
 * build_page properties, then renders one template per name through buildPageByFtl. That method
 * feeds the risk's fields to the shared RiskAttrDirective and writes the output file. It then
 * replaces the sys_file_repostry row for that path and relinks the risk to the new file in
 * dsn_dynamic_data. queryRiskInfo separately loads the risk records attached below a structure
 * node.
 */
package com.jalnerix.design.risk.service.imp;

import cn.com.eldevan.model.Dsn_Dynamic_Data;
import cn.com.eldevan.model.Dsn_Structure;
import cn.com.eldevan.model.Sip_Risks;

import com.jalnerix.dao.DBHandleCreator;
import com.jalnerix.dao.IDao;
import com.jalnerix.dao.QuerySqlable;
import com.jalnerix.design.risk.service.IPageService;
import com.jalnerix.design.risk.tag.RiskAttrDirective;
import com.jalnerix.freemarker.FreeMarkerConfig;
import com.jalnerix.msg.Return;
import com.jalnerix.msg.ReturnMsg;
import com.jalnerix.repository.AbsModelRepository;
import com.jalnerix.util.date.DateUtil;
import com.jalnerix.util.json.JsonUtilOld;
import com.jalnerix.util.path.PathFactory;
import com.jalnerix.util.properties.PropertiesUtil;
import com.jalnerix.util.string.StrUtil;
import com.jalnerix.util.uuid.UniqueSeq;
import com.jalnerix.web.BaseService;

import freemarker.template.Configuration;
import freemarker.template.Template;
import freemarker.template.TemplateDirectiveModel;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service
public class PageServiceImp extends BaseService implements IPageService {

	@Autowired
	private AbsModelRepository dao;
	
	@Autowired
	private FreeMarkerConfig freemarkerConfig;
	
	@Autowired
	private RiskAttrDirective riskAttr ; 
	
	@Autowired
	@Qualifier("Sys_File_RepostryDao")
	private IDao file_RepostryDao ;
	
	@Override
	public List<Sip_Risks> queryRiskInfo(Dsn_Structure dsn_Structure) {
		String node_no = dsn_Structure.getNodeNo();
		// The subquery is compared with =, so it should yield a single n_risk_detail child of the
		// node; that child's node_no is matched as the risk_uuid.
		String sql = "select * from sip_risks where risk_uuid = (select node_no from dsn_structure where up_node = ? and node_type = ? )";
		QuerySqlable querySql = DBHandleCreator.getInstance().getQuerySql();
		querySql.add(node_no);
		querySql.add("n_risk_detail");
		querySql.setSql(sql);
		List<Sip_Risks> sip_RisksList = dao.findAll(querySql, Sip_Risks.class, false);
		return sip_RisksList;
	}

	@Override
	public ReturnMsg buildRiskPage(Sip_Risks sip_Risks, Dsn_Structure dsn_Structure) throws Exception {
		Return msg = new Return();
		String policy_id = sip_Risks.getPolicyId();
		
		Map<String, Object> propertyMap = getBuildPageProperties();
		// The cast holds because getBuildPageProperties stores file_names as a String[].
		String[] file_namesArray = (String[]) propertyMap.get("file_names");
		List<String> file_namesList = Arrays.asList(file_namesArray);
		
		String page_type = StrUtil.trimStr(propertyMap.get("page_type"));
		String file_type = StrUtil.trimStr(propertyMap.get("file_type"));
		
		String path_old = PathFactory.getProperty() + "buildPage/";
		String ftlPath_old = "newtouch/risk/mainRiskPage/" + page_type + "/";
		String ftlPath = "",path = "";
		// Example: file_names "Risk,clause" and policy_id P1 give buildPage/RiskP1 and
		// buildPage/P1/clause, each followed by file_type; the Risk match ignores case.
		for (String file_name : file_namesList) {
			ftlPath = ftlPath_old + file_name + ".ftl";
			if (!"Risk".equalsIgnoreCase(file_name)) {
				path = path_old + policy_id + "/";
			}else {
				file_name = file_name+policy_id;
				path = path_old ; 
			}
			Return page = buildPageByFtl(path, ftlPath, sip_Risks, dsn_Structure, file_type, file_name);
			// The first failure is kept; later templates are still built.
			if (msg.isSuccessflag()) {
				msg = page;
			}
		}
		msg.isSuccessflag();
		return msg.msg();
	}

	/**
	 * Renders one template to path + file_name + file_type and registers it. Errors inside the try
	 * come back as a failed Return, but an exception from closing the writer still propagates.
	 */
	private synchronized Return buildPageByFtl(String path, String ftlPath, Sip_Risks sip_Risks, Dsn_Structure dsn_Structure, String file_type,String file_name)
			throws Exception {

		Return msg = new Return();
		Template temp = null ;
		Writer out=null ;

		String risk_uuid = sip_Risks.getRiskUuid();
		
		try {
			File file=new File(path);
			// mkdir creates only the last directory, so buildPage/ must already exist. If it does
			// not, the FileOutputStream below fails and the build reports failure.
			if (!file.exists() && !file.isDirectory()) {  
		          file.mkdir();  
			}
			
			Configuration cfg = freemarkerConfig.getConfiguration();
			temp = cfg.getTemplate(ftlPath); 
						
			// The risk's fields plus node_seq reach the template only through the directive; the
			// data model passed to process is the map of custom tags.
			Map<String, Object> paramMap = JsonUtilOld.objToMap(sip_Risks);
			paramMap.put("node_seq", dsn_Structure.getNodeSeq());
			
			// The directive keeps this map as shared state, so builds are synchronized to keep each
			// render on its own parameters.
			riskAttr.setParamMap(paramMap);//赋值给自定义标签，将参数传入自定义标签
			
			Map<String, TemplateDirectiveModel> dataMap = freemarkerConfig.getFreemarkerTag();
			
			String fileName = file_name + file_type;
		    // Written as UTF-8, overwriting any earlier page of the same name.
		    out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(path+fileName),"utf-8"));
		    temp.process(dataMap, out); 
		    
		    String file_no = UniqueSeq.shortUUID();
		    
		    //保存到sys_file_repostry
		    String old_no = saveFile(file_no, risk_uuid + file_type,path + fileName);
		    //保存到dsn_dynamic_data
			saveFileNo(file_no, risk_uuid, old_no);
		} catch (Exception e) {
			e.printStackTrace();
			msg.setFailMsg("程序异常，生成页面失败！");
			return msg ; 
		} finally {
			if (out != null) {
				out.close();
			}
		} 
	    return msg ; 
	}

	/**
	 * Replaces any repository row with the same file_path, leaving one entry per generated page,
	 * and returns the replaced row's file_no ("" if none).
	 */
	private String saveFile(String file_no, String file_name, String file_path) {
		file_RepostryDao.addEq("file_path", file_path);
		// old_no is read before the delete so that saveFileNo can remove the link to the replaced
		// row.
		String old_no = StrUtil.trimStr(file_RepostryDao.query().get("file_no"));
		file_RepostryDao.addEq("file_path", file_path);
		file_RepostryDao.delete();
		
		Map<String, Object> map = new HashMap<>();
		map.put("file_no", file_no);
		map.put("file_name", file_name);
		map.put("new_file_name", file_name);
		// Every entry is typed html, whatever file_type is configured.
		map.put("file_type", "html");
		map.put("file_suffix", "html");
		map.put("file_path", file_path);
		if (!StrUtil.isNull(file_path)) {
			File file = new File(file_path);
			map.put("file_size", file.length());
		}else {
			map.put("file_size", 0);
		}
		map.put("upload_date", DateUtil.sysDate() );
		
		file_RepostryDao.insert(map);
		return old_no;
	}
	
	/**
	 * Keeps exactly one biz_type 3 link from the risk to each page file, deleting the link to the
	 * replaced file (old_no) before inserting the new one.
	 */
	private void saveFileNo(String file_no,String risk_uuid,String old_no) throws Exception {
		
		Dsn_Dynamic_Data dsn_Dynamic_Data4del = new Dsn_Dynamic_Data();
		dsn_Dynamic_Data4del.where().addEq(Dsn_Dynamic_Data.Field.biz_type,3);
		dsn_Dynamic_Data4del.where().addEq(Dsn_Dynamic_Data.Field.relate_tab, "sys_file_repostry");
		dsn_Dynamic_Data4del.where().addEq(Dsn_Dynamic_Data.Field.relate_fk, risk_uuid);
		dsn_Dynamic_Data4del.where().addEq(Dsn_Dynamic_Data.Field.field_1, old_no);
		dao.delete(dsn_Dynamic_Data4del);
		
		Dsn_Dynamic_Data dsn_Dynamic_Data4Insert = new Dsn_Dynamic_Data();
		dsn_Dynamic_Data4Insert.setBizType("3");
		dsn_Dynamic_Data4Insert.setRelateTab("sys_file_repostry");
		dsn_Dynamic_Data4Insert.setRelateFk(risk_uuid);
		dsn_Dynamic_Data4Insert.setField1(file_no);
		
		dao.save(dsn_Dynamic_Data4Insert);
		
	}
	
	/**
	 * file_names is split on commas without trimming. "Risk, clause" therefore yields a name with
	 * a leading space, which reaches both the template path and the output file name.
	 */
	private Map<String, Object> getBuildPageProperties(){
		Map<String, Object> resultMap = new HashMap<>();
		
		resultMap.put("page_type", PropertiesUtil.getPropertiesBySrc("build_page","page_type"));
		resultMap.put("file_type", PropertiesUtil.getPropertiesBySrc("build_page","file_type"));

		String file_names = PropertiesUtil.getPropertiesBySrc("build_page", "file_names");
		String[] file_namesArray = file_names.split(",");

		resultMap.put("file_names", file_namesArray);
		
		return resultMap ; 
	}
	
}
