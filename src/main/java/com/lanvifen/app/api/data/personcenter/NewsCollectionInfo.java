/*
 * Holds one entry of a user's news collection list. Most numeric values are kept as the raw
 * Strings passed to the setters and parsed on each get, with null or empty text read as 0.
 * isDelete is a plain boolean flag kept alongside the parsed data.
 */
package com.lanvifen.app.api.data.personcenter;

import android.text.TextUtils;

public class NewsCollectionInfo {
	private String counts;

	/**
	 * Integer.parseInt throws NumberFormatException for text such as "3.0" or "abc", so only
	 * whole-number strings may reach setCounts.
	 */
	public int getCounts() {
		return TextUtils.isEmpty(counts) ? 0 : Integer.parseInt(counts);
	}

	public void setCounts(String counts) {
		this.counts = counts;
	}

	private String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	private String nid;

	public int getNid() {
		return TextUtils.isEmpty(nid) ? 0 : Integer.parseInt(nid);
	}

	public void setNid(String nid) {
		this.nid = nid;
	}

	private String title;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	private String logoPath;

	public String getLogoPath() {
		return logoPath;
	}

	public void setLogoPath(String logoPath) {
		this.logoPath = logoPath;
	}

	private String createTime;

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	private String newsId;

	/**
	 * Both setNewsId overloads write the same field: setNewsId(7) and setNewsId("7") each make
	 * getNewsId return 7.
	 */
	public void setNewsId(int newsId) {
		this.newsId = String.valueOf(newsId);
	}

	public int getNewsId() {
		return TextUtils.isEmpty(this.newsId) ? 0 : Integer
				.parseInt(this.newsId);
	}

	public void setNewsId(String newsId) {
		this.newsId = newsId;
	}

	private String isPoint;

	public int getIsPoint() {
		return TextUtils.isEmpty(isPoint) ? 0 : Integer.parseInt(isPoint);
	}

	public void setIsPoint(String isPoint) {
		this.isPoint = isPoint;
	}

	private String likes;

	public int getLikes() {
		return TextUtils.isEmpty(likes) ? 0 : Integer.parseInt(likes);
	}

	public void setLikes(String likes) {
		this.likes = likes;
	}

	private String numbers;

	public int getNumbers() {
		return TextUtils.isEmpty(numbers) ? 0 : Integer.parseInt(numbers);
	}

	public void setNumbers(String numbers) {
		this.numbers = numbers;
	}

	/**
	 * Starts false and is never derived from the parsed fields; only setDelete changes it.
	 */
	private boolean isDelete = false;

	public boolean isDelete() {
		return isDelete;
	}

	public void setDelete(boolean isDelete) {
		this.isDelete = isDelete;
	}

	
}
