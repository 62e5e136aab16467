/*
 * Rebuilds a NewsInfo from the launching intent's extras and gives it to a SlidingNewsPagerView,
 * which becomes the whole screen.
 */
package com.example.hisenses;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.example.info.NewsInfo;
import com.example.tools.SlidingNewsPagerView;

/**
 * One news item, given in the extras title, contentHtml or content, time and id.
 */
public class D030_NewsConActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		NewsInfo item = new NewsInfo();
		// Any extra that is absent stays null in the item; only content is given a default below.
		item.setID(intent.getStringExtra("id"));
		item.setTitle(intent.getStringExtra("title"));
		item.setRealeaseTime(intent.getStringExtra("time"));
		item.setContentHtml(intent.getStringExtra("contentHtml"));
		String content = intent.getStringExtra("content");
		// A missing content extra becomes "", so the view always gets a non-null plain text.
		item.setContent(content == null ? "" : content);
		SlidingNewsPagerView view = new SlidingNewsPagerView(this);
		view.setData(item);
		setContentView(view);
	}
}
