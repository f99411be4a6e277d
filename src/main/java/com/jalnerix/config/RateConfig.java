package com.jalnerix.config;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * 费率表的config类
 *
*/
@Component
@ConfigurationProperties(prefix = "rate")
public class RateConfig {
	/**Oracle schema the rate detail tables are created in*/
	private String schemaName;

	public String getSchemaName() {
		return schemaName;
	}
	/**
	 * Spring binds rate.schema-name or rate.schemaName here; without that property the value stays
	 * null.
	 */
	public void setSchemaName(String schemaName) {
		this.schemaName = schemaName;
	}
}
