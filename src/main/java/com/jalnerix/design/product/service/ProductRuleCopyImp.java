/*
 * Moves rule rows and their dynamic parameters from one node number to another.
 * handleRule_sip_risk_rule picks the table by relate_tab and loads every row whose rule UUID
 * equals the old node number. It gives each row a new short-UUID serno and the new node number,
 * saves it, then calls saveDsn_Dynamic_Data to rebind the Dsn_Dynamic_Data rows linked to the old
 * serno onto the new one.
 */
package com.jalnerix.design.product.service;

import cn.com.eldevan.model.Dsn_Biz_Attribute_Rules;
import cn.com.eldevan.model.Dsn_Dynamic_Data;
import cn.com.eldevan.model.Sip_Risk_Rules;

import com.jalnerix.repository.AbsModelRepository;
import com.jalnerix.util.uuid.UniqueSeq;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ProductRuleCopyImp {

    @Autowired
    private AbsModelRepository repository;
    /**
     * 复制规则引用表
     * @param relate_tab
     * @param old_node_no
     * @param new_node_no
     */
    public void handleRule_sip_risk_rule(String relate_tab,String old_node_no,String new_node_no) {
        // A relate_tab other than the two table names matched here does nothing.
        if (StringUtils.equals("sip_risk_rules",relate_tab)) {
            Sip_Risk_Rules sip_rule = new Sip_Risk_Rules();
            sip_rule.where().addEq(Sip_Risk_Rules.Field.risk_rule_uuid, old_node_no);
            List<Sip_Risk_Rules> sip_ruleList = repository.findAll(sip_rule);
            if (sip_ruleList.size()>0){
                for (Sip_Risk_Rules sipRule : sip_ruleList){
                    // Read before setSerno, because saveDsn_Dynamic_Data needs the old value to
                    // find the parameter rows.
                    String oldSerno = sipRule.getSerno();
                    String newSerno = UniqueSeq.shortUUID();
                    sipRule.setSerno(newSerno);
                    sipRule.setRiskRuleUuid(new_node_no);
                    repository.save(sipRule);
                    saveDsn_Dynamic_Data(oldSerno,newSerno);
                }
            }
        } else if (StringUtils.equals("dsn_biz_attribute_rules",relate_tab)) {
            Dsn_Biz_Attribute_Rules dsn_biz_attribute_rule = new Dsn_Biz_Attribute_Rules();
            dsn_biz_attribute_rule.where().addEq(Dsn_Biz_Attribute_Rules.Field.attr_rule_uuid, old_node_no);
            List<Dsn_Biz_Attribute_Rules> dsn_biz_attribute_rulesList = repository.findAll(dsn_biz_attribute_rule);
            if (dsn_biz_attribute_rulesList != null && dsn_biz_attribute_rulesList.size() > 0) {
                for (Dsn_Biz_Attribute_Rules dsn_biz_attribute_rules : dsn_biz_attribute_rulesList) {
                    // Null rows and rows with a blank serno are skipped, so neither they nor their
                    // parameters are touched; with a single argument isNoneBlank acts like
                    // isNotBlank.
                    if (dsn_biz_attribute_rules == null || !StringUtils.isNoneBlank(dsn_biz_attribute_rules.getSerno())) {
                        continue;
                    }
                    String oldSerno = dsn_biz_attribute_rules.getSerno();
                    String newSerno = UniqueSeq.shortUUID();
                    dsn_biz_attribute_rules.setSerno(newSerno);
                    dsn_biz_attribute_rules.setAttrRuleUuid(new_node_no);
                    dsn_biz_attribute_rules.setBizUuid(dsn_biz_attribute_rules.getBizUuid());
                    repository.save(dsn_biz_attribute_rules);
                    saveDsn_Dynamic_Data(oldSerno,newSerno);
                }
            }
        }
    }
    /**
     * 复制动态参数
     * @param oldSerno
     * @param newSerno
     */
    public void saveDsn_Dynamic_Data(String oldSerno,String newSerno){
        // Finds all Dsn_Dynamic_Data whose relate_fk equals the old serno; a null or empty result
        // leaves nothing to do.
        Dsn_Dynamic_Data dsn_dynamic_data_old = new Dsn_Dynamic_Data();
        dsn_dynamic_data_old.where().addEq(Dsn_Dynamic_Data.Field.relate_fk, oldSerno);
        List<Dsn_Dynamic_Data> dsn_dynamic_data_new_list = repository.findAll(dsn_dynamic_data_old);
        if (dsn_dynamic_data_new_list != null && dsn_dynamic_data_new_list.size() > 0) {
            for(Dsn_Dynamic_Data dsn_dynamic_data_new : dsn_dynamic_data_new_list){
                // Each parameter row gets its own fresh serno and points relate_fk at the new rule
                // serno; rows with a blank serno are left alone.
                if (dsn_dynamic_data_new != null && StringUtils.isNotBlank(dsn_dynamic_data_new.getSerno())) {
                    dsn_dynamic_data_new.setSerno(UniqueSeq.shortUUID());
                    dsn_dynamic_data_new.setRelateFk(newSerno);
                    repository.save(dsn_dynamic_data_new);
                }
            }
        }
    }
}
