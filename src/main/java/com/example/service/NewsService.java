/*
 * Marks a news id as read by storing true under that id in the preferences file NewsRead.
 */
package com.example.service;

import android.content.Context;

/**
 * Keeps which news items were read.
 */
public class NewsService {

	public void setRead(Context context, String id) {
		context.getSharedPreferences("NewsRead", Context.MODE_PRIVATE).edit().putBoolean(id, true).commit();
	}
}
