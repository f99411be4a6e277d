package com.jalnerix.repository;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.jalnerix.repository.util.ModelFieldCache;
import com.jalnerix.repository.where.ModelWhere;
import com.jalnerix.repository.where.ModelWhereImp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.Column;

import org.springframework.data.domain.Sort;
import org.springframework.util.ReflectionUtils;

/**
 * Superclass of every table model: the audit columns, the where() criteria (consumed by the next
 * repository statement) and a side map of non-column properties.
 * Models extend it directly and carry @Table plus @Column fields.
 */
public abstract class AbsModel {
	/**
	 * Shared by all models; only used to convert side values in getOtherProperty.
	 */
	private static final ObjectMapper MAPPER = new ObjectMapper();

	/**
	 * An empty serno marks the row findOne gives when nothing matches.
	 */
	@Column(name = "serno")
	private String serno;
	@Column(name = "crt_date")
	private Date crtDate;
	@Column(name = "mdf_date")
	private Date mdfDate;
	@Column(name = "crt_user")
	private String crtUser;
	@Column(name = "mdf_user")
	private String mdfUser;
	@Column(name = "data_flag")
	private String dataFlag;
	@Column(name = "patch_memo")
	private String patchMemo;
	/** paging row number, not a column */
	private String rn;

	/**
	 * Transient: the criteria, flag and order stay out of Java serialization.
	 */
	private transient Where where = new Where();
	private transient boolean appenWhere = false;
	private transient List<Sort.Order> orderBy = new ArrayList<>();
	/**
	 * Not transient: side values such as update_flag and md5 travel with the model.
	 */
	private Map<String, Object> otherProperty = new LinkedHashMap<>();

	/** the criteria builder; its conditions are joined with AND */
	public Where where() {
		return where;
	}

	/** resets the criteria, the order and the column values; keeps appenWhere */
	public void clear() {
		where.getList().clear();
		orderBy.clear();
		// Each mapped field goes back to null; side properties are kept.
		for (ModelFieldCache.Field f : ModelFieldCache.getInstance().getFieldMapper(getClass())) {
			java.lang.reflect.Field field = ReflectionUtils.findField(getClass(), f.getField());
			// Primitives cannot hold null, so they keep their values; unfound fields are skipped.
			if (field == null || field.getType().isPrimitive())
				continue;
			ReflectionUtils.makeAccessible(field);
			ReflectionUtils.setField(field, this, null);
		}
	}

	/** true: the non-null column values are equality criteria of find and delete */
	@JsonIgnore
	public void setAppenWhere(boolean appenWhere) {
		this.appenWhere = appenWhere;
	}

	@JsonIgnore
	public boolean isAppenWhere() {
		return appenWhere;
	}

	/**
	 * Order and appenWhere are neither written to nor read from JSON.
	 */
	@JsonIgnore
	public void setOrderBy(Sort.Order... orders) {
		// Copied into an ArrayList, so the list from getOrderBy can grow; no arguments clear the
		// order.
		this.orderBy = new ArrayList<>(Arrays.asList(orders));
	}

	@JsonIgnore
	public List<Sort.Order> getOrderBy() {
		return orderBy;
	}

	public Object getOtherProperty(String key) {
		return otherProperty.get(key);
	}

	/** the side value converted to type (e.g. "U" to an enum) */
	public <T> T getOtherProperty(String key, Class<T> type) {
		Object value = otherProperty.get(key);
		// Null or a value already of type is returned as is; others are converted, or
		// IllegalArgumentException follows.
		if (value == null || type.isInstance(value))
			return type.cast(value);
		return MAPPER.convertValue(value, type);
	}

	@JsonAnySetter
	public void putOtherProperty(String key, Object value) {
		// Also receives every JSON key without a property; a repeated key replaces the value.
		otherProperty.put(key, value);
	}

	/** side properties are written as top-level JSON keys and read back by putOtherProperty */
	@JsonAnyGetter
	protected Map<String, Object> otherProperty() {
		// The live map, not a copy.
		return otherProperty;
	}

	public String getSerno() {
		return serno;
	}

	public void setSerno(String serno) {
		this.serno = serno;
	}

	public Date getCrtDate() {
		return crtDate;
	}

	public void setCrtDate(Date crtDate) {
		this.crtDate = crtDate;
	}

	public Date getMdfDate() {
		return mdfDate;
	}

	public void setMdfDate(Date mdfDate) {
		this.mdfDate = mdfDate;
	}

	public String getCrtUser() {
		return crtUser;
	}

	public void setCrtUser(String crtUser) {
		this.crtUser = crtUser;
	}

	public String getMdfUser() {
		return mdfUser;
	}

	public void setMdfUser(String mdfUser) {
		this.mdfUser = mdfUser;
	}

	public String getDataFlag() {
		return dataFlag;
	}

	public void setDataFlag(String dataFlag) {
		this.dataFlag = dataFlag;
	}

	public String getPatchMemo() {
		return patchMemo;
	}

	public void setPatchMemo(String patchMemo) {
		this.patchMemo = patchMemo;
	}

	public String getRn() {
		return rn;
	}

	public void setRn(String rn) {
		this.rn = rn;
	}

	/**
	 * Criteria of a model: each add is one ModelWhereImp condition.
	 */
	public static class Where {
		/**
		 * Conditions keep the order they were added in.
		 */
		private final List<ModelWhere> list = new ArrayList<>();

		public void addEq(ModelField field, Object value) {
			add(field, ModelOperator.EQ, value);
		}

		/** '%v%' */
		public void addLike(ModelField field, Object value) {
			add(field, ModelOperator.LIKE, value);
		}

		/** prefix match 'v%' */
		public void addLikeR(ModelField field, Object value) {
			add(field, ModelOperator.LIKER, value);
		}

		public List<ModelWhere> getList() {
			return list;
		}

		private void add(ModelField field, ModelOperator op, Object value) {
			ModelWhereImp w = new ModelWhereImp();
			w.setField(field);
			w.setConFlag(op);
			w.setValue(value);
			list.add(w);
		}
	}
}
