/*
 * Pairs an error text with an integer error type, both set in the constructor.
 */
package net.mirerex.afanti.domain;

public class ErrorMessageDataEvent {

	public String errInfo;

	public int errType;

	public ErrorMessageDataEvent(String errInfo, int errType) {
		this.errInfo = errInfo;
		this.errType = errType;
	}
}
