/*
 * Holder for one news item. Its field names match the keys of the service's news JSON, such as ID
 * and RealeaseTime, and D030_NewsConActivity also fills it by hand from extras.
 */
package com.example.info;

/**
 * One news item of the bus service.
 */
public class NewsInfo {

	private String ID;
	private String Title;
	private String Content;
	private String ContentHtml;
	/**
	 * Kept as the service's text and never parsed into a time here.
	 */
	private String RealeaseTime;

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public String getContent() {
		return Content;
	}

	public void setContent(String content) {
		Content = content;
	}

	public String getContentHtml() {
		return ContentHtml;
	}

	public void setContentHtml(String contentHtml) {
		ContentHtml = contentHtml;
	}

	public String getRealeaseTime() {
		return RealeaseTime;
	}

	public void setRealeaseTime(String realeaseTime) {
		RealeaseTime = realeaseTime;
	}
}
