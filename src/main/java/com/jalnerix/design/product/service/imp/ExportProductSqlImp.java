package com.jalnerix.design.product.service.imp;

import cn.com.eldevan.model.Dsn_Structure;
import cn.com.eldevan.model.Sip_Products;

import com.jalnerix.design.asyn.FileInfo;
import com.jalnerix.design.product.service.IExportProductSql;
import com.jalnerix.product.transfer.domain.product.Product;
import com.jalnerix.repository.AbsModel;
import com.jalnerix.repository.AbsModelRepository;
import com.jalnerix.repository.ModelField;
import com.jalnerix.repository.util.SqlUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Sort;
import org.springframework.stereotype.Service;

/**
 * Writes a product as a SQL script: the sip_products row first (so the first quoted value is the
 * product uuid), then its dsn_structure tree from the root node down, then the other rows the
 * transfer aggregate (Product.load) reads, each row as a DELETE line and an INSERT line.
 */
@Service
public class ExportProductSqlImp implements IExportProductSql {

	@Autowired
	private AbsModelRepository repository;

	/**
	 * MyThread passes the file name prefix and the directory (ending with a separator).
	 */
	@Override
	public List<FileInfo> exportProductSql(String product_uuid, String fileNamePrefix, String newFilePath) throws Exception {
		// Gathers the script. Its fileInfos are returned, and its last open stream is closed at
		// the end.
		StringBuilderFile file = new StringBuilderFile(newFilePath, fileNamePrefix);

		Sip_Products product = new Sip_Products();
		product.where().addEq(Sip_Products.Field.product_uuid, product_uuid);
		product = repository.findOne(product);
		// Written first, so the first quoted value in the script is the product uuid.
		append(file, product, Sip_Products.Field.product_uuid, product_uuid);

		Dsn_Structure root = new Dsn_Structure();
		root.where().addEq(Dsn_Structure.Field.node_no, product_uuid);
		root = repository.findOne(root);
		// A null serno means no root node was found, and the tree is skipped.
		if (root.getSerno() != null) {
			appendTree(file, root);
		}
		Product aggregate = new Product();
		// Loads related rows through the aggregate. appendRows skips the product row and the node
		// rows already written.
		aggregate.load(product_uuid);
		// written holds the class name plus serno, so each row appears once.
		appendRows(file, aggregate, new HashSet<>());

		// Closed only when a stream is still open.
		if (file.cacheLastOutputStream != null) {
			file.cacheLastOutputStream.close();
		}
		return file.fileInfos;
	}

	/** the node, then its children's subtrees in display order */
	private void appendTree(StringBuilderFile file, Dsn_Structure node) {
		append(file, node, Dsn_Structure.Field.serno, node.getSerno());
		Dsn_Structure children = new Dsn_Structure();
		children.where().addEq(Dsn_Structure.Field.up_node, node.getNodeNo());
		// Ordered by display_order so siblings come out in display order.
		children.setOrderBy(new Sort.Order[] { Dsn_Structure.Field.display_order.asc() });
		for (Dsn_Structure child : repository.findAll(children)) {
			// Depth-first, so a parent's INSERT always precedes its children's.
			appendTree(file, child);
		}
	}

	/** the rows of an aggregate part, once each, but the product row and the nodes written above */
	private void appendRows(StringBuilderFile file, Object part, Set<String> written) throws IllegalAccessException {
		if (part instanceof AbsModel) {
			AbsModel row = (AbsModel) part;
			if (!(row instanceof Sip_Products || row instanceof Dsn_Structure) && row.getSerno() != null
					&& written.add(row.getClass().getName() + row.getSerno())) {
				append(file, row, () -> "serno", row.getSerno());
			}
		} else if (part instanceof List) {
			for (Object element : (List<?>) part) {
				appendRows(file, element, written);
			}
		} else if (part != null && part.getClass().getName().startsWith("com.jalnerix.product.transfer.domain")) {
			// Superclasses are walked too, so inherited fields are included.
			for (Class<?> c = part.getClass(); c != Object.class; c = c.getSuperclass()) {
				for (Field field : c.getDeclaredFields()) {
					if (!Modifier.isStatic(field.getModifiers())) {
						// Needed to read private fields.
						field.setAccessible(true);
						appendRows(file, field.get(part), written);
					}
				}
			}
		}
	}

	private void append(StringBuilderFile file, AbsModel row, ModelField key, Object value) {
		// Printed before where() receives the key condition, so the INSERT comes from the row as
		// loaded.
		String insert = SqlUtil.getInsertSql(row).getPrintSql();
		row.where().addEq(key, value);
		// DELETE comes before INSERT, so rerunning the script replaces the rows rather than adding
		// them again. Each statement ends with a semicolon and CRLF.
		file.append(SqlUtil.getDeleteSql(row).getPrintSql() + "; \r\n");
		file.append(insert + "; \r\n");
	}
}
