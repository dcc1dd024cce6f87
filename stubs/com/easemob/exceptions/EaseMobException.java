// Stand-in for the chat SDK (com.easemob, served by no registry): the exception of a failed SDK call.
package com.easemob.exceptions;

public class EaseMobException extends Exception {

	private static final long serialVersionUID = 1L;

	public EaseMobException(String message) {
		super(message);
	}
}
