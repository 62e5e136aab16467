/*
 * Adapts AbMenuItem entries to IconRowAdapter by taking the icon id and the text straight from
 * each item.
 */
package com.example.hisenses.adapter;

import android.content.Context;

import com.ab.global.AbMenuItem;

import java.util.List;

/**
 * The "more" popup's rows: icon and text.
 */
public class ListPopAdapter extends IconRowAdapter<AbMenuItem> {

	public ListPopAdapter(Context context, List<AbMenuItem> list, int layout) {
		super(context, list, layout);
	}

	int getIcon(AbMenuItem item) {
		return item.getIconId();
	}

	String getText(AbMenuItem item) {
		return item.getText();
	}
}
