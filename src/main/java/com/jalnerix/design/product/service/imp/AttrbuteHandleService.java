/*
 * Re-keys attribute data from an old node to a new one. handleAttributesTables loads the
 * Dsn_Biz_Attribute row for the old node and gives it a fresh attribute uuid, node key and serno
 * before saving it. It then passes the old and new attribute uuids on, so the linked Dsn_Attribute
 * row and each Dsn_Biz_Attribute_Option row are re-keyed the same way, with a Dsn_Attribute_Option
 * built for each option. handleDsn_Dynamic_Data works on its own and re-keys one Dsn_Dynamic_Data
 * row. All reads and writes go through the shared repository.
 */
package com.jalnerix.design.product.service.imp;

import cn.com.eldevan.model.Dsn_Attribute;
import cn.com.eldevan.model.Dsn_Attribute_Option;
import cn.com.eldevan.model.Dsn_Biz_Attribute;
import cn.com.eldevan.model.Dsn_Biz_Attribute_Option;
import cn.com.eldevan.model.Dsn_Dynamic_Data;

import com.jalnerix.log.Ulog;
import com.jalnerix.repository.AbsModelRepository;
import com.jalnerix.util.uuid.UniqueSeq;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Sort;
import org.springframework.stereotype.Service;

@Service
public class AttrbuteHandleService {
	
	@Autowired
	private AbsModelRepository repository;
	/**
	 * 处理atrribute表相关的部分 处理Dsn_Biz_Attribute、Dsn_Attribute、
	 * 处理Dsn_Biz_Attribute_Option、Dsn_Attribute_Option表的数据
	 * @param old_node_no
	 * @param new_node_no
	 */
	public void handleAttributesTables(String old_node_no,String new_node_no){
		//1.处理Dsn_Biz_Attribute表
		Dsn_Biz_Attribute biz_attr=new Dsn_Biz_Attribute();
		// findOne yields a single record, so at most one biz attribute row is re-keyed per call.
		biz_attr.where().addEq(Dsn_Biz_Attribute.Field.biz_uuid, old_node_no);
		biz_attr=repository.findOne(biz_attr);
		// The new attribute uuid is drawn before the lookup and handed to both helper calls. This
		// keeps the biz row, the Dsn_Attribute row and each built Dsn_Attribute_Option on the same
		// value.
		String new_attr_uuid= UniqueSeq.shortUUID();
		if(biz_attr!=null&&StringUtils.isNotBlank(biz_attr.getBizUuid())){
			// The old uuid must be read before setAttrUuid overwrites it, because
			// copyDsn_Attribute looks the attribute up by it.
			String old_attr_uuid=biz_attr.getAttrUuid();
			biz_attr.setAttrUuid(new_attr_uuid);
			biz_attr.setBizUuid(new_node_no);
			biz_attr.setSerno(UniqueSeq.shortUUID());
			repository.save(biz_attr);
			//2.处理Dsn_Attribute表
			copyDsn_Attribute(old_attr_uuid, new_attr_uuid);
			//3.处理复制Dsn_Biz_Attribute_Option表
			copyDsn_Biz_Attribute_Option(old_node_no, new_node_no,old_attr_uuid,new_attr_uuid);
		}	
		
	}
	 /**
	  * 复制Dsn_Attribute 表
	  * @param old_attr_uuid
	  * @param new_attr_uuid
	  */
	public void copyDsn_Attribute(String old_attr_uuid, String new_attr_uuid){
		  Dsn_Attribute attr=new Dsn_Attribute();
	      // Looks up by the old uuid taken from the biz row; if no attribute matches, nothing is
	      // saved here and the caller goes on to the option rows.
	      attr.where().addEq(Dsn_Attribute.Field.attr_uuid, old_attr_uuid);
		  attr=repository.findOne(attr);
		  if(attr!=null&&StringUtils.isNotBlank(attr.getAttrUuid())){
			  attr.setSerno(UniqueSeq.shortUUID());
			  attr.setAttrUuid(new_attr_uuid);
			  Ulog.info(old_attr_uuid+":attr_name is："+attr.getAttrName());
			  // The name is logged before trimming; trimToEmpty turns a null name into "" and
			  // strips surrounding whitespace.
			  attr.setAttrName(StringUtils.trimToEmpty(attr.getAttrName()));
			  repository.save(attr);
		  }
	}
	
	/**
	 *复制Dsn_Biz_Attribute_Option表
	 * @param old_node_no 老版本的节点序列号
	 * @param new_node_no 新版本的节点序列号
	 * @param oldAttr	老版本的属性序列号
	 * @param newAttr	新版本的属性的序列号
	 */
	public void copyDsn_Biz_Attribute_Option(String old_node_no,String new_node_no,String oldAttr,String newAttr){
		//1.处理Dsn_Biz_Attribute_Option表
		Dsn_Biz_Attribute_Option biz_attr_option=new Dsn_Biz_Attribute_Option();
		biz_attr_option.where().addEq(Dsn_Biz_Attribute_Option.Field.biz_uuid, old_node_no);
		// Options are fetched by the old node key in ascending option_order, so they are saved,
		// and their Dsn_Attribute_Option rows built, in that order.
		biz_attr_option.setOrderBy(new Sort.Order[]{Dsn_Biz_Attribute_Option.Field.option_order.asc()});
		List<Dsn_Biz_Attribute_Option> dsn_biz_attribute_optionList=repository.findAll(biz_attr_option);
		if(dsn_biz_attribute_optionList!=null&&!dsn_biz_attribute_optionList.isEmpty()){
			for(Dsn_Biz_Attribute_Option option:dsn_biz_attribute_optionList){
				// Rows with a blank biz_uuid are skipped and get no Dsn_Attribute_Option.
				if(StringUtils.isNotBlank(option.getBizUuid())){
					option.setSerno(UniqueSeq.shortUUID());
					option.setBizUuid(new_node_no);
					// The option number is renewed before save_Dsn_Attribute_Option runs, so the
					// built attribute option carries the same new number as the biz option saved
					// just after it.
					option.setOptionNo(UniqueSeq.shortUUID());
					//2.处理Dsn_Attribute_Option表
					save_Dsn_Attribute_Option(option,newAttr);
					repository.save(option);
				}
			}
		}
	}
	/**
	 *保存Dsn_Attribute_Option
	 * @param dsn_biz_attribute_option  来源的Dsn_Biz_Attribute_Option记录
	 * @param newAttr	新版本的属性uuid
	 */
	private void save_Dsn_Attribute_Option(Dsn_Biz_Attribute_Option dsn_biz_attribute_option,String newAttr){
		// Builds a fresh Dsn_Attribute_Option from the biz option's fields rather than loading
		// one, with newAttr as its attribute uuid. String fields pass through trimToEmpty, so
		// nulls become "", while option order and creation date are copied unchanged.
		Dsn_Attribute_Option attr_option=new Dsn_Attribute_Option();
		attr_option.setSerno(UniqueSeq.shortUUID());
		attr_option.setOptionNo(StringUtils.trimToEmpty(dsn_biz_attribute_option.getOptionNo()));
		attr_option.setAttrUuid(StringUtils.trimToEmpty(newAttr)); //改变为新版本的属性的序列号
		attr_option.setOptionName(StringUtils.trimToEmpty(dsn_biz_attribute_option.getOptionName()));
		attr_option.setOptionOrder(dsn_biz_attribute_option.getOptionOrder());
		attr_option.setOptionValue(StringUtils.trimToEmpty(dsn_biz_attribute_option.getOptionValue()));
		attr_option.setCrtDate(dsn_biz_attribute_option.getCrtDate());
		attr_option.setPatchMemo(StringUtils.trimToEmpty(dsn_biz_attribute_option.getPatchMemo()));
		attr_option.setDataFlag(StringUtils.trimToEmpty(dsn_biz_attribute_option.getDataFlag()));
		attr_option.setRn(StringUtils.trimToEmpty(dsn_biz_attribute_option.getRn()));
		attr_option.setCrtUser(StringUtils.trimToEmpty(dsn_biz_attribute_option.getCrtUser()));
		attr_option.setMdfUser(StringUtils.trimToEmpty(dsn_biz_attribute_option.getMdfUser()));
		repository.save(attr_option);
	}
	/**
	 * Re-keys the one Dsn_Dynamic_Data row found by relate_fk equal to the old node: it gets a new
	 * serno and relate_fk set to the new node, then is saved. A missing row or a blank serno means
	 * no write.
	 */
	public void handleDsn_Dynamic_Data(String old_node_no,String new_node_no){
		Dsn_Dynamic_Data dsn_dynamic_data_old=new Dsn_Dynamic_Data();
		dsn_dynamic_data_old.where().addEq(Dsn_Dynamic_Data.Field.relate_fk, old_node_no);
		dsn_dynamic_data_old=repository.findOne(dsn_dynamic_data_old);
		if(dsn_dynamic_data_old!=null&&StringUtils.isNotBlank(dsn_dynamic_data_old.getSerno())){
			dsn_dynamic_data_old.setSerno(UniqueSeq.shortUUID());
			dsn_dynamic_data_old.setRelateFk(new_node_no);
			repository.save(dsn_dynamic_data_old);
		}
	}
}
