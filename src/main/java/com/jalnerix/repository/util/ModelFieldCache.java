/*
 * Caches, per entity class, the table name from its @Table annotation and the pairing of field
 * names with @Column names, both read by reflection. All callers share one instance from
 * getInstance. Cache keys are the class's toString plus a suffix, so a class's table entry and
 * field entries stay apart. getField depends on getFieldMapper having built both field maps for
 * the class first.
 */
package com.jalnerix.repository.util;

import com.jalnerix.util.string.StrUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.persistence.Column;
import javax.persistence.Table;

public class ModelFieldCache {
	private static ModelFieldCache fieldCache = null;
	private final Map<String,List<Field>> fieldMapperCache = new ConcurrentHashMap<String,List<Field>>();
	private final Map<String,Map<String, String>> fieldMapCache = new ConcurrentHashMap<String,Map<String, String>>();
	private final Map<String,String> tableMapperCache = new ConcurrentHashMap<String,String>();
	
	private final static String FIELD_KEY = "FIELD";
	private final static String TABLE_KEY = "TABLE";
	
	public String getTable(Class<?> elementType) {
		// A cached name that StrUtil.isNull rejects is not returned from the cache; the annotation
		// is read again.
		if (!StrUtil.isNull(tableMapperCache.get(elementType + TABLE_KEY))) {
			return tableMapperCache.get(elementType + TABLE_KEY);
		}
		// getDeclaredAnnotation only sees an annotation placed directly on this class, not one
		// inherited from a superclass.
		Table tArray = elementType.getDeclaredAnnotation(Table.class);
		// Classes without @Table get "" and nothing is cached, so every call reads the annotation
		// again.
		if(tArray == null) {
			return "";
		}
		tableMapperCache.put(elementType + TABLE_KEY, tArray.name());
		return tableMapperCache.get(elementType + TABLE_KEY);
	}
	
	public String getField(Class<?> elementType, String column) {
		// Called only to build the column-to-field map for the class if it is missing.
		getFieldMapper(elementType);
		// Yields null when no field carries a @Column with this name.
		return fieldMapCache.get(elementType + FIELD_KEY).get(column);
	}
	
	public List<Field> getFieldMapper(Class<?> elementType) {
		if (fieldMapperCache.get(elementType + FIELD_KEY) != null) {
			return fieldMapperCache.get(elementType + FIELD_KEY);
		}
		List<Field> fieldMapper = new ArrayList<>();
		Map<String, String> fieldMap = new HashMap<>();
		List<java.lang.reflect.Field> fields = new ArrayList<>();
		fields.addAll(Arrays.asList(elementType.getDeclaredFields()));
		// Only the direct superclass is scanned, not deeper ancestors. elementType must have a
		// superclass, because getSuperclass returns null for Object and for interfaces.
		fields.addAll(Arrays.asList(elementType.getSuperclass().getDeclaredFields()));
		for (java.lang.reflect.Field field : fields) {
			Column columnAnnotaion = field.getAnnotation(Column.class);
			if (columnAnnotaion == null) {
				continue;
			}
			fieldMapper.add(new Field(field.getName(), columnAnnotaion.name()));
			// Subclass fields are added before superclass fields, so if both use the same column
			// name, the superclass field name ends up in the map.
			fieldMap.put(columnAnnotaion.name(), field.getName());
		}
		// fieldMap first: getField reads it once the list is there
		fieldMapCache.put(elementType + FIELD_KEY, fieldMap);
		// The list is stored last, so a non-null list tells later calls that the map is in place
		// too.
		fieldMapperCache.put(elementType + FIELD_KEY, fieldMapper);
		return fieldMapperCache.get(elementType + FIELD_KEY);
	}
	
	public static ModelFieldCache getInstance() {
		if (fieldCache != null) {
			return fieldCache;
		}
		// Double-checked creation: the second null test inside the lock stops two threads from
		// both creating an instance.
		synchronized(FIELD_KEY) {
			if (fieldCache == null) {
				fieldCache = new ModelFieldCache();
			}
			return fieldCache;
		}
	}
	
	private ModelFieldCache() {  
    }
	
	/**
	 * An inner (non-static) class, so each Field is tied to an enclosing ModelFieldCache instance.
	 */
	public class Field {
		private String field = "";
		private String column = "";
		public Field() {};
		public Field(String field, String column) {this.field = field;this.column = column;};
		public String getField() {
			return field;
		}
		public void setField(String field) {
			this.field = field;
		}
		public String getColumn() {
			return column;
		}
		public void setColumn(String column) {
			this.column = column;
		}
	}
	
	public static void main(String[] args) {
		System.out.println(ModelFieldCache.class+"__");
	}
}
