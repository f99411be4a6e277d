/*
 * Reads file-handling settings from the build_page properties source through PropertiesUtil and
 * offers them as static helpers: the file host, the remote upload and download URLs, the export
 * split switch and split size, and the IFileService bean used for uploads. Each getter reads its
 * property again on every call, and nothing is cached.
 */
package com.jalnerix.design.file.service;

import com.jalnerix.design.util.SpringUtil;
import com.jalnerix.util.properties.PropertiesUtil;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Component;

@Component
public class FileManger {
    public static final String LOCATION = "localhost";
    public static final String HENG_AN = "HengAn";
    public static final String SPLIT_EXPORT_FILE = "splitExportFile";
    public static final String SPLIT_FILE_SIZE = "splitFileSize";
    public static final String CONFIG_FILE = "build_page";
    public static final String FILE_SERVICE_FIELD = "fileHost";
    public static final String FILE_REMOTE_URL = "fileRemotelUrl";
    public static final String FILE_DOWNLOAD_REMOTE_URL = "fileDownloadRemotelUrl";

    public static String getFileHost() {
        String host = PropertiesUtil.getPropertiesBySrc(CONFIG_FILE, FILE_SERVICE_FIELD);
        return host;
    }

    /**
     * Looks up the Spring bean named localService, typed as IFileService, through SpringUtil;
     * FileLocalServiceImp registers under that name.
     */
    public static IFileService getUpLoadFileService() {
        IFileService fileService = null;
        if (LOCATION.equals(PropertiesUtil.getPropertiesBySrc(CONFIG_FILE, FILE_SERVICE_FIELD))) {
            fileService = SpringUtil.getBean("localService", IFileService.class);
        }
        fileService = SpringUtil.getBean("localService", IFileService.class);
        return fileService;
    }

    public static String getRemoteSendFileUrl() {
        String url = PropertiesUtil.getPropertiesBySrc(CONFIG_FILE, FILE_REMOTE_URL);
        // trimToEmpty turns null into an empty string, so a missing or whitespace-only property
        // yields an empty string rather than null; a non-blank value is returned untrimmed.
        if (StringUtils.isNotBlank(StringUtils.trimToEmpty(url))) {
            return url;
        }
        return "";
    }

    public static String getRemoteDownLoadFileUrl() {
        String url = PropertiesUtil.getPropertiesBySrc(CONFIG_FILE, FILE_DOWNLOAD_REMOTE_URL);
        if (StringUtils.isNotBlank(StringUtils.trimToEmpty(url))) {
            return url;
        }
        return "";
    }

    public static boolean splitFileFlag() {
        String flag = PropertiesUtil.getPropertiesBySrc(CONFIG_FILE, SPLIT_EXPORT_FILE);
        // Only the exact lowercase text true turns splitting on; TRUE or a padded value counts as
        // off.
        return flag.equals("true");
    }

    /**
     * The property holds megabytes and is returned in bytes, e.g. 5 becomes 5 * 1024 * 1024 =
     * 5242880.
     */
    public static int splitFileSize() {
        String size = PropertiesUtil.getPropertiesBySrc(CONFIG_FILE, SPLIT_FILE_SIZE);
        return Integer.parseInt(size) * 1024 * 1024;
    }
}
