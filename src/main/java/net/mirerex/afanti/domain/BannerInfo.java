/*
 * Describes one banner: a target package name and activity name, plus an int image resource id.
 */
package net.mirerex.afanti.domain;

public class BannerInfo {

	private String packageName;
	private String activityName;
	private int imageResourceId;
	
	/**
	 * All three values are set at construction, and there is no no-argument constructor, so each
	 * banner must be built with them.
	 */
	public BannerInfo(String packageName,String activityName,int imageResourceId){
		this.packageName = packageName;
		this.activityName = activityName;
		this.imageResourceId = imageResourceId;
	}
	public String getActivityName() {
		return activityName;
	}

	public int getImageResourceId() {
		return imageResourceId;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setActivityName(String activityName) {
		this.activityName = activityName;
	}

	public void setImageResourceId(int imageResourceId) {
		this.imageResourceId = imageResourceId;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}
}
