package com.jalnerix.msg.exception;

/**
 * A business rule refused the work; unchecked, so it passes methods that declare nothing.
 */
public class BusinessException extends RuntimeException {

	/**
	 * Fixed serial version; the class adds no state of its own.
	 */
	private static final long serialVersionUID = 1L;

	public BusinessException(String message) {
		super(message);
	}
}
