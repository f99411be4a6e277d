/*
 * Sends one HTML mail through Mail to a GreenMail SMTP server running inside the test, then checks
 * what arrives: one message with the same subject, recipient, text/html type and link.
 */
package com.jalnerix.mail;

import static org.junit.jupiter.api.Assertions.*;

import com.icegreen.greenmail.configuration.GreenMailConfiguration;
import com.icegreen.greenmail.junit5.GreenMailExtension;
import com.icegreen.greenmail.util.ServerSetupTest;

import jakarta.mail.internet.MimeMessage;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.RegisterExtension;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;

/** MyThread.sendEmail's use of Mail, delivered to a local GreenMail SMTP server. */
@SpringBootTest
class MailTest {

	/**
	 * One server serves the whole class and accepts mail without login, so the received count
	 * includes every send made in this class.
	 */
	@RegisterExtension
	static GreenMailExtension greenMail = new GreenMailExtension(ServerSetupTest.SMTP.dynamicPort())
			.withConfiguration(GreenMailConfiguration.aConfig().withDisabledAuthentication())
			.withPerMethodLifecycle(false);

	@DynamicPropertySource
	static void smtp(DynamicPropertyRegistry registry) {
		registry.add("spring.mail.host", () -> "localhost");
		// The port is chosen when the server starts, so it is given through a supplier that Spring
		// reads when it resolves the property.
		registry.add("spring.mail.port", () -> greenMail.getSmtp().getPort());
	}

	@Test
	void sendHtmlMail() throws Exception {
		Mail mail = new Mail();
		mail.setSubject("产品工厂产品导出配置下载信息");
		mail.setText("<html><body><a href=\"/doFileDownload.do?file_no=f1\">下载</a></body></html>", true);
		mail.addTo("someone@example.com");
		mail.send();

		MimeMessage[] received = greenMail.getReceivedMessages();
		assertEquals(1, received.length);
		assertEquals("产品工厂产品导出配置下载信息", received[0].getSubject());
		assertEquals("someone@example.com", received[0].getAllRecipients()[0].toString());
		assertTrue(received[0].getContentType().startsWith("text/html"));
		// The cast to String holds for a single-part text body.
		assertTrue(((String) received[0].getContent()).contains("file_no=f1"));
	}
}
