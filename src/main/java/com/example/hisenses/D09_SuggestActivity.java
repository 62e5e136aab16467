/*
 * Reads the Suggest file, parses it with Gson as a JSON array of FeedBInfo, and lists each item as
 * its content, a line break, the reply label and the reply.
 */
package com.example.hisenses;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.example.info.FeedBInfo;
import com.example.tools.FileTool;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Feedback: the cached feedback items of this device (file Suggest), each with its reply.
 */
public class D09_SuggestActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		List<String> rows = new ArrayList<String>();
		// An absent or unreadable file comes back as "" from FileTool.read.
		String s = FileTool.read(this, "Suggest");
		// An empty file skips parsing, which leaves the list with no rows.
		if (!s.equals("")) {
			List<FeedBInfo> items = new Gson().fromJson(s, new TypeToken<List<FeedBInfo>>() {
			}.getType());
			for (FeedBInfo item : items) {
				// A null reply shows as nothing after the label.
				rows.add(item.getContent() + "\n回复：" + (item.getReply() == null ? "" : item.getReply()));
			}
		}
		ListView list = new ListView(this);
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
		setContentView(list);
	}
}
