/*
 * Holds one record of a history list as seven String fields with plain setters and getters.
 * Nothing is converted or checked, so values such as the counts and price come back exactly as
 * set, and each getter returns null until its setter is called.
 */
package com.lanvifen.app.api.data.personcenter;

public class SeedHistoryInfo {

	private String id;
	private String itemName;
	private String logoPath;
	private String onlineCounts;
	/**
	 * payCounts and onlineCounts stay text, so callers that need numbers must parse them
	 * themselves.
	 */
	private String payCounts;
	private String price;
	private String startTime;

	public void setId(String id) {
		this.id = id;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public void setLogoPath(String logoPath) {
		this.logoPath = logoPath;
	}

	public void setOnlineCounts(String onlineCounts) {
		this.onlineCounts = onlineCounts;
	}

	public void setPayCounts(String payCounts) {
		this.payCounts = payCounts;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getId() {
		return id;
	}

	public String getItemName() {
		return itemName;
	}

	public String getLogoPath() {
		return logoPath;
	}

	public String getOnlineCounts() {
		return onlineCounts;
	}

	public String getPayCounts() {
		return payCounts;
	}

	public String getPrice() {
		return price;
	}

	public String getStartTime() {
		return startTime;
	}
}
