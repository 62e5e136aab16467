/*
 * The field names match the JSON keys, Content and Reply, that Gson fills them from.
 */
package com.example.info;

/**
 * One feedback item of this device and the service's reply to it.
 */
public class FeedBInfo {

	private String Content;
	private String Reply;

	public String getContent() {
		return Content;
	}

	public String getReply() {
		return Reply;
	}
}
