/*
 * Maps one dsn_structure row: a node with its node_no, its parent's number in up_node, name, code,
 * type, sequence and display order, plus the relate_tab/relate_fk/relate_field trio; TreeNode
 * carries the same nodeNo/upNode pair.
 */
package cn.com.eldevan.model;

import com.jalnerix.repository.AbsModel;
import com.jalnerix.repository.ModelField;

import javax.persistence.Column;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

/**
 * Node of the design tree (dsn_structure).
 */
@Getter
@Setter
@Table(name = "dsn_structure")
public class Dsn_Structure extends AbsModel {
	@Column(name = "config_type")
	private String configType;
	/**
	 * displayOrder is a boxed Integer, null when unset, while node_seq is held as a String.
	 */
	@Column(name = "display_order")
	private Integer displayOrder;
	@Column(name = "node_code")
	private String nodeCode;
	@Column(name = "node_name")
	private String nodeName;
	@Column(name = "node_no")
	private String nodeNo;
	@Column(name = "node_seq")
	private String nodeSeq;
	@Column(name = "node_type")
	private String nodeType;
	@Column(name = "relate_field")
	private String relateField;
	@Column(name = "relate_fk")
	private String relateFk;
	@Column(name = "relate_tab")
	private String relateTab;
	/**
	 * A node is linked to its parent only through this text value; nothing here checks that the
	 * parent row exists.
	 */
	@Column(name = "up_node")
	private String upNode;

	/**
	 * Columns of dsn_structure, audit columns included.
	 */
	public enum Field implements ModelField {
		serno, crt_date, mdf_date, crt_user, mdf_user, data_flag, config_type, display_order, node_code,
		node_name, node_no, node_seq, node_type, patch_memo, relate_field, relate_fk, relate_tab,
		up_node;

		@Override
		public String column() {
			return name();
		}
	}
}
