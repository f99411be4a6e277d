/*
 * Maps one sys_tree_menu row: a menu node with its menu_no, its parent's number in up_menu, level,
 * display order, name, menu, node and use types and a request_mapping string.
 */
package cn.com.eldevan.model;

import com.jalnerix.repository.AbsModel;
import com.jalnerix.repository.ModelField;

import javax.persistence.Column;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

/**
 * Menu tree node (sys_tree_menu).
 */
@Getter
@Setter
@Table(name = "sys_tree_menu")
public class Sys_Tree_Menu extends AbsModel {
	@Column(name = "display_order")
	private Integer displayOrder;
	/**
	 * menuLevel and displayOrder are boxed Integers, so either may be null.
	 */
	@Column(name = "menu_level")
	private Integer menuLevel;
	@Column(name = "menu_name")
	private String menuName;
	@Column(name = "menu_no")
	private String menuNo;
	@Column(name = "menu_type")
	private String menuType;
	@Column(name = "node_type")
	private String nodeType;
	@Column(name = "request_mapping")
	private String requestMapping;
	/**
	 * The parent link is only this text value; nothing here checks that it matches another row's
	 * menu_no or agrees with menuLevel.
	 */
	@Column(name = "up_menu")
	private String upMenu;
	@Column(name = "use_type")
	private String useType;

	/**
	 * Columns of sys_tree_menu, audit columns included.
	 */
	public enum Field implements ModelField {
		serno, crt_date, mdf_date, crt_user, mdf_user, data_flag, display_order, menu_level, menu_name,
		menu_no, menu_type, node_type, patch_memo, request_mapping, up_menu, use_type;

		@Override
		public String column() {
			return name();
		}
	}
}
