/*
 * Imports product configuration in two ways. importSqlFile hands the uploaded MultipartFile to the
 * product transfer service: proposal import when user_no is propose, product import otherwise.
 * handleTask runs the file as SQL: readFileByLinesAndWriteIntoDB executes each line containing
 * DELETE or INSERT through the JdbcTemplate and takes the product UUID from the first such line.
 * It writes progress and the final outcome to sip_products.import_info through the repository.
 */
package com.jalnerix.design.file.service.imp;

import com.jalnerix.dao.DBHandleCreator;
import com.jalnerix.dao.UpdateSqlable;
import com.jalnerix.design.file.service.IsqlService;
import com.jalnerix.log.Ulog;
import com.jalnerix.msg.Return;
import com.jalnerix.msg.ReturnMsg;
import com.jalnerix.msg.exception.BusinessException;
import com.jalnerix.msg.pojo.Message;
import com.jalnerix.product.transfer.services.IProductTransferService;
import com.jalnerix.repository.AbsModelRepository;
import com.jalnerix.util.string.StrUtil;
import com.jalnerix.web.BaseService;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;

@Service
public class ImportFileServiceImp extends BaseService implements IsqlService {


    @Autowired
   private  AbsModelRepository dao;
    @Autowired
    @Qualifier("defaultJdbcTemplate")
    private JdbcTemplate jdbcTemplate;

    @Autowired
    private IProductTransferService productTransferService;


    @Override
    public ReturnMsg importSqlFile(Map requestParam) throws Exception {
        Return res = new Return();
        ReturnMsg msg = res.msg();
        // The request map must hold the upload under file; user_no is read through
        // StrUtil.trimStr.
        MultipartFile file = (MultipartFile) requestParam.get("file");
        String userNo = StrUtil.trimStr(requestParam.get("user_no"));
        try {
            if ("propose".equals(userNo)) {
                msg= productTransferService.importPropose(file, "");
            } else {
                msg = productTransferService.importProduct(file, "");
            }
        } catch (BusinessException e) {
            msg.setFailMessage(new Message("2016027", "此产品不存在,该账户无权限导入"));
        }
        return msg;
    }


    /**
     * Exceptions, including the BusinessException raised for a failing statement, are only
     * printed, so callers get no failure signal.
     */
    public void handleTask(Map requestParam) {
        MultipartFile file = (MultipartFile) requestParam.get("file");
        try {
            InputStream inputStream = file.getInputStream();
            String fileName = file.getOriginalFilename();
            long fileSize = file.getSize();
            Ulog.info("导入SQL脚本：" + fileName + "文件大小: " + fileSize);
            readFileByLinesAndWriteIntoDB(inputStream);
            Ulog.info("SQL执行完毕");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void readFileByLinesAndWriteIntoDB(InputStream inputStream) throws Exception {
        BufferedReader reader = null;
        String message = "";
        String product_uuid = "";
        String tempSQL = null;
        try {
            reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            int line = 1;
            // 一次读入一行，直到读入null为文件结束
            while ((tempSQL = reader.readLine()) != null) {
                // Lines without the upper-case words DELETE or INSERT are skipped and not counted;
                // each kept line is executed on its own as one complete statement.
                if (!tempSQL.contains("DELETE") && !tempSQL.contains("INSERT")) {
                    continue;
                }
                // line is one more than the number of statements run, so this is the first kept
                // line.
                if (line == 1) {
                    product_uuid = getProductUuid(tempSQL);
                }
                Ulog.info("执行SQL：" + tempSQL);
                jdbcTemplate.execute(tempSQL);
                line++;

                // line reaches 5 right after the fourth statement, so the in-progress status is
                // written once, and only when a UUID was found.
                if (line == 5 && StringUtils.isNotBlank(product_uuid)) {  //更新导入信息的状态
                    updateProductState("正在导入中", product_uuid);
                }
            }
            // line - 1 is the count of executed statements, e.g. 10 statements leave line at 11.
            Ulog.info("总共导入行数：" + (line - 1));
            message = "导入成功";
            reader.close();

            // Runs only after every statement succeeded; the update has no where clause, so it
            // clears redis_deal_info on all sip_products rows.
            updateProductCacheState();

        } catch (Exception e) {
            message = "导入失败";
            e.printStackTrace();
            // The failing line goes into the exception message, while the finally block still
            // records the failure text against the product.
            throw new BusinessException("sql执行异常: " + tempSQL);
        } finally {
            // Runs on success and failure alike, so import_info ends with the outcome text
            // whenever a UUID was read.
            if (StringUtils.isNotBlank(product_uuid)) {
                updateProductState(message, product_uuid);
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    //更新产品的导入状态
    private void updateProductState(String message, String product_uuid) {
        UpdateSqlable querySql = DBHandleCreator.getInstance().getUpdateSql();
        String sql = "update sip_products set import_info = ? where product_uuid = ?";
        querySql.add(message);
        querySql.add(product_uuid);
        querySql.setSql(sql);
        dao.update(querySql);
    }

    /**
     * 更新产品redis状态
     */
    private void updateProductCacheState() {
        String sql = "update sip_products set redis_deal_info = ? ";
        UpdateSqlable querySql = DBHandleCreator.getInstance().getUpdateSql();
        querySql.add("");
        querySql.setSql(sql);
        dao.update(querySql);
    }

    /**
     * Splitting on the single quote puts the first quoted value at index 1, e.g. DELETE FROM t
     * WHERE id = 'abc' gives abc; a line with no quote throws, which is caught and yields an empty
     * string.
     */
    private String getProductUuid(String firstSql) {
        String productuuid = "";
        try {
            productuuid = firstSql.split("'")[1];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return productuuid;
    }
}
