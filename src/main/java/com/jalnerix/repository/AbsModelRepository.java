package com.jalnerix.repository;

import com.jalnerix.context.ThreadLocalContext;
import com.jalnerix.dao.DBHandleCreator;
import com.jalnerix.dao.DBHandleable;
import com.jalnerix.dao.QuerySqlable;
import com.jalnerix.dao.UpdateSqlable;
import com.jalnerix.dao.pojo.DBTypes;
import com.jalnerix.repository.util.ModelFieldCache;
import com.jalnerix.repository.util.SqlMapper;
import com.jalnerix.repository.util.SqlUtil;
import com.jalnerix.util.date.DateUtil;
import com.jalnerix.util.string.StrUtil;
import com.jalnerix.util.uuid.UniqueSeq;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.DirectFieldAccessor;
import org.springframework.core.convert.support.DefaultConversionService;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Model-based table access: table from @Table, columns from @Column (ModelFieldCache). A model's
 * where() criteria are consumed by the statement they are used in.
 */
public abstract class AbsModelRepository {

	public abstract JdbcTemplate getJdbcTemplate();

	public DBTypes getDbType() {
		return DBHandleCreator.getInstance().getDbType();
	}

	/** the first match, or a new empty model (never null) */
	@SuppressWarnings("unchecked")
	public <T extends AbsModel> T findOne(T model) {
		// findAll consumes the model's where() criteria and order, so the same model must be given
		// its criteria again before another lookup.
		List<T> list = findAll(model);
		// A miss returns a fresh instance of the model's own class rather than null, so callers
		// test a field such as serno to detect it.
		return list.isEmpty() ? (T) BeanUtils.instantiateClass(model.getClass()) : list.get(0);
	}

	/** every match, in the model's order; never paged */
	@SuppressWarnings("unchecked")
	public <T extends AbsModel> List<T> findAll(T model) {
		SqlMapper select = SqlUtil.getSelectSql(model);
		QuerySqlable query = DBHandleCreator.getInstance().getQuerySql4Calc();
		query.setSql(select.getSql());
		// Values are bound in the order of the ? marks: where() criteria first, then the appended
		// column equalities.
		for (Object v : select.getValue())
			query.add(v);
		return toModels(handle().queryList(query), (Class<T>) model.getClass());
	}

	/** paged when the query was set to paginate and the thread context holds a PageCount */
	public List<Map<String, Object>> findAll(QuerySqlable query) {
		return handle().queryList(query);
	}

	public List<Map<String, Object>> findAll(QuerySqlable query, boolean isPaginate) {
		query.setPaginate(isPaginate);
		return handle().queryList(query);
	}

	/** rows mapped on the @Column fields of type */
	public <T> List<T> findAll(QuerySqlable query, Class<T> type, boolean isPaginate) {
		return toModels(findAll(query, isPaginate), type);
	}

	/**
	 * INSERT of the non-null columns, stamping the audit columns as AbsDao.insert does; a serno
	 * already set is kept. Returns the serno.
	 */
	public String save(AbsModel model) {
		// isNull also treats blank text as unset, so a serno of spaces is replaced too.
		if (StrUtil.isNull(model.getSerno()))
			model.setSerno(UniqueSeq.shortUUID());
		// The create and modify stamps come from two separate clock reads and may differ by a
		// millisecond.
		model.setCrtDate(DateUtil.sysTimestamp());
		model.setMdfDate(DateUtil.sysTimestamp());
		// The user id is read from the thread context on every save, so a user must be bound to
		// the thread.
		model.setCrtUser(ThreadLocalContext.get().getUser().getId());
		model.setMdfUser(ThreadLocalContext.get().getUser().getId());
		model.setDataFlag("1");
		execute(SqlUtil.getInsertSql(model));
		return model.getSerno();
	}

	/** SET the non-null columns (not serno) plus mdf_date/mdf_user, WHERE the model's where() */
	public int update(AbsModel model) {
		// An update takes its criteria only from where(); the set columns are never turned into
		// conditions.
		if (model.where().getList().isEmpty())
			throw new RuntimeException("update语句未设置where条件!");
		Map<String, Object> set = SqlUtil.columnValues(model);
		// serno is the key and is never rewritten by an update, even when it is set on the model.
		set.remove("serno");
		set.put("mdf_date", DateUtil.sysTimestamp());
		set.put("mdf_user", ThreadLocalContext.get().getUser().getId());
		return execute(SqlUtil.getUpdateSql(model, set));
	}

	public int update(String serno, AbsModel model) {
		model.where().addEq(() -> "serno", serno);
		return update(model);
	}

	public int update(UpdateSqlable update) {
		return handle().update(update);
	}

	/** DELETE by the model's criteria; returns the row count */
	public int delete(AbsModel model) {
		SqlMapper delete = SqlUtil.getDeleteSql(model);
		// The check is made on the built SQL, so criteria from the model's non-null columns count
		// too. where() has already been emptied when this throws.
		if (!delete.getSql().contains(" WHERE "))
			throw new RuntimeException("delete语句未设置where条件!");
		return execute(delete);
	}

	public int delete(String serno, Class<? extends AbsModel> type) {
		AbsModel model = BeanUtils.instantiateClass(type);
		model.where().addEq(() -> "serno", serno);
		return delete(model);
	}

	private int execute(SqlMapper mapper) {
		UpdateSqlable update = DBHandleCreator.getInstance().getUpdateSql();
		update.setSql(mapper.getSql());
		for (Object v : mapper.getValue())
			update.add(v);
		return handle().update(update);
	}

	private DBHandleable handle() {
		DBHandleable handle = ThreadLocalContext.get().getDbHandleable();
		// A handle bound to the thread takes precedence; otherwise a new one is taken from
		// DBHandleCreator.
		return handle != null ? handle : DBHandleCreator.getInstance().getDBHandle();
	}

	private <T> List<T> toModels(List<Map<String, Object>> rows, Class<T> type) {
		List<ModelFieldCache.Field> fields = ModelFieldCache.getInstance().getFieldMapper(type);
		List<T> list = new ArrayList<T>();
		for (Map<String, Object> row : rows) {
			T model = BeanUtils.instantiateClass(type);
			DirectFieldAccessor accessor = new DirectFieldAccessor(model);
			accessor.setConversionService(DefaultConversionService.getSharedInstance());
			for (ModelFieldCache.Field f : fields) {
				// Row keys are looked up in lower case. A column absent from the row leaves the
				// field at its initial value.
				Object value = row.get(f.getColumn().toLowerCase());
				// java.time values become java.sql.Timestamp or java.sql.Date before being set on
				// the field.
				if (value instanceof LocalDateTime)
					value = java.sql.Timestamp.valueOf((LocalDateTime) value);
				else if (value instanceof LocalDate)
					value = java.sql.Date.valueOf((LocalDate) value);
				// A null column is skipped, so the field keeps whatever the new instance holds.
				if (value != null)
					accessor.setPropertyValue(f.getField(), value);
			}
			list.add(model);
		}
		return list;
	}
}
