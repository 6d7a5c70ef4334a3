/*
 * Holds one ad entry read from the server. The login flag is kept as the server's string and read
 * as a boolean, while the page type and the target screen stay raw strings for the caller to
 * interpret.
 */
package net.mirerex.afanti.domain;

import java.io.Serializable;

/**
 * 广告信息 (one entry of advertInfo: TITLE, IMG, URL, SORT, IS_LOGIN, TYPES, N_URL)
 */
public class AddsInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String title;
	private String imageUrl;
	private String url;
	private String sort;
	/**
	 * "1" when the ad needs a logged-in user.
	 */
	private String isNeedLogin;
	/**
	 * "1" opens the url in a web page; otherwise whichPage names an app screen.
	 */
	private String pageType;
	private String whichPage;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getSort() {
		return sort;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	public boolean isNeedLogin() {
		// The constant comes first, so an unset flag gives false without a NullPointerException;
		// null, empty or any value other than "1" reads as false.
		return "1".equals(isNeedLogin);
	}

	public void setIsNeedLogin(String isNeedLogin) {
		this.isNeedLogin = isNeedLogin;
	}

	public String getPageType() {
		return pageType;
	}

	public void setPageType(String pageType) {
		this.pageType = pageType;
	}

	public String getWhichPage() {
		return whichPage;
	}

	public void setWhichPage(String whichPage) {
		this.whichPage = whichPage;
	}
}
