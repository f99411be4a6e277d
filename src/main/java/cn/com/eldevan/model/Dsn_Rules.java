/*
 * Maps one dsn_rules row, linking a node_no, the same column name dsn_structure uses for its
 * nodes, to a rule_no.
 */
package cn.com.eldevan.model;

import com.jalnerix.repository.AbsModel;
import com.jalnerix.repository.ModelField;

import javax.persistence.Column;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

/**
 * Rule under a structure node (dsn_rules).
 */
@Getter
@Setter
@Table(name = "dsn_rules")
public class Dsn_Rules extends AbsModel {
	@Column(name = "node_no")
	private String nodeNo;
	@Column(name = "rule_no")
	private String ruleNo;

	/**
	 * Columns of dsn_rules, audit columns included.
	 */
	public enum Field implements ModelField {
		serno, crt_date, mdf_date, crt_user, mdf_user, data_flag, node_no, rule_no, patch_memo;

		/**
		 * column() returns the constant name unchanged, so Field.node_no gives "node_no".
		 */
		@Override
		public String column() {
			return name();
		}
	}
}
