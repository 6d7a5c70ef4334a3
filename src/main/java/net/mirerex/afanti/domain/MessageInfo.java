/*
 * Serializable holder for a message's id, title, content, type and date as strings, plus a checked
 * flag. The flag starts false and changes only through setIsChecked.
 */
package net.mirerex.afanti.domain;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so one is computed from the class shape.
 */
public class MessageInfo implements Serializable {
	private String messageId ;
	private String messageTitle ;
	private String messageContent ;
	private String messageType ;
	private String messageDate ;
	/**
	 * This flag is read through isChecked() but written through setIsChecked, so bean
	 * introspection sees a read-only property named checked and a separate write-only property
	 * named isChecked.
	 */
	private boolean isChecked ;
	
	public String getMessageContent() {
		return messageContent;
	}
	public String getMessageDate() {
		return messageDate;
	}
	public String getMessageId() {
		return messageId;
	}
	public String getMessageTitle() {
		return messageTitle;
	}
	
	public String getMessageType() {
		return messageType;
	}
	
	public boolean isChecked() {
		return isChecked;
	}
	public void setIsChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}
	public void setMessageContent(String messageContent) {
		this.messageContent = messageContent;
	}
	public void setMessageDate(String messageDate) {
		this.messageDate = messageDate;
	}
	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}
	public void setMessageTitle(String messageTitle) {
		this.messageTitle = messageTitle;
	}
	public void setMessageType(String messageType) {
		this.messageType = messageType;
	}
	
}
