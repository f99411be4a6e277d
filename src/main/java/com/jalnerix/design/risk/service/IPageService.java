/*
 * Contract for looking up a structure node's risk records and generating that risk's pages from
 * templates.
 */
package com.jalnerix.design.risk.service;

import cn.com.eldevan.model.Dsn_Structure;
import cn.com.eldevan.model.Sip_Risks;

import com.jalnerix.msg.ReturnMsg;

import java.util.List;

public interface IPageService {
	public List<Sip_Risks> queryRiskInfo(Dsn_Structure dsn_Structure);
	public ReturnMsg buildRiskPage(Sip_Risks sip_Risks, Dsn_Structure dsn_Structure) throws Exception ; 
}
