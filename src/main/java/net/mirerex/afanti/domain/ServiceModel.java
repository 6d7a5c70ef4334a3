/*
 * Has getters only, so every value comes from deserialization; is_login stays false when absent.
 */
package net.mirerex.afanti.domain;

/**
 * 一项服务 (filled by gson from the service list: id, name, image_url, is_login)
 */
public class ServiceModel {
	private String id;
	private String name;
	private String image_url;
	private boolean is_login;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getImage_url() {
		return image_url;
	}

	public boolean getIs_login() {
		return is_login;
	}
}
