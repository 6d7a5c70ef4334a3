/*
 * Plain Serializable bean whose three strings stay null until their setters run.
 */
package net.mirerex.afanti.domain;

import java.io.Serializable;

/**
 * 分享内容: title, text and link of a share.
 */
public class ShareInfo implements Serializable {

	private String title;

	private String content;

	private String url;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
