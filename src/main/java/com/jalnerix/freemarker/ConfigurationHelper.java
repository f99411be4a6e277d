/*
 * Builds one shared FreeMarker Configuration on first request, with templates loaded from a
 * filesystem directory, a Chinese locale and UTF-8 encoding, and hands that same instance to every
 * later caller.
 */
package com.jalnerix.freemarker;

import freemarker.template.Configuration;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

public class ConfigurationHelper {  
  
    private static Configuration cfg = null;  
      
    /**
     * The method is synchronized so that two threads racing on the first call cannot each build
     * and store a Configuration.
     */
    public static synchronized Configuration getConfiguration(String ftlDir) throws IOException {  
        // Lazily built once and cached; later calls ignore ftlDir.
        if (null == cfg) {  
            cfg = new Configuration(Configuration.VERSION_2_3_23);  
            File templateDirFile=new File(ftlDir);
            cfg.setDirectoryForTemplateLoading(templateDirFile);  
            cfg.setLocale(java.util.Locale.CHINA);  
            cfg.setDefaultEncoding("UTF-8");  
            // 0: auto-detect tag syntax
            cfg.setTagSyntax(0);
        }  
        return cfg;  
    }  
}
