-- core: tables of com.jalnerix.dao (Sys_*Dao); audit columns serno, crt_date, mdf_date, crt_user, mdf_user, data_flag
CREATE TABLE IF NOT EXISTS sys_data_change_track (
	serno VARCHAR(32) NOT NULL PRIMARY KEY, code_track VARCHAR(256), column_no VARCHAR(64), func_no VARCHAR(64), menu_no VARCHAR(64),
	new_value VARCHAR(4000), old_value VARCHAR(4000), patch_memo VARCHAR(1024), row_no VARCHAR(64), table_no VARCHAR(64), thread_uuid VARCHAR(64),
	crt_date DATETIME, mdf_date DATETIME, crt_user VARCHAR(64), mdf_user VARCHAR(64), data_flag VARCHAR(4)
);
CREATE TABLE IF NOT EXISTS sys_enum (
	serno VARCHAR(32) NOT NULL PRIMARY KEY, enum_code VARCHAR(64), enum_name VARCHAR(256), enum_no VARCHAR(64), enum_order INT,
	enum_type VARCHAR(64), memo VARCHAR(1024), patch_memo VARCHAR(1024), up_enum VARCHAR(64),
	crt_date DATETIME, mdf_date DATETIME, crt_user VARCHAR(64), mdf_user VARCHAR(64), data_flag VARCHAR(4),
	KEY idx_sys_enum_type (enum_type)
);
CREATE TABLE IF NOT EXISTS sys_error_code (
	serno VARCHAR(32) NOT NULL PRIMARY KEY, call_layer VARCHAR(64), error_msg VARCHAR(1024), error_no VARCHAR(64), error_type VARCHAR(64),
	patch_memo VARCHAR(1024),
	crt_date DATETIME, mdf_date DATETIME, crt_user VARCHAR(64), mdf_user VARCHAR(64), data_flag VARCHAR(4)
);
CREATE TABLE IF NOT EXISTS sys_file_repostry (
	serno VARCHAR(32) NOT NULL PRIMARY KEY, file_name VARCHAR(256), file_no VARCHAR(64), file_path VARCHAR(1024), file_size VARCHAR(32),
	file_suffix VARCHAR(32), file_type VARCHAR(32), local_path VARCHAR(1024), new_file_name VARCHAR(256), patch_memo VARCHAR(1024),
	table_no VARCHAR(64), upload_date DATETIME,
	crt_date DATETIME, mdf_date DATETIME, crt_user VARCHAR(64), mdf_user VARCHAR(64), data_flag VARCHAR(4)
);
CREATE TABLE IF NOT EXISTS sys_opt_log (
	serno VARCHAR(32) NOT NULL PRIMARY KEY, call_method VARCHAR(1024), dept_no VARCHAR(32), func_no VARCHAR(512), log_info TEXT,
	log_type VARCHAR(32), menu_no VARCHAR(32), patch_memo VARCHAR(1024), phone_code VARCHAR(32), thread_no VARCHAR(32),
	crt_date DATETIME, mdf_date DATETIME, crt_user VARCHAR(64), mdf_user VARCHAR(64), data_flag VARCHAR(4)
);
CREATE TABLE IF NOT EXISTS sys_select_custom (
	serno VARCHAR(32) NOT NULL PRIMARY KEY, const_prefix VARCHAR(64), custom_name VARCHAR(256), custom_no VARCHAR(64), mapping_code VARCHAR(64),
	mapping_name VARCHAR(64), mapping_no VARCHAR(64), mapping_order VARCHAR(64), mapping_parent VARCHAR(64), mapping_rule VARCHAR(1024),
	mapping_tab VARCHAR(64), mapping_type VARCHAR(32), patch_memo VARCHAR(1024), rep_prefix VARCHAR(64),
	crt_date DATETIME, mdf_date DATETIME, crt_user VARCHAR(64), mdf_user VARCHAR(64), data_flag VARCHAR(4)
);
CREATE TABLE IF NOT EXISTS sys_startup_run (
	serno VARCHAR(32) NOT NULL PRIMARY KEY, class_memo VARCHAR(256) NOT NULL, class_name VARCHAR(256) NOT NULL, patch_memo VARCHAR(1024),
	startup_no VARCHAR(32) NOT NULL, display_order INT,
	crt_date DATETIME, mdf_date DATETIME, crt_user VARCHAR(64), mdf_user VARCHAR(64), data_flag VARCHAR(4)
);
CREATE TABLE IF NOT EXISTS sys_uniquetable (
	serno VARCHAR(32) NOT NULL PRIMARY KEY, patch_memo VARCHAR(1024), unique_name VARCHAR(256), unique_no VARCHAR(64), unique_prefix VARCHAR(64),
	unique_space1 VARCHAR(64), unique_space2 VARCHAR(64), unique_space3 VARCHAR(64), unique_space4 VARCHAR(64), unique_suffix VARCHAR(64),
	unique_type VARCHAR(32),
	crt_date DATETIME, mdf_date DATETIME, crt_user VARCHAR(64), mdf_user VARCHAR(64), data_flag VARCHAR(4)
);
CREATE TABLE IF NOT EXISTS sys_version (
	serno VARCHAR(32) NOT NULL PRIMARY KEY, force_update VARCHAR(8), os VARCHAR(32), patch_memo VARCHAR(1024), release_date VARCHAR(32),
	version_desc VARCHAR(1024), version_no VARCHAR(32),
	crt_date DATETIME, mdf_date DATETIME, crt_user VARCHAR(64), mdf_user VARCHAR(64), data_flag VARCHAR(4)
);
-- disclose: tables of com.jalnerix.disclose (Tr_*Dao); sys_enum is in the core block
CREATE TABLE IF NOT EXISTS tr_questions (
	serno VARCHAR(32) NOT NULL PRIMARY KEY, applicable_scope VARCHAR(8), patch_memo VARCHAR(1024), question_class VARCHAR(8), question_code VARCHAR(32),
	question_depict VARCHAR(1024), question_no VARCHAR(32), question_seq VARCHAR(512), question_title VARCHAR(256),
	question_type VARCHAR(8), show_type VARCHAR(32), up_question VARCHAR(32),
	crt_date DATETIME, mdf_date DATETIME, crt_user VARCHAR(64), mdf_user VARCHAR(64), data_flag VARCHAR(4)
);
CREATE TABLE IF NOT EXISTS tr_question_option (
	serno VARCHAR(32) NOT NULL PRIMARY KEY, default_value VARCHAR(8), display_order INT, is_right VARCHAR(8), option_depict VARCHAR(1024), option_no VARCHAR(32),
	option_value VARCHAR(128), patch_memo VARCHAR(1024), question_no VARCHAR(32),
	crt_date DATETIME, mdf_date DATETIME, crt_user VARCHAR(64), mdf_user VARCHAR(64), data_flag VARCHAR(4)
);
CREATE TABLE IF NOT EXISTS tr_question_blanks (
	serno VARCHAR(32) NOT NULL PRIMARY KEY, blank_class VARCHAR(8), blank_depict VARCHAR(1024), blank_no VARCHAR(32), blank_type VARCHAR(8), date_fmt VARCHAR(64),
	default_value VARCHAR(64), display_order INT, end_date_regular VARCHAR(64), end_num VARCHAR(16), is_required VARCHAR(8),
	is_right VARCHAR(1024), length INT, patch_memo VARCHAR(1024), precision_num INT, question_no VARCHAR(32),
	show_ths_rs VARCHAR(8), start_date_regular VARCHAR(64), start_num VARCHAR(16),
	crt_date DATETIME, mdf_date DATETIME, crt_user VARCHAR(64), mdf_user VARCHAR(64), data_flag VARCHAR(4)
);
CREATE TABLE IF NOT EXISTS tr_question_blank_option (
	serno VARCHAR(32) NOT NULL PRIMARY KEY, blank_no VARCHAR(32), enum_no VARCHAR(32), patch_memo VARCHAR(1024),
	crt_date DATETIME, mdf_date DATETIME, crt_user VARCHAR(64), mdf_user VARCHAR(64), data_flag VARCHAR(4)
);
CREATE TABLE IF NOT EXISTS tr_exam_paper (
	serno VARCHAR(32) NOT NULL PRIMARY KEY, applicable_scope VARCHAR(8), appraisal_object VARCHAR(8), exam_class VARCHAR(8), exam_paper_code VARCHAR(32),
	exam_paper_name VARCHAR(256), exam_paper_no VARCHAR(32), full_mark INT, join_order_1st VARCHAR(8),
	join_order_2nd VARCHAR(8), join_order_3rd VARCHAR(8), mark_way VARCHAR(8), order_1st VARCHAR(8), order_2nd VARCHAR(8),
	order_3rd VARCHAR(8), order_4th VARCHAR(8), pass_mark INT, patch_memo VARCHAR(1024), random_order VARCHAR(8),
	spend_time INT,
	crt_date DATETIME, mdf_date DATETIME, crt_user VARCHAR(64), mdf_user VARCHAR(64), data_flag VARCHAR(4)
);
CREATE TABLE IF NOT EXISTS tr_exam_paper_group (
	serno VARCHAR(32) NOT NULL PRIMARY KEY, display_order INT, group_depict VARCHAR(1024), group_no VARCHAR(32), group_title VARCHAR(256), group_type VARCHAR(8),
	patch_memo VARCHAR(1024),
	crt_date DATETIME, mdf_date DATETIME, crt_user VARCHAR(64), mdf_user VARCHAR(64), data_flag VARCHAR(4)
);
-- node_level stays text: PaperMerge compares it with "0" and "1"
CREATE TABLE IF NOT EXISTS tr_exam_paper_question (
	serno VARCHAR(32) NOT NULL PRIMARY KEY, all_deny_msg VARCHAR(1024), answer_object VARCHAR(8), display_order INT, exam_paper_no VARCHAR(32),
	initial_state VARCHAR(8), is_required VARCHAR(8), node_level VARCHAR(8), node_name VARCHAR(256), node_no VARCHAR(32),
	node_seq VARCHAR(256), patch_memo VARCHAR(1024), relate_field VARCHAR(32), relate_fk VARCHAR(32),
	relate_tab VARCHAR(64), up_node VARCHAR(32),
	crt_date DATETIME, mdf_date DATETIME, crt_user VARCHAR(64), mdf_user VARCHAR(64), data_flag VARCHAR(4)
);
CREATE TABLE IF NOT EXISTS tr_exam_paper_qu_setting (
	serno VARCHAR(32) NOT NULL PRIMARY KEY, is_repeat VARCHAR(8), node_no VARCHAR(32), option_no VARCHAR(32), patch_memo VARCHAR(1024), relate_field VARCHAR(32),
	relate_fk VARCHAR(32), relate_tab VARCHAR(32), setting_no VARCHAR(32), show_hide VARCHAR(8),
	crt_date DATETIME, mdf_date DATETIME, crt_user VARCHAR(64), mdf_user VARCHAR(64), data_flag VARCHAR(4)
);
CREATE TABLE IF NOT EXISTS tr_exam_paper_qu_show (
	serno VARCHAR(32) NOT NULL PRIMARY KEY, answer_object VARCHAR(8), compare_object VARCHAR(8), compare_type VARCHAR(8), end_value VARCHAR(32),
	node_no VARCHAR(32), patch_memo VARCHAR(1024), show_hide VARCHAR(8), show_no VARCHAR(32), start_value VARCHAR(32),
	crt_date DATETIME, mdf_date DATETIME, crt_user VARCHAR(64), mdf_user VARCHAR(64), data_flag VARCHAR(4)
);
CREATE TABLE IF NOT EXISTS tr_insure_exampaper (
	serno VARCHAR(32) NOT NULL PRIMARY KEY, end_date DATE, exam_paper_no VARCHAR(32), patch_memo VARCHAR(1024), policy_id VARCHAR(32), start_date DATE,
	crt_date DATETIME, mdf_date DATETIME, crt_user VARCHAR(64), mdf_user VARCHAR(64), data_flag VARCHAR(4)
);
CREATE TABLE IF NOT EXISTS tr_exam_paper_answer (
	serno VARCHAR(32) NOT NULL PRIMARY KEY, answer_date DATE, answer_no VARCHAR(32), answer_person VARCHAR(64), party_uuid VARCHAR(32), patch_memo VARCHAR(1024),
	policy_uuid VARCHAR(32), policy_uuid_1 VARCHAR(32),
	crt_date DATETIME, mdf_date DATETIME, crt_user VARCHAR(64), mdf_user VARCHAR(64), data_flag VARCHAR(4)
);
CREATE TABLE IF NOT EXISTS tr_exam_paper_ans_result (
	serno VARCHAR(32) NOT NULL PRIMARY KEY, answer_code VARCHAR(512), answer_content VARCHAR(512), answer_no VARCHAR(32), display_order INT,
	exam_paper_no VARCHAR(32), is_repeat VARCHAR(8), is_right VARCHAR(8), node_no VARCHAR(32), patch_memo VARCHAR(1024),
	question_no VARCHAR(32), score VARCHAR(32), set_question_no VARCHAR(32),
	crt_date DATETIME, mdf_date DATETIME, crt_user VARCHAR(64), mdf_user VARCHAR(64), data_flag VARCHAR(4)
);

-- security: tables of com.jalnerix.security (Rms_*Dao, rms_resources.order_rule and the rms_resources_auth columns of the raw SQL) and the raw-SQL tables rms_dept, t_operator
CREATE TABLE IF NOT EXISTS rms_grant_roles (
	serno VARCHAR(32) NOT NULL PRIMARY KEY, pk_uuid VARCHAR(32), end_date DATETIME, patch_memo VARCHAR(1024),
	role_no VARCHAR(32), start_date DATETIME, user_no VARCHAR(32),
	crt_date DATETIME, mdf_date DATETIME, crt_user VARCHAR(64), mdf_user VARCHAR(64), data_flag VARCHAR(4)
);
CREATE TABLE IF NOT EXISTS rms_login_log (
	serno VARCHAR(32) NOT NULL PRIMARY KEY, is_jailbreak VARCHAR(8), mac_address VARCHAR(32), network_types VARCHAR(8),
	os_version VARCHAR(32), patch_memo VARCHAR(1024), phone_brand VARCHAR(32), phone_code VARCHAR(32),
	phone_model VARCHAR(32), pk_uuid VARCHAR(32), push_code VARCHAR(64), resolution VARCHAR(32),
	crt_date DATETIME, mdf_date DATETIME, crt_user VARCHAR(64), mdf_user VARCHAR(64), data_flag VARCHAR(4)
);
CREATE TABLE IF NOT EXISTS rms_menu (
	serno VARCHAR(32) NOT NULL PRIMARY KEY, menu_name VARCHAR(64), menu_no VARCHAR(64), menu_order INT,
	menu_seq VARCHAR(256), menu_status VARCHAR(8), menu_type VARCHAR(8), menu_url VARCHAR(64),
	patch_memo VARCHAR(1024), up_menu VARCHAR(64),
	crt_date DATETIME, mdf_date DATETIME, crt_user VARCHAR(64), mdf_user VARCHAR(64), data_flag VARCHAR(4)
);
CREATE TABLE IF NOT EXISTS rms_messages (
	serno VARCHAR(32) NOT NULL PRIMARY KEY, failure_time VARCHAR(32), is_use VARCHAR(8), patch_memo VARCHAR(1024),
	phone_number VARCHAR(32), rise_time VARCHAR(32), sms_text VARCHAR(32), sms_type VARCHAR(8),
	crt_date DATETIME, mdf_date DATETIME, crt_user VARCHAR(64), mdf_user VARCHAR(64), data_flag VARCHAR(4)
);
CREATE TABLE IF NOT EXISTS rms_password_error (
	serno VARCHAR(32) NOT NULL PRIMARY KEY, error_date DATETIME, error_num INT, patch_memo VARCHAR(1024),
	pk_uuid VARCHAR(32),
	crt_date DATETIME, mdf_date DATETIME, crt_user VARCHAR(64), mdf_user VARCHAR(64), data_flag VARCHAR(4)
);
CREATE TABLE IF NOT EXISTS rms_password_hist (
	serno VARCHAR(32) NOT NULL PRIMARY KEY, pk_uuid VARCHAR(32), patch_memo VARCHAR(1024), user_pwd VARCHAR(128),
	crt_date DATETIME, mdf_date DATETIME, crt_user VARCHAR(64), mdf_user VARCHAR(64), data_flag VARCHAR(4)
);
CREATE TABLE IF NOT EXISTS rms_resources (
	serno VARCHAR(32) NOT NULL PRIMARY KEY, mapping_name VARCHAR(64), mapping_no VARCHAR(32),
	mapping_parent VARCHAR(32), mapping_rule VARCHAR(1024), mapping_tab VARCHAR(32), mapping_type VARCHAR(8),
	patch_memo VARCHAR(1024), resource_name VARCHAR(64), resource_source VARCHAR(16), resource_type VARCHAR(8),
	order_rule VARCHAR(256),
	crt_date DATETIME, mdf_date DATETIME, crt_user VARCHAR(64), mdf_user VARCHAR(64), data_flag VARCHAR(4)
);
ALTER TABLE rms_resources MODIFY resource_source VARCHAR(16);
CREATE TABLE IF NOT EXISTS rms_resources_auth (
	serno VARCHAR(32) NOT NULL PRIMARY KEY, data_auth_child VARCHAR(8), end_date DATETIME, is_display VARCHAR(8),
	is_half_check VARCHAR(8), patch_memo VARCHAR(1024), relate_field VARCHAR(32), relate_fk VARCHAR(32),
	relate_tab VARCHAR(64), resource_type VARCHAR(8), res_data_no VARCHAR(32), start_date DATETIME,
	data_auth_no VARCHAR(32), object_no VARCHAR(32), data_auth_type VARCHAR(8), object_type VARCHAR(8),
	crt_date DATETIME, mdf_date DATETIME, crt_user VARCHAR(64), mdf_user VARCHAR(64), data_flag VARCHAR(4)
);
CREATE TABLE IF NOT EXISTS rms_resources_data (
	serno VARCHAR(32) NOT NULL PRIMARY KEY, end_date DATETIME, parent_res_data VARCHAR(32), patch_memo VARCHAR(1024),
	resource_type VARCHAR(8), res_data_name VARCHAR(64), res_data_no VARCHAR(32), start_date DATETIME,
	crt_date DATETIME, mdf_date DATETIME, crt_user VARCHAR(64), mdf_user VARCHAR(64), data_flag VARCHAR(4)
);
CREATE TABLE IF NOT EXISTS rms_roles (
	serno VARCHAR(32) NOT NULL PRIMARY KEY, end_date DATETIME, patch_memo VARCHAR(1024), role_name VARCHAR(64),
	role_no VARCHAR(32), role_type VARCHAR(8), start_date DATETIME,
	crt_date DATETIME, mdf_date DATETIME, crt_user VARCHAR(64), mdf_user VARCHAR(64), data_flag VARCHAR(4)
);
CREATE TABLE IF NOT EXISTS rms_search_history (
	serno VARCHAR(32) NOT NULL PRIMARY KEY, module_no VARCHAR(32), patch_memo VARCHAR(1024), pk_uuid VARCHAR(32),
	search_content VARCHAR(1024), search_time VARCHAR(32),
	crt_date DATETIME, mdf_date DATETIME, crt_user VARCHAR(64), mdf_user VARCHAR(64), data_flag VARCHAR(4)
);
CREATE TABLE IF NOT EXISTS rms_user (
	serno VARCHAR(32) NOT NULL PRIMARY KEY, card_no VARCHAR(20), dept_no VARCHAR(32), file_no VARCHAR(1024),
	patch_memo VARCHAR(32), phone_number VARCHAR(32), pk_uuid VARCHAR(10), state VARCHAR(8), user_name VARCHAR(64),
	user_no VARCHAR(32), user_pwd VARCHAR(128),
	crt_date DATETIME, mdf_date DATETIME, crt_user VARCHAR(64), mdf_user VARCHAR(64), data_flag VARCHAR(4)
);
CREATE TABLE IF NOT EXISTS rms_user_natural (
	serno VARCHAR(32) NOT NULL PRIMARY KEY, pk_uuid VARCHAR(32), address VARCHAR(512), email VARCHAR(32),
	employee_no VARCHAR(32), gender VARCHAR(8), patch_memo VARCHAR(1024), user_no VARCHAR(32), user_type VARCHAR(32),
	crt_date DATETIME, mdf_date DATETIME, crt_user VARCHAR(64), mdf_user VARCHAR(64), data_flag VARCHAR(4)
);
CREATE TABLE IF NOT EXISTS rms_user_roles (
	serno VARCHAR(32) NOT NULL PRIMARY KEY, end_date DATETIME, patch_memo VARCHAR(1024), role_no VARCHAR(32),
	start_date DATETIME, pk_uuid VARCHAR(32),
	crt_date DATETIME, mdf_date DATETIME, crt_user VARCHAR(64), mdf_user VARCHAR(64), data_flag VARCHAR(4)
);
CREATE TABLE IF NOT EXISTS rms_user_settings (
	serno VARCHAR(32) NOT NULL PRIMARY KEY, patch_memo VARCHAR(1024), pk_uuid VARCHAR(32), setting_name VARCHAR(64),
	setting_no VARCHAR(32), setting_value VARCHAR(32), up_setting VARCHAR(32),
	crt_date DATETIME, mdf_date DATETIME, crt_user VARCHAR(64), mdf_user VARCHAR(64), data_flag VARCHAR(4)
);
CREATE TABLE IF NOT EXISTS rms_dept (
	dept_no VARCHAR(32) NOT NULL PRIMARY KEY, dept_name VARCHAR(64), up_dept VARCHAR(32), status VARCHAR(8),
	dept_level INT
);
CREATE TABLE IF NOT EXISTS t_operator (
	opt_name VARCHAR(64), opt_password VARCHAR(128)
);
-- models: tables of the cn.com.eldevan.model classes (dsn_*, sip_*, sys_tree_menu; sys_file_repostry is in the core block); sip_products also has import_info and redis_deal_info of the raw SQL
CREATE TABLE IF NOT EXISTS dsn_attribute (
	serno VARCHAR(32) NOT NULL PRIMARY KEY, attr_name VARCHAR(128), attr_no VARCHAR(128), attr_uuid VARCHAR(32),
	biz_date_fmt VARCHAR(32), biz_interger_number INT, biz_length INT, biz_not_null VARCHAR(32), biz_precision INT,
	biz_row_clm VARCHAR(8), biz_stored_field VARCHAR(32), biz_stored_tab VARCHAR(32), biz_ths_rs VARCHAR(8),
	biz_ui_type VARCHAR(32), cfg_date_fmt VARCHAR(32), cfg_integer INT, cfg_length INT, cfg_not_null VARCHAR(32),
	cfg_precision INT, cfg_row_clm VARCHAR(8), cfg_stored_field VARCHAR(32), cfg_stored_tab VARCHAR(32),
	cfg_ths_rs VARCHAR(8), cfg_ui_type VARCHAR(32), default_value VARCHAR(32), display_order INT, patch_memo VARCHAR(1024),
	crt_date DATETIME, mdf_date DATETIME, crt_user VARCHAR(64), mdf_user VARCHAR(64), data_flag VARCHAR(4)
);
CREATE TABLE IF NOT EXISTS dsn_attribute_option (
	serno VARCHAR(32) NOT NULL PRIMARY KEY, attr_no VARCHAR(128), attr_uuid VARCHAR(32), option_name VARCHAR(128),
	option_no VARCHAR(32), option_order INT, option_value VARCHAR(128), relate_fk VARCHAR(32), patch_memo VARCHAR(1024),
	crt_date DATETIME, mdf_date DATETIME, crt_user VARCHAR(64), mdf_user VARCHAR(64), data_flag VARCHAR(4)
);
CREATE TABLE IF NOT EXISTS dsn_biz_attribute (
	serno VARCHAR(32) NOT NULL PRIMARY KEY, attr_name VARCHAR(128), attr_no VARCHAR(128), attr_uuid VARCHAR(32),
	biz_date_fmt VARCHAR(32), biz_def_value VARCHAR(32), biz_interger_number INT, biz_length INT, biz_not_null VARCHAR(32),
	biz_precision INT, biz_row_clm VARCHAR(8), biz_stored_field VARCHAR(32), biz_stored_tab VARCHAR(32),
	biz_ths_rs VARCHAR(8), biz_type VARCHAR(32), biz_ui_type VARCHAR(32), biz_uuid VARCHAR(32), cfg_date_fmt VARCHAR(32),
	cfg_def_value VARCHAR(32), cfg_integer INT, cfg_length INT, cfg_not_null VARCHAR(32), cfg_precision INT,
	cfg_row_clm VARCHAR(8), cfg_stored_field VARCHAR(32), cfg_stored_tab VARCHAR(32), cfg_ths_rs VARCHAR(8),
	cfg_ui_type VARCHAR(32), display_order INT, is_mapping VARCHAR(4), relate_field VARCHAR(32), relate_fk VARCHAR(32),
	relate_tab VARCHAR(32), date_fmt VARCHAR(256), def_value VARCHAR(256), interger_number VARCHAR(256),
	attr_length VARCHAR(256), not_null VARCHAR(256), `precision` VARCHAR(256), row_clm VARCHAR(256),
	stored_field VARCHAR(256), stored_tab VARCHAR(256), ths_rs VARCHAR(256), ui_type VARCHAR(256), allow_mdf VARCHAR(256),
	patch_memo VARCHAR(1024),
	crt_date DATETIME, mdf_date DATETIME, crt_user VARCHAR(64), mdf_user VARCHAR(64), data_flag VARCHAR(4)
);
CREATE TABLE IF NOT EXISTS dsn_biz_attribute_option (
	serno VARCHAR(32) NOT NULL PRIMARY KEY, biz_uuid VARCHAR(32), is_mapping VARCHAR(4), option_name VARCHAR(128),
	option_no VARCHAR(32), option_order INT, option_value VARCHAR(128), relate_fk VARCHAR(32), patch_memo VARCHAR(1024),
	crt_date DATETIME, mdf_date DATETIME, crt_user VARCHAR(64), mdf_user VARCHAR(64), data_flag VARCHAR(4)
);
CREATE TABLE IF NOT EXISTS dsn_biz_attribute_rules (
	serno VARCHAR(32) NOT NULL PRIMARY KEY, attr_rule_uuid VARCHAR(36), biz_uuid VARCHAR(32), exception_handle VARCHAR(32),
	rule_no VARCHAR(36), rule_type VARCHAR(32), schedule_order INT, trigger_mode VARCHAR(32), patch_memo VARCHAR(1024),
	crt_date DATETIME, mdf_date DATETIME, crt_user VARCHAR(64), mdf_user VARCHAR(64), data_flag VARCHAR(4)
);
CREATE TABLE IF NOT EXISTS dsn_dynamic_data (
	serno VARCHAR(32) NOT NULL PRIMARY KEY, biz_type VARCHAR(32), field_1 VARCHAR(64), field_2 VARCHAR(128),
	field_3 VARCHAR(64), field_4 VARCHAR(64), field_5 VARCHAR(64), field_6 VARCHAR(64), field_7 VARCHAR(64),
	field_8 VARCHAR(64), field_9 VARCHAR(64), field_10 VARCHAR(64), field_11 VARCHAR(64), field_12 VARCHAR(64),
	field_13 VARCHAR(64), field_14 VARCHAR(64), field_15 VARCHAR(64), field_16 VARCHAR(64), field_17 VARCHAR(64),
	field_18 VARCHAR(64), field_19 VARCHAR(64), field_20 VARCHAR(64), field_21 VARCHAR(64), field_22 VARCHAR(64),
	field_23 VARCHAR(64), field_24 VARCHAR(64), field_25 VARCHAR(64), field_26 VARCHAR(64), field_27 VARCHAR(64),
	field_28 VARCHAR(64), field_29 VARCHAR(64), field_30 VARCHAR(64), field_31 VARCHAR(64), field_32 VARCHAR(64),
	field_33 VARCHAR(64), field_34 VARCHAR(64), field_35 VARCHAR(64), field_36 VARCHAR(64), field_37 VARCHAR(64),
	field_38 VARCHAR(64), field_39 VARCHAR(64), field_40 VARCHAR(64), field_41 VARCHAR(64), field_42 VARCHAR(64),
	field_43 VARCHAR(64), field_44 VARCHAR(64), field_45 VARCHAR(64), field_46 VARCHAR(64), field_47 VARCHAR(64),
	field_48 VARCHAR(64), field_49 VARCHAR(64), field_50 VARCHAR(64), field_51 VARCHAR(64), field_52 VARCHAR(64),
	field_53 VARCHAR(64), field_54 VARCHAR(64), field_55 VARCHAR(64), field_56 VARCHAR(64), field_57 VARCHAR(64),
	field_58 VARCHAR(64), field_59 VARCHAR(64), field_60 VARCHAR(64), field_61 VARCHAR(64), field_62 VARCHAR(64),
	field_63 VARCHAR(64), field_64 VARCHAR(64), field_65 VARCHAR(64), field_66 VARCHAR(64), field_67 VARCHAR(64),
	field_68 VARCHAR(64), field_69 VARCHAR(64), field_70 VARCHAR(64), field_71 VARCHAR(64), field_72 VARCHAR(64),
	field_73 VARCHAR(64), field_74 VARCHAR(64), field_75 VARCHAR(64), field_76 VARCHAR(64), field_77 VARCHAR(64),
	field_78 VARCHAR(64), field_79 VARCHAR(64), field_80 VARCHAR(64), field_81 VARCHAR(64), field_82 VARCHAR(64),
	field_83 VARCHAR(64), field_84 VARCHAR(64), field_85 VARCHAR(64), field_86 VARCHAR(64), field_87 VARCHAR(64),
	field_88 VARCHAR(64), field_89 VARCHAR(64), field_90 VARCHAR(64), field_91 VARCHAR(64), field_92 VARCHAR(64),
	field_93 VARCHAR(64), field_94 VARCHAR(64), field_95 VARCHAR(64), field_96 VARCHAR(64), field_97 VARCHAR(64),
	field_98 VARCHAR(64), field_99 VARCHAR(64), field_100 VARCHAR(64), relate_field VARCHAR(32), relate_fk VARCHAR(32),
	relate_tab VARCHAR(32), patch_memo VARCHAR(1024),
	crt_date DATETIME, mdf_date DATETIME, crt_user VARCHAR(64), mdf_user VARCHAR(64), data_flag VARCHAR(4)
);
CREATE TABLE IF NOT EXISTS dsn_rules (
	serno VARCHAR(32) NOT NULL PRIMARY KEY, node_no VARCHAR(32), rule_no VARCHAR(36), patch_memo VARCHAR(1024),
	crt_date DATETIME, mdf_date DATETIME, crt_user VARCHAR(64), mdf_user VARCHAR(64), data_flag VARCHAR(4)
);
CREATE TABLE IF NOT EXISTS dsn_rules_const (
	serno VARCHAR(32) NOT NULL PRIMARY KEY, rule_no VARCHAR(36), patch_memo VARCHAR(1024),
	crt_date DATETIME, mdf_date DATETIME, crt_user VARCHAR(64), mdf_user VARCHAR(64), data_flag VARCHAR(4)
);
CREATE TABLE IF NOT EXISTS dsn_structure (
	serno VARCHAR(32) NOT NULL PRIMARY KEY, config_type VARCHAR(8), display_order INT, node_code VARCHAR(32),
	node_name VARCHAR(256), node_no VARCHAR(32), node_seq VARCHAR(256), node_type VARCHAR(32), relate_field VARCHAR(32),
	relate_fk VARCHAR(32), relate_tab VARCHAR(32), up_node VARCHAR(32), patch_memo VARCHAR(1024),
	crt_date DATETIME, mdf_date DATETIME, crt_user VARCHAR(64), mdf_user VARCHAR(64), data_flag VARCHAR(4)
);
ALTER TABLE dsn_structure MODIFY node_type VARCHAR(32);
CREATE TABLE IF NOT EXISTS sip_product_risks (
	serno VARCHAR(32) NOT NULL PRIMARY KEY, product_uuid VARCHAR(36), risk_uuid VARCHAR(36), patch_memo VARCHAR(1024),
	crt_date DATETIME, mdf_date DATETIME, crt_user VARCHAR(64), mdf_user VARCHAR(64), data_flag VARCHAR(4)
);
CREATE TABLE IF NOT EXISTS sip_products (
	serno VARCHAR(32) NOT NULL PRIMARY KEY, end_date DATE, is_hot VARCHAR(4), product_name VARCHAR(64),
	product_no VARCHAR(32), product_uuid VARCHAR(36), product_ver VARCHAR(32), start_date DATE, state VARCHAR(8),
	product_image VARCHAR(1024), prp_start_date DATE, prp_end_date DATE, import_info VARCHAR(256),
	redis_deal_info VARCHAR(256), patch_memo VARCHAR(1024),
	crt_date DATETIME, mdf_date DATETIME, crt_user VARCHAR(64), mdf_user VARCHAR(64), data_flag VARCHAR(4)
);
CREATE TABLE IF NOT EXISTS sip_products_channel (
	serno VARCHAR(32) NOT NULL PRIMARY KEY, pro_chan_uuid VARCHAR(36), product_uuid VARCHAR(36),
	channel_content VARCHAR(1024), start_date DATE, end_date DATE, patch_memo VARCHAR(1024),
	crt_date DATETIME, mdf_date DATETIME, crt_user VARCHAR(64), mdf_user VARCHAR(64), data_flag VARCHAR(4)
);
CREATE TABLE IF NOT EXISTS sip_risk_relation (
	serno VARCHAR(32) NOT NULL PRIMARY KEY, is_recommend VARCHAR(4), is_required VARCHAR(4), main_risk VARCHAR(32),
	risk_uuid VARCHAR(36), patch_memo VARCHAR(1024),
	crt_date DATETIME, mdf_date DATETIME, crt_user VARCHAR(64), mdf_user VARCHAR(64), data_flag VARCHAR(4)
);
CREATE TABLE IF NOT EXISTS sip_risk_rules (
	serno VARCHAR(32) NOT NULL PRIMARY KEY, exception_handle VARCHAR(32), risk_rule_uuid VARCHAR(36),
	risk_uuid VARCHAR(36), rule_no VARCHAR(36), rule_type VARCHAR(32), schedule_order INT, patch_memo VARCHAR(1024),
	crt_date DATETIME, mdf_date DATETIME, crt_user VARCHAR(64), mdf_user VARCHAR(64), data_flag VARCHAR(4)
);
CREATE TABLE IF NOT EXISTS sip_risks (
	serno VARCHAR(32) NOT NULL PRIMARY KEY, policy_id VARCHAR(32), risk_uuid VARCHAR(32), patch_memo VARCHAR(1024),
	crt_date DATETIME, mdf_date DATETIME, crt_user VARCHAR(64), mdf_user VARCHAR(64), data_flag VARCHAR(4)
);
CREATE TABLE IF NOT EXISTS sys_tree_menu (
	serno VARCHAR(32) NOT NULL PRIMARY KEY, display_order INT, menu_level INT, menu_name VARCHAR(512), menu_no VARCHAR(32),
	menu_type VARCHAR(8), node_type VARCHAR(8), request_mapping VARCHAR(64), up_menu VARCHAR(32), use_type VARCHAR(8),
	patch_memo VARCHAR(1024),
	crt_date DATETIME, mdf_date DATETIME, crt_user VARCHAR(64), mdf_user VARCHAR(64), data_flag VARCHAR(4)
);
-- design: DAO tables of design/attribute and product/dao that no model brings (the dsn_rate_* tables are created at run time by RateServiceImp)
CREATE TABLE IF NOT EXISTS dsn_dynamic_describe (
	serno VARCHAR(32) NOT NULL PRIMARY KEY, attr_uuid VARCHAR(32), biz_type VARCHAR(32), describe_type VARCHAR(32), display_order INT,
	is_chart VARCHAR(8), relate_field VARCHAR(32), relate_fk VARCHAR(32), relate_tab VARCHAR(32), stored_field VARCHAR(128), stored_tab VARCHAR(128),
	patch_memo VARCHAR(1024),
	crt_date DATETIME, mdf_date DATETIME, crt_user VARCHAR(64), mdf_user VARCHAR(64), data_flag VARCHAR(4)
);
CREATE TABLE IF NOT EXISTS sip_product_structure (
	serno VARCHAR(32) NOT NULL PRIMARY KEY, config_type VARCHAR(8), display_order INT, node_code VARCHAR(32), node_name VARCHAR(256),
	node_no VARCHAR(32), node_seq VARCHAR(256), node_type VARCHAR(32), relate_field VARCHAR(32), relate_fk VARCHAR(32), relate_tab VARCHAR(64),
	up_node VARCHAR(32), patch_memo VARCHAR(1024),
	crt_date DATETIME, mdf_date DATETIME, crt_user VARCHAR(64), mdf_user VARCHAR(64), data_flag VARCHAR(4),
	KEY idx_sip_product_structure_seq (node_seq)
);
ALTER TABLE sip_product_structure MODIFY node_type VARCHAR(32);
CREATE TABLE IF NOT EXISTS sip_risk_rule_trigge (
	serno VARCHAR(32) NOT NULL PRIMARY KEY, meta_no VARCHAR(128), risk_rule_uuid VARCHAR(36), trigger_mode VARCHAR(32), patch_memo VARCHAR(1024),
	crt_date DATETIME, mdf_date DATETIME, crt_user VARCHAR(64), mdf_user VARCHAR(64), data_flag VARCHAR(4)
);
