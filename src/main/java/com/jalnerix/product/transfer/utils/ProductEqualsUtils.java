package com.jalnerix.product.transfer.utils;

import com.jalnerix.product.transfer.utils.ProductUpdateUtils.UpdateFlag;
import com.jalnerix.repository.AbsModel;
import com.jalnerix.repository.util.ModelFieldCache;
import com.jalnerix.util.string.StrUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.springframework.util.DigestUtils;
import org.springframework.util.ReflectionUtils;

/**
 * Compares the side loaded from the database (mine) with the incoming side (other) and stamps each
 * model's "update_flag" (I new, U changed, D gone, none when equal) and "md5" for
 * ProductUpdateUtils.update.
 */
public class ProductEqualsUtils {

	/** audit columns the repository writes itself; they are not compared */
	private static final List<String> AUDIT_COLUMNS = Arrays.asList("crt_date", "mdf_date", "crt_user", "mdf_user");

	private ProductEqualsUtils() {
	}

	/**
	 * 是否提案请求
	 */
	public static boolean isPropose(String source) {
		return "propose".equals(source);
	}

	/**
	 * One row: a row without serno (e.g. the empty Dsn_Dynamic_Data of queryDynamic) counts as
	 * absent. Returns other when both are there (U when its columns differ), else the side present.
	 */
	public static <T extends AbsModel> T merge(T mine, T other) {
		boolean hasMine = mine != null && !StrUtil.isNull(mine.getSerno());
		boolean hasOther = other != null && !StrUtil.isNull(other.getSerno());
		if (!hasMine && !hasOther) {
			return mine != null ? mine : other;
		}
		if (!hasOther) {
			return stamp(mine, UpdateFlag.D);
		}
		if (!hasMine) {
			return stamp(other, UpdateFlag.I);
		}
		if (md5(mine).equals(md5(other))) {
			return stamp(mine, null);
		}
		return stamp(other, UpdateFlag.U);
	}

	/**
	 * Rows are paired by serno; the result lists deletes first, inserts last.
	 */
	public static <T extends AbsModel> List<T> merge(List<T> mine, List<T> other) {
		if (mine == null && other == null) {
			return null;
		}
		List<T> result = new ArrayList<>();
		Map<String, T> others = new LinkedHashMap<>();
		List<T> unkeyed = new LinkedList<>();
		if (other != null) {
			for (T o : other) {
				if (o != null && !StrUtil.isNull(o.getSerno())) {
					others.put(o.getSerno(), o);
				} else {
					unkeyed.add(o);
				}
			}
		}
		if (mine != null) {
			for (T m : mine) {
				add(result, merge(m, m == null ? null : others.remove(m.getSerno())));
			}
		}
		others.values().forEach(o -> add(result, merge(null, o)));
		unkeyed.forEach(o -> add(result, merge(null, o)));
		result.sort(Comparator.comparingInt(ProductEqualsUtils::rank));
		return result;
	}

	/**
	 * An aggregate: a missing side is a new empty T, and mine (or the new T) merges the other side
	 * through its own merge(T).
	 */
	public static <T> T merge(T mine, T other, Class<T> type) {
		if (mine == null && other == null) {
			return null;
		}
		T result = mine != null ? mine : newInstance(type);
		invokeMerge(type, result, other != null ? other : newInstance(type));
		return result;
	}

	/**
	 * Aggregates are paired by the serno of their own row (their first model field); the result
	 * lists deletes first, inserts last.
	 */
	public static <T> List<T> merge(List<T> mine, List<T> other, Class<T> type) {
		if (mine == null && other == null) {
			return null;
		}
		List<T> result = new ArrayList<>();
		Map<String, T> others = new LinkedHashMap<>();
		List<T> unkeyed = new LinkedList<>();
		if (other != null) {
			for (T o : other) {
				String key = serno(keyModel(o));
				if (key != null) {
					others.put(key, o);
				} else {
					unkeyed.add(o);
				}
			}
		}
		if (mine != null) {
			for (T m : mine) {
				String key = serno(keyModel(m));
				add(result, merge(m, key == null ? null : others.remove(key), type));
			}
		}
		others.values().forEach(o -> add(result, merge(null, o, type)));
		unkeyed.forEach(o -> add(result, merge(null, o, type)));
		result.sort(Comparator.comparingInt(t -> rank(keyModel(t))));
		return result;
	}

	private static <T> void add(List<T> list, T item) {
		if (item != null) {
			list.add(item);
		}
	}

	private static <T extends AbsModel> T stamp(T model, UpdateFlag flag) {
		model.putOtherProperty("update_flag", flag);
		model.putOtherProperty("md5", md5(model));
		return model;
	}

	/**
	 * md5 of the column values, audit columns left out; dates compare by their time.
	 */
	private static String md5(AbsModel model) {
		StringBuilder text = new StringBuilder();
		for (ModelFieldCache.Field f : ModelFieldCache.getInstance().getFieldMapper(model.getClass())) {
			if (AUDIT_COLUMNS.contains(f.getColumn())) {
				continue;
			}
			Field field = ReflectionUtils.findField(model.getClass(), f.getField());
			ReflectionUtils.makeAccessible(field);
			Object value = ReflectionUtils.getField(field, model);
			if (value instanceof Date) {
				value = ((Date) value).getTime();
			}
			text.append(f.getColumn()).append('=').append(value).append('\u0001');
		}
		return DigestUtils.md5DigestAsHex(text.toString().getBytes(StandardCharsets.UTF_8));
	}

	/** D first, then unchanged and U, then I */
	private static int rank(Object model) {
		if (!(model instanceof AbsModel)) {
			return 1;
		}
		UpdateFlag flag = ((AbsModel) model).getOtherProperty("update_flag", UpdateFlag.class);
		return flag == UpdateFlag.D ? 0 : flag == UpdateFlag.I ? 2 : 1;
	}

	private static String serno(AbsModel model) {
		return model == null || StrUtil.isNull(model.getSerno()) ? null : model.getSerno();
	}

	/**
	 * The aggregate's own row: its first model field, superclass fields first.
	 */
	private static AbsModel keyModel(Object aggregate) {
		if (aggregate == null) {
			return null;
		}
		List<Class<?>> classes = new LinkedList<>();
		for (Class<?> c = aggregate.getClass(); c != Object.class; c = c.getSuperclass()) {
			classes.add(0, c);
		}
		for (Class<?> c : classes) {
			for (Field field : c.getDeclaredFields()) {
				if (AbsModel.class.isAssignableFrom(field.getType())) {
					ReflectionUtils.makeAccessible(field);
					return (AbsModel) ReflectionUtils.getField(field, aggregate);
				}
			}
		}
		return null;
	}

	private static <T> T newInstance(Class<T> type) {
		try {
			return type.getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * The most specific merge: merge(FeeRule) is inherited as merge(InitRule).
	 */
	private static <T> void invokeMerge(Class<T> type, T target, T other) {
		for (Class<?> c = type; c != null; c = c.getSuperclass()) {
			Method method = ReflectionUtils.findMethod(type, "merge", c);
			if (method != null) {
				ReflectionUtils.invokeMethod(method, target, other);
				return;
			}
		}
		throw new IllegalStateException(type.getName() + " has no merge");
	}
}
