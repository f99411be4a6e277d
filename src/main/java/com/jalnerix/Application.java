package com.jalnerix;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * Starts the back office as a web application.
 */
@SpringBootApplication(scanBasePackages = { "com.jalnerix", "cn.com.eldevan" })
public class Application {

	// Scanning both packages loads beans under cn.com.eldevan, even though this class sits in
	// com.jalnerix.
	public static void main(String[] args) {
		SpringApplication.run(Application.class, args);
	}
}
