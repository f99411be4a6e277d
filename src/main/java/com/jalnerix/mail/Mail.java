/*
 * Builds a UTF-8 MIME message from the stored subject, text and recipients and passes it to the
 * context's JavaMailSender. Both beans are fetched on every send, so a running Spring context is
 * required.
 */
package com.jalnerix.mail;

import com.jalnerix.spring.SpringContext;

import java.util.ArrayList;
import java.util.List;

import javax.mail.MessagingException;
import javax.mail.internet.MimeMessage;

import org.springframework.core.env.Environment;
import org.springframework.mail.MailPreparationException;
import org.springframework.mail.javamail.JavaMailSender;
import org.springframework.mail.javamail.MimeMessageHelper;

/**
 * A mail sent through the SMTP server of the settings (spring.mail.*), from the address mail.from.
 */
public class Mail {
	private String subject;
	private String text;
	private boolean html;
	/**
	 * Recipients accumulate across addTo calls; send puts them all in the To header at once.
	 */
	private List<String> to = new ArrayList<String>();

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public void setText(String text, boolean html) {
		this.text = text;
		this.html = html;
	}

	public void addTo(String address) {
		to.add(address);
	}

	/**
	 * Sends the mail; failures surface as Spring's unchecked MailException.
	 */
	public void send() {
		JavaMailSender sender = SpringContext.getBean(JavaMailSender.class);
		MimeMessage message = sender.createMimeMessage();
		try {
			MimeMessageHelper helper = new MimeMessageHelper(message, "UTF-8");
			// getRequiredProperty throws IllegalStateException when mail.from is unset, before
			// anything is sent.
			helper.setFrom(SpringContext.getBean(Environment.class).getRequiredProperty("mail.from"));
			helper.setTo(to.toArray(new String[0]));
			helper.setSubject(subject);
			// html true sends the body as text/html, false as plain text.
			helper.setText(text, html);
		} catch (MessagingException e) {
			throw new MailPreparationException(e);
		}
		// Sending sits outside the try, so its own MailException propagates unwrapped.
		sender.send(message);
	}
}
