package com.umeng.socialize.exception;

/**
 * Stand-in for the umeng social SDK: the error handed to UMAuthListener.onError.
 */
public class SocializeException extends Exception {

	private static final long serialVersionUID = 1L;

	public SocializeException(String message) {
		super(message);
	}
}
