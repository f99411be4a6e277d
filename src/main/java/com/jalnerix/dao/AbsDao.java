/*
 * Builds and runs parameterized SQL for one table whose name, table columns and six base columns
 * (serial number, create and modify date and user, data flag) come from the subclass. Callers
 * first record conditions, aliases, grouping, ordering and callbacks through the add and set
 * methods, which keep them in instance fields. They then call one of insert, update, delete or
 * query, which renders SQL with "?" placeholders, pushes the bound values onto the statement
 * object in placeholder order, and runs it through the handle chosen by dbHandle. Most of these
 * calls then reset the recorded state through clearParam, so conditions usually serve one call.
 */
package com.jalnerix.dao;

import com.jalnerix.context.ThreadLocalContext;
import com.jalnerix.dao.callback.FieldCallback;
import com.jalnerix.dao.callback.RowCallback;
import com.jalnerix.dao.pojo.DaoWhere;
import com.jalnerix.dao.util.callback.Field2RowCallback;
import com.jalnerix.log.Ulog;
import com.jalnerix.util.date.DateUtil;
import com.jalnerix.util.string.StrUtil;
import com.jalnerix.util.uuid.UniqueSeq;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class AbsDao implements IDao {
	// dataSource
	private String dataSource = "";
	// 待操作数据
	private Map<String, Object> data = new HashMap<String, Object>();
 	/**
 	 * Keyed by field name, so a second condition on the same field replaces the first; HashMap
 	 * order means conditions are not rendered in the order they were added.
 	 */
 	private Map<String, DaoWhere> whereMap = new HashMap<String, DaoWhere>();
 	
 	private Map<String, String> as = new HashMap<String, String>();
 	
 	/**
 	 * Kept as a list rather than keyed by field, so several BETWEEN conditions, even on the same
 	 * field, can coexist.
 	 */
 	private List<DaoWhere> betweenList = new ArrayList<DaoWhere>();
 	
 	private Set<String> distinct = new HashSet<String>();

 	/**
 	 * When true, insert generates all six base column values itself; when false, the caller may
 	 * supply base columns and joinInstBaseClm fills only the ones left out. clearParam sets it
 	 * back to true.
 	 */
 	private boolean checkBaseClm = true;

 	/**
 	 * When false, clearParam returns at once, so conditions and settings survive the terminal call
 	 * and apply to the next one.
 	 */
 	private boolean clsParam = true;
 	
	private String order = "";
	private List<RowCallback<Map<String, Object>>> rowCallback = new ArrayList<RowCallback<Map<String, Object>>>();
	private Map<String, List<FieldCallback<Map<String, Object>>>> fieldCbMap = new HashMap<String, List<FieldCallback<Map<String, Object>>>>();
	
	/**
	 * group holds the aggregate select expression, by the GROUP BY column list and having the full
	 * HAVING expression, all set by addGroupBy.
	 */
	private String group = "";
	private String by = "";
	private String having = "";

	private boolean isSetPageCount = true;

	private static final String FIELD = "*";
	
	/* (non-Javadoc)
	 * @see com.jalnerix.dao.IDao#insert(java.util.Map)
	 */
	@Override
	public String insert(Map<String, Object> param) {
		return insert(param, false);
	}

	/**
	 * Returns the row's serial number: a fresh UUID when checkBaseClm is true, otherwise the
	 * trimmed value the caller passed, or null if none was passed. With autoQuery the new row is
	 * read back by that serial number into data, where getData can reach it.
	 */
	public String insert(Map<String, Object> param, boolean autoQuery) {
		UpdateSqlable update = DBHandleCreator.getInstance().getUpdateSql();
		Map<String, String> map = new HashMap<String, String>();
		StringBuilder clm = new StringBuilder();
		StringBuilder value = new StringBuilder();
		for(Map.Entry<String, Object> entry : param.entrySet()){
			// Captured before the filter below so a caller-given serial number is kept even when
			// its column is not bound; joinInstBaseClm overwrites it when it generates one.
			if(serno().equals(entry.getKey()))
				map.put(serno(), StrUtil.trimStr(entry.getValue()));
			// Columns isInstContinue rejects and values StrUtil.isNull flags are left out of the
			// statement, so the database applies its own defaults to them.
			if(!isInstContinue(entry.getKey()) || StrUtil.isNull(entry.getValue()))
				continue;
				// Each column and placeholder ends with ", "; joinInstBaseClm either appends the
				// base columns after it or trims it off.
				clm.append(entry.getKey()).append(", ");
				value.append("?, ");
				update.add(entry.getValue());
			
		}
		Map<String, String> instMap = joinInstBaseClm(clm, value, update, map);
		// Example with checkBaseClm true and param {name: "a", age: null}: columns "name, " plus
		// getBaseClm4Str and seven placeholders, bound as "a" followed by the six generated base
		// values.
		String sql = StrUtil.append("INSERT /*", callMethod(), "*/ INTO ", this.getTableName()," (", instMap.get("clm"),") VALUES(", instMap.get("value"),")").toString();
		update.setSql(sql);
		dbHandle().update(update);
		if(autoQuery){
			// query builds its SQL from the recorded conditions and then clears them, so this
			// lookup does not leak into later calls.
			addEq(serno(), StrUtil.trimStr(map.get(serno())));
			query();
		}
		clearParam();
				
		return map.get(serno());
	}
	
	/**
	 * Columns are taken from the first map only and limited to getClmList, so every map must use
	 * the same keys; a key missing from a later map binds null.
	 */
	public void insert(List<Map<String, Object>> paramList){
		if(paramList == null || paramList.isEmpty())
			return;
		List<String> keyList = new ArrayList<String>();
		Map<String, Object> param = paramList.get(0);
		StringBuilder clm = new StringBuilder();
		StringBuilder value = new StringBuilder();
		for(Map.Entry<String, Object> entry : param.entrySet()){
			 if(!this.getClmList().contains(entry.getKey()))
				 continue;
			 clm.append(entry.getKey()).append(", ");
			 value.append("?, ");
			 keyList.add(entry.getKey());
		}
		clm.append(this.getBaseClm4Str());
		// Six base placeholders follow the table columns, filled below in the order serno,
		// crt_date, mdf_date, crt_user, mdf_user, data_flag, which must match getBaseClm4Str.
		value.append("?, ?, ?, ?, ?, ?");
		String sql = StrUtil.append("INSERT /*", callMethod(), "*/ INTO ", this.getTableName()," (", clm.toString(),") VALUES(", value.toString(), ")").toString();
		List<Object[]> paramArray = new ArrayList<Object[]>();
		
		for(Map<String, Object> map : paramList){
			Object[] paraObject = new Object[keyList.size()+6];
			paramArray.add(paraObject);
			int i = 0;
			for(String arrayKey : keyList){
				paraObject[i] = map.get(arrayKey);
				i++;
			}
			// When true, each row gets its own UUID, current timestamps, the current user's id and
			// flag "1"; otherwise the base values are read from each map and may be null.
			if(checkBaseClm){
				paraObject[i+0] = UniqueSeq.shortUUID();
				paraObject[i+1] = DateUtil.sysTimestamp();
				paraObject[i+2] = DateUtil.sysTimestamp();
				paraObject[i+3] = ThreadLocalContext.get().getUser().getId();
				paraObject[i+4] = ThreadLocalContext.get().getUser().getId();
				paraObject[i+5] = "1";
			}else{
				paraObject[i+0] = map.get(serno());
				paraObject[i+1] = map.get(crt_date());
				paraObject[i+2] = map.get(mdf_date());
				paraObject[i+3] = map.get(crt_user());
				paraObject[i+4] = map.get(mdf_user());
				paraObject[i+5] = map.get(data_flag());
			}
		}
		UpdateSqlable update = DBHandleCreator.getInstance().getUpdateSql();
		update.setSql(sql);
		dbHandle().updateBatch(update, paramArray);
		clearParam();
		
	}
	
	/* (non-Javadoc)
	 * @see com.jalnerix.dao.IDao#update(java.lang.String, java.util.Map)
	 */
	@Override
	public int update(String serno, Map<String, Object> set) {
		addEq(serno(), serno);
		return update(set);
	}
	
	/* (non-Javadoc)
	 * @see com.jalnerix.dao.IDao#update(java.util.Map)
	 */
	@Override
	public int update(Map<String, Object> set) {
		// Refuses to run without a condition so a whole-table update cannot happen; a condition
		// dropped by isContinue counts as absent here.
		if(whereMap.isEmpty() && betweenList.isEmpty())
			throw new RuntimeException("update语句未设置where条件!");
		UpdateSqlable update = DBHandleCreator.getInstance().getUpdateSql();
		// The modify date and user are always the first two placeholders and are set on every
		// update, ahead of any caller columns.
		StringBuilder setClm = new StringBuilder(mdf_date()).append(" = ?, ").append(mdf_user()).append(" = ? ");
		update.add(DateUtil.sysTimestamp());
		update.add(ThreadLocalContext.get().getUser().getId());
		// Forces checkBaseClm true while filtering so the caller can set table columns and
		// data_flag but no other base column; the serial number is skipped explicitly. The old
		// value is restored afterwards.
		boolean cache = this.checkBaseClm;
		this.setCheckBaseClm(true);
		for(Map.Entry<String, Object> entry : set.entrySet()){
			if(!isInstContinue(entry.getKey()) || entry.getKey().equals(serno()))
				continue;
			setClm.append(", ").append(entry.getKey()).append(" = ?");
			// Values StrUtil.isNull flags are bound as SQL NULL rather than skipped, so an update
			// can clear a column.
			if(StrUtil.isNull(entry.getValue())){
				update.add(null);
			}else{
				update.add(entry.getValue());
			}
		}
		this.setCheckBaseClm(cache);
		// WHERE is built after the SET values are added so its bound values follow them, matching
		// placeholder order.
		String whereClm = joinWhere(update);
		String sql = StrUtil.append("UPDATE /*", callMethod(), "*/ ", this.getTableName()," SET ", setClm.toString()," ", whereClm).toString();
		update.setSql(sql);
		// The SQL and values already live in the statement object, so clearing state before
		// running it loses nothing.
		clearParam();
		return dbHandle().update(update);
	}

	public int delete(String serno) {
		addEq(serno(), serno);
		
		return delete();
	}
	
	/* (non-Javadoc)
	 * @see com.jalnerix.dao.IDao#delete()
	 */
	@Override
	public int delete() {
		// Same guard as update; without any condition a delete would hit every row.
		if(whereMap.isEmpty() && betweenList.isEmpty())
			throw new RuntimeException("delete语句未设置where条件!");
		UpdateSqlable update = DBHandleCreator.getInstance().getUpdateSql();
		String whereClm = joinWhere(update);
		String sql = StrUtil.append("DELETE /*", callMethod(), "*/ FROM ", this.getTableName()," ", whereClm).toString();
		update.setSql(sql);
		clearParam();
		return dbHandle().update(update);
	}
	
	public int deleteFlag(String serno) {
		addEq(serno(), serno);
		return deleteFlag();
	}
	
	/**
	 * Soft delete: sets data_flag to "0" through update, so it needs a condition and also
	 * refreshes the modify date and user.
	 */
	public int deleteFlag() {
		Map<String, Object> set = new HashMap<String, Object>();
		set.put(data_flag(), "0");
		return update(set);
	}
	
	/* (non-Javadoc)
	 * @see com.jalnerix.dao.IDao#query()
	 */
	@Override
	public Map<String, Object> query() {
		// Replaces the whole of data with the fetched row, so fields of a previous row do not
		// linger.
		Map<String, Object> map = dbHandle().query(joinQuerySql(true));
		this.data.clear();
		this.data.putAll(map);
		return map;
	}
	
	/* (non-Javadoc)
	 * @see com.jalnerix.dao.IDao#queryList()
	 */
	@Override
	public List<Map<String, Object>> queryList() {
		return queryList(true);
	}
	
	/* (non-Javadoc)
	 * @see com.jalnerix.dao.IDao#queryList(boolean)
	 */
	@Override
	public List<Map<String, Object>> queryList(boolean isPaginate){
		return dbHandle().queryList(joinQuerySql(isPaginate));
	}
	
	/**
	 * Looks up the row by serial number and compares it with data; the recorded conditions are
	 * consumed by the query.
	 */
	public boolean equalsData(String serno, Map<String, Object> data) {
		addEq(serno(), serno);
		
		return equalsData(data);
	}
	
	/**
	 * Returns false when no row matches. Only getClmList columns are compared, and each stored
	 * value must be non-null because equals is called on it; base columns are ignored.
	 */
	public boolean equalsData(Map<String, Object> data) {
		Map<String, Object> map = this.query();
		if(map.isEmpty())
			return false;
		boolean isSame = true;
		for(String key : this.getClmList()){
			if(!isSame)
				break;
			if(map.get(key).equals(data.get(key))){
				continue;
			}
			isSame = false;
		}
		return isSame;
	}
	
	/**
	 * Returns a copy, so changes to the result do not alter data.
	 */
	public Map<String, Object> getData() {
		Map<String, Object> map = new HashMap<String,Object>();
		map.putAll(this.data);

		return map;
	}
	
	public String getOrder() {
		return order;
	}

	@Override
	public void setOrder(String order) {
		this.order = order;
	}
	
	/**
	 * Column filter for writes: table columns always pass; among base columns serno and data_flag
	 * always pass and the rest pass only when checkBaseClm is false; any other name is rejected.
	 */
	private boolean isInstContinue(String clmName) {
		if(getClmList().contains(clmName))
			return true;
		
		if(getBaseClm().contains(clmName)){
			if(clmName.equals(serno()) || clmName.equals(data_flag()))
				return true;
			else{
				return checkBaseClm ? false : true;
			}
		}
		return false;
	}
	
	/**
	 * Column filter for conditions, aliases and grouping: any table or base column passes. The add
	 * methods use it to drop unknown fields silently.
	 */
	private boolean isContinue(String clmName) {
		if(getClmList().contains(clmName))
			return true;
		
		if(getBaseClm().contains(clmName))
			return true;
		return false;
	}
	
	private QuerySqlable joinQuerySql(boolean isPaginate) {
		String field = joinField();
		// The select list comes from joinField, and callMethod's result is embedded as an SQL
		// comment naming the calling frame.
		String sql = StrUtil.append("SELECT /*", callMethod(), "*/ ", field, " FROM ", this.getTableName()).toString();
		QuerySqlable query = DBHandleCreator.getInstance().getQuerySql();
		query.setIsPageCount(isSetPageCount);
		
		for(Map.Entry<String, List<FieldCallback<Map<String, Object>>>> entry : this.fieldCbMap.entrySet()){
			for(FieldCallback<Map<String, Object>> callback : entry.getValue()){
				query.addFieldCallback(entry.getKey(), callback);
			}
		}
		for(RowCallback<Map<String, Object>> callback : rowCallback){
			query.addRowCallback(callback);
		}
		
		query.setPaginate(isPaginate);

		// Set before the ORDER BY check, so local ordering is requested even when no order is
		// given.
		query.setLocalOrder(true);
		
		
		// Clause order is WHERE, GROUP BY, HAVING; ORDER BY is not put into the text but handed to
		// the statement through setOrderBy below.
		StringBuilder where = new StringBuilder(joinWhere(query));
		//  GROUP BY
		if(!StrUtil.isNull(by)){
			StrUtil.append(where, " GROUP BY ", by);
		}
		//  having
		if(!StrUtil.isNull(having)){
			StrUtil.append(where, " HAVING ", having);
		}
		// An exception from setSql is only printed, and the statement is still returned.
		try {
			query.setSql(sql + where);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(!StrUtil.isNull(order)){
			query.setLocalOrder(true);
			query.setOrderBy(order);
		}
		// Runs after the statement is fully built, so every recorded condition is consumed whether
		// or not execution later succeeds.
		clearParam();
		
		return query;
	}
	
	/**
	 * Chooses the select list. Aliases without DISTINCT: aliased columns first, then the remaining
	 * base and table columns, e.g. as {name: "n"} gives "name as 'n', ..." . A group expression:
	 * "by, group" or group alone. DISTINCT: only the distinct fields, each with its alias if any.
	 */
	private String joinField() {
		// 没有as、distinct和group时返回*
		if(as.isEmpty() && distinct.isEmpty() && StrUtil.isNull(group))
			return FIELD;

		StringBuilder field = new StringBuilder();
		if (!as.isEmpty() && distinct.isEmpty()) {

			List<String> allField = new ArrayList<String>();
			allField.addAll(this.getBaseClm());
			allField.addAll(this.getClmList());
			for (String key : as.keySet()) {
				allField.remove(key);
				StrUtil.append(field, key, " as '" ,as.get(key) ,"', ");
			}

			for (String key : allField) {
				StrUtil.append(field, key, ", " );
			}
			// Drops the trailing ", " left by the loops above.
			return field.substring(0, field.length() - 2);
		} else if (!StrUtil.isNull(group)) {
			if (!StrUtil.isNull(by)) {
				StrUtil.append(field, by, ", " ,group);
			} else {
				field.append(group);
			}
			return field.toString();
		} else if (!this.distinct.isEmpty()) {
			field = new StringBuilder("DISTINCT ");
			for (String aField : distinct) {
				String as = "";

				if (!StrUtil.isNull(this.as.get(aField))) {
					as = " as '" + this.as.get(aField) + "'";
				}

				StrUtil.append(field, aField, as, ", ");
			}

			return field.substring(0, field.length() - 2);
		}
		return field.toString();
	}
	
	/**
	 * Conditions in whereMap are checked again with isContinue, then the BETWEEN list follows;
	 * each DaoWhere.joinSql is given the statement being built, and fragments are joined by
	 * appendSql.
	 */
	private String joinWhere(Sqlable query) {
		String subSql = "";
		StringBuilder whereClm = new StringBuilder();
		for(String key : whereMap.keySet()){
			if(!isContinue(key))
				continue;
			subSql = whereMap.get(key).joinSql(query);
			appendSql(whereClm, subSql);
		}
		
		for(DaoWhere dWhere : betweenList){
			subSql = dWhere.joinSql(query);
			appendSql(whereClm, subSql);
		}
		
		return whereClm.toString();
	}
	
	/**
	 * The first non-empty fragment is prefixed with WHERE and later ones with AND; empty fragments
	 * are skipped so no dangling AND appears.
	 */
	private void appendSql(StringBuilder where, String subSql) {
		if(StrUtil.isNull(subSql))
			return;
		if(StrUtil.isNull(where)){
			StrUtil.append(where, " WHERE ", subSql );
		}else{
			StrUtil.append(where, " AND ", subSql );
		}
	}
	
	/* (non-Javadoc)
	 * @see com.jalnerix.dao.IDao#addEq(java.lang.String, java.lang.Object)
	 */
	@Override
    public void addEq(String field, Object value){
		if(!isContinue(field))
			return;
		DaoWhere where = DaoWhere.getInstance();
		where.setConFlag("=");
		where.setField1(field);
		where.setValue(value);
		whereMap.put(field, where);
	}
    
    /* (non-Javadoc)
	 * @see com.jalnerix.dao.IDao#addEq(java.util.Map)
	 */
    @Override
	public void addEq(Map<String, Object> map) {
    	// Adds one equality per entry; entries for unknown columns are dropped one by one.
    	for(String key : map.keySet())
    		this.addEq(key, map.get(key));
    }
    
    /* (non-Javadoc)
	 * @see com.jalnerix.dao.IDao#addNotEq(java.lang.String, java.lang.Object)
	 */
    @Override
	public void addNotEq(String field, Object value) {
		if(!isContinue(field))
			return;
		DaoWhere where = DaoWhere.getInstance();
		where.setConFlag("!=");
		where.setField1(field);
		where.setValue(value);
		whereMap.put(field, where);
    }
	
	/**
	 * Replaces any existing condition on the field with an IN over the given list.
	 */
	public void addIn(String field, List<Object> value){
		if(!isContinue(field))
			return;
		DaoWhere where = DaoWhere.getInstance();
		where.setConFlag("IN");
		where.setField1(field);
		where.setValue(value);
		whereMap.put(field, where);
	}
    
	/* (non-Javadoc)
	 * @see com.jalnerix.dao.IDao#addIn(java.lang.String, java.lang.Object)
	 */
	@Override
    public void addIn(String field, Object value){
        if(!isContinue(field))
            return;
		DaoWhere where = whereMap.get(field);
		if(where == null){
			where = DaoWhere.getInstance();
			where.setConFlag("IN");
			where.setField1(field);
			where.setValue(new ArrayList<Object>());
			whereMap.put(field, where);
		}
		
		@SuppressWarnings("unchecked")
		List<Object> list = (List<Object>) where.getValue();
		if(value instanceof List){
            list.addAll((List<Object>) value);
		}else{
			list.add(value);
		}
    }
    
    public void addNotIn(String field, List<Object> value){
        if(!isContinue(field))
            return;
		DaoWhere where = DaoWhere.getInstance();
		where.setConFlag("NOTIN");
		where.setField1(field);
		where.setValue(value);
		whereMap.put(field, where);
	}

	/**
	 * Like addIn with one value, but a List argument is added as a single element rather than
	 * flattened.
	 */
	public void addNotIn(String field, Object value) {
		if (!isContinue(field))
			return;
		DaoWhere where = whereMap.get(field);
		if (where == null) {
			where = DaoWhere.getInstance();
			where.setConFlag("NOTIN");
			where.setField1(field);
			where.setValue(new ArrayList<Object>());
			whereMap.put(field, where);
		}

		@SuppressWarnings("unchecked")
		List<Object> list = (List<Object>) where.getValue();
		list.add(value);
	}
	
	/* (non-Javadoc)
	 * @see com.jalnerix.dao.IDao#addLike(java.lang.String, java.lang.Object)
	 */
	@Override
    public void addLike(String field, Object value){
		// Empty values are ignored, so a blank search term adds no filter; how the wildcard flag
		// is rendered is left to DaoWhere.
		if(!isContinue(field))
			return;
		if(StrUtil.isNull(value))
			return;
		DaoWhere where = DaoWhere.getInstance();
		where.setConFlag("%Like%");
		where.setField1(field);
		where.setValue(value);
		whereMap.put(field, where);
	}
	
	/* (non-Javadoc)
	 * @see com.jalnerix.dao.IDao#addLikeR(java.lang.String, java.lang.Object)
	 */
	@Override
    public void addLikeR(String field, Object value){
		if(!isContinue(field))
			return;
		if(StrUtil.isNull(value))
			return;
		DaoWhere where = DaoWhere.getInstance();
		where.setConFlag("%Like");
		where.setField1(field);
		where.setValue(value);
		whereMap.put(field, where);
	}
	
	public void addLikeL(String field, Object value){
		if(!isContinue(field))
			return;
		if(StrUtil.isNull(value))
			return;
		DaoWhere where = DaoWhere.getInstance();
		where.setConFlag("Like%");
		where.setField1(field);
		where.setValue(value);
		whereMap.put(field, where);
	}
	
	public void addNotLike(String field, Object value){
		if(!isContinue(field))
			return;
		if(StrUtil.isNull(value))
			return;
		DaoWhere where = DaoWhere.getInstance();
		where.setConFlag("%NOTLIKE%");
		where.setField1(field);
		where.setValue(value);
		whereMap.put(field, where);
	}
	
	public void addNotLikeR(String field, Object value){
		if(!isContinue(field))
			return;
		if(StrUtil.isNull(value))
			return;
		DaoWhere where = DaoWhere.getInstance();
		where.setConFlag("NOTLIKE%");
		where.setField1(field);
		where.setValue(value);
		whereMap.put(field, where);
	}
	
	public void addNotLikeL(String field, Object value){
		if(!isContinue(field))
			return;
		if(StrUtil.isNull(value))
			return;
		DaoWhere where = DaoWhere.getInstance();
		where.setConFlag("%NOTLIKE");
		where.setField1(field);
		where.setValue(value);
		whereMap.put(field, where);
	}
	
	/* (non-Javadoc)
	 * @see com.jalnerix.dao.IDao#addBetween(java.lang.Object, java.lang.String, java.lang.String)
	 */
	@Override
    public void addBetween(Object value, String field1, String field2){
		if(!isContinue(field1) || !isContinue(field2))
			return;
		if(StrUtil.isNull(value))
			return;
		DaoWhere where = DaoWhere.getInstance();
		where.setConFlag("BETWEEN");
		where.setField1(field1);
		where.setField2(field2);
		where.setValue(value);
		betweenList.add(where);
	}
	
	/**
	 * Both bounds are required; if either is empty no condition is added at all.
	 */
	public void addBetween(String field, Object value1, Object value2){
		if(!isContinue(field))
			return;
		if(StrUtil.isNull(value1) || StrUtil.isNull(value2))
			return;
		DaoWhere where = DaoWhere.getInstance();
		where.setConFlag("BETWEEN");
		where.setField1(field);
		where.setValue(value1);
		where.setValue2(value2);
		betweenList.add(where);
	}
	
    /**
     * The comparison methods below each replace any earlier condition on the same field and ignore
     * empty values.
     */
    public void addLT(String field, Object value){
		if(!isContinue(field))
			return;
		if(StrUtil.isNull(value))
			return;
		DaoWhere where = DaoWhere.getInstance();
		where.setConFlag("<");
		where.setField1(field);
		where.setValue(value);
		whereMap.put(field, where);
	}
	
	public void addGT(String field, Object value){
		if(!isContinue(field))
			return;
		if(StrUtil.isNull(value))
			return;
		DaoWhere where = DaoWhere.getInstance();
		where.setConFlag(">");
		where.setField1(field);
		where.setValue(value);
		whereMap.put(field, where);
	}
	
	public void addLTEq(String field, Object value){
		if(!isContinue(field))
			return;
		if(StrUtil.isNull(value))
			return;
		DaoWhere where = DaoWhere.getInstance();
		where.setConFlag("<=");
		where.setField1(field);
		where.setValue(value);
		whereMap.put(field, where);
	}
	
	public void addGTEq(String field, Object value){
		if(!isContinue(field))
			return;
		if(StrUtil.isNull(value))
			return;
		DaoWhere where = DaoWhere.getInstance();
		where.setConFlag(">=");
		where.setField1(field);
		where.setValue(value);
		whereMap.put(field, where);
	}
	
	/* (non-Javadoc)
	 * @see com.jalnerix.dao.IDao#addAs(java.lang.String, java.lang.String)
	 */
	@Override
    public void addAs(String field, String as){
		if(!isContinue(field))
			return;
		if(StrUtil.isNull(as))
			return;
		this.as.put(field, as);
	}
	
	/* (non-Javadoc)
	 * @see com.jalnerix.dao.IDao#addGroupBy(java.lang.String)
	 */
	@Override
    public void addGroupBy(String group){
		addGroupBy(group, "", "");
	}
	
	public void addGroupBy(String group, String by){
		addGroupBy(group, by, "");
	}
	
	/**
	 * group must contain "(" and ")", or substring throws. Example: ("sum(amt)", "dept, role", " >
	 * 9") stores group "sum(amt) AS sum_amt", by "dept, role" and having "sum(amt) > 9".
	 */
	public void addGroupBy(String group, String by, String having){
		String field = group.substring(group.indexOf("(")+1, group.indexOf(")"));
		// "*" keeps the expression unaliased; an inner name that is not a known column leaves
		// this.group unchanged.
		if("*".equals(field))
			this.group = group;
		if(isContinue(StrUtil.trimStr(field)))
			this.group = group + " AS " + group.substring(0, group.indexOf("(")) + "_" + field;
		
		// Names are checked trimmed but stored as written; by is appended to, not reset, so
		// repeated calls accumulate columns until clearParam.
		for(String aField : by.split(",")){
			if(isContinue(StrUtil.trimStr(aField)))
				this.by += aField+",";
		}
		if(!StrUtil.isNull(this.by))
			this.by = this.by.substring(0, this.by.length()-1);
		
		if(!StrUtil.isNull(this.group) && !StrUtil.isNull(having)){
			// Built from the raw group argument, not the aliased one, and only when a group
			// expression has been accepted.
			this.having = group + having;
		}
	}

	@Override
	public void addRowCallback(RowCallback<Map<String, Object>> row) {
		this.rowCallback.add(row);
	}
	
	/* (non-Javadoc)
	 * @see com.jalnerix.dao.IDao#addFieldCallback(java.lang.String, com.jalnerix.dao.callback.FieldCallback)
	 */
	@Override
	public void addFieldCallback(String field, FieldCallback<Map<String, Object>> callback) {
		// Lower-cased before validation, so only columns listed in lower case can match; the
		// callback is wrapped as a row callback rather than kept in fieldCbMap.
		field = field.toLowerCase();
		if(!isContinue(field)){
			return;
		}
		rowCallback.add(new Field2RowCallback(field, callback));
	}
	
	public void addDistinct(String field) {
		// Validated on the trimmed name but stored as given.
		if(isContinue(StrUtil.trimStr(field))){
			distinct.add(field);
		}
	}
   
    public void clearParam(){
		if(!clsParam)
			return;
		// distinct, data and isSetPageCount are not reset here.
		whereMap.clear();
		betweenList.clear();
		as.clear();
		order = "";
		group= "";
		by= "";
		having= "";
		
		// A checkBaseClm false setting therefore lasts for one terminal call.
		setCheckBaseClm(true);
		fieldCbMap.clear();
		rowCallback.clear();
	}

	@Override
	public boolean hasWhere() {
		// Counts only whereMap; BETWEEN conditions are not considered.
		return !whereMap.isEmpty();
	}
	
	public boolean isClsParam() {
		return clsParam;
	}

	public void setClsParam(boolean clsParam) {
		this.clsParam = clsParam;
	}
	
	public boolean isCheckBaseClm() {
		return checkBaseClm;
	}

	public void setCheckBaseClm(boolean checkBaseClm) {
		this.checkBaseClm = checkBaseClm;
	}

	/**
	 * Returns the final column and placeholder strings under "clm" and "value", and writes a
	 * generated serial number into the caller's map.
	 */
	private Map<String, String> joinInstBaseClm(StringBuilder clm, StringBuilder value, UpdateSqlable update, Map<String, String> serno){
		Map<String, String> map = new HashMap<String, String>();
		if(this.checkBaseClm){
			
			clm.append(this.getBaseClm4Str());
			value.append("?, ?, ?, ?, ?, ?");
			serno.put(serno(), UniqueSeq.shortUUID());
			update.add(serno.get(serno()));
			update.add(DateUtil.sysTimestamp());
			update.add(DateUtil.sysTimestamp());
			update.add(ThreadLocalContext.get().getUser().getId());
			update.add(ThreadLocalContext.get().getUser().getId());
			update.add("1");
			map.put("clm", clm.toString());
			map.put("value", value.toString());
		}else{
			for(String aClm : this.getBaseClm()){
				// A base column counts as present when its name occurs anywhere in clm as a
				// substring, so it is not added twice.
				if(clm.indexOf(aClm) >= 0)
					continue;
				clm.append(aClm).append(", ");
				value.append("?, ");
				
				update.add(checkBaseClm(aClm));
				
				
			}
			
			String clmString = clm.toString();
			String valueString = value.toString();
			// Removes the separator left by the last column so the lists end cleanly.
			if(clmString.endsWith(", ")){
				clmString = clmString.substring(0, clmString.length()-2);
			}
			if(valueString.endsWith(", ")){
				valueString = valueString.substring(0, valueString.length()-2);
			}
			map.put("clm", clmString);
			map.put("value", valueString);

		}
		
		return map;
	}
	
	/**
	 * Prefers a handle stored in the thread context, then the named data source, then the default
	 * handle.
	 */
	private DBHandleable dbHandle() {
		if(ThreadLocalContext.get().getDbHandleable() != null)
			return ThreadLocalContext.get().getDbHandleable();
		if(!StrUtil.isNull(dataSource)){
			return DBHandleCreator.getInstance().getDBHandle(dataSource);
		}
		return DBHandleCreator.getInstance().getDBHandle();
	}
	
	/**
	 * Default for a base column the caller left out: UUID for serno, current timestamp for dates,
	 * current user id for users, and "1" for anything else.
	 */
	private Object checkBaseClm(String aClm) {
		if(aClm.equals(serno())){
			return UniqueSeq.shortUUID();
		}else if(aClm.equals(crt_date()) || aClm.equals(mdf_date())){
			return DateUtil.sysTimestamp();
		}else if(aClm.equals(crt_user()) || aClm.equals(mdf_user())){
			return ThreadLocalContext.get().getUser().getId();
		}else{
			return "1";
		}
	}
	
	public String getDataSource() {
		return dataSource;
	}

	public void setDataSource(String dataSource) {
		this.dataSource = dataSource;
	}
	
	public boolean isSetPageCount() {
		return isSetPageCount;
	}

	public void setIsPageCount(boolean isSetPageCount) {
		this.isSetPageCount = isSetPageCount;
	}
	
	public abstract List<String> getClmList();

	public abstract List<String> getBaseClm();
	
	public abstract String getTableName();
	
	public abstract String serno();
	
	public abstract String crt_date();
	
	public abstract String crt_user();
	
	public abstract String mdf_date();
	
	public abstract String mdf_user();
	
	public abstract String data_flag();
	
	
	/**
	 * Must list the base columns comma-separated in the order serno, crt_date, mdf_date, crt_user,
	 * mdf_user, data_flag, matching the six values bound by both insert methods.
	 */
	public abstract String getBaseClm4Str();
	
	/**
	 * Takes the text inside each frame's parentheses, e.g. "AbsDao.java:74", and its part before
	 * the first dot; the first frame whose part is not in Ulog.excludeClass is returned, or the
	 * last frame if all are excluded.
	 */
	private String callMethod() {
		StackTraceElement[] exception = Thread.currentThread().getStackTrace();
		String className = "";
		String[] classAttr = null;
		for(StackTraceElement ste : exception){
			className = ste.toString();
			className = className.substring(className.indexOf("(")+1, className.indexOf(")"));
			classAttr = className.split("\\.");
			if(Ulog.excludeClass.contains(classAttr[0])){
				continue;
			}else{
				break;
			}
		}
		
		return className;
	}
}
