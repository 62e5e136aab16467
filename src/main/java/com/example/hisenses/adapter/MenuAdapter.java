/*
 * Adapts MenuInfo to IconRowAdapter with the title as the text.
 */
package com.example.hisenses.adapter;

import android.content.Context;

import com.example.info.MenuInfo;

import java.util.List;

/**
 * The sliding menu's rows: icon and title, the selected entry with its selected icon.
 */
public class MenuAdapter extends IconRowAdapter<MenuInfo> {

	public MenuAdapter(Context context, List<MenuInfo> list, int layout) {
		super(context, list, layout);
	}

	int getIcon(MenuInfo info) {
		// The icon follows isSelect, so after the selection changes the adapter must be notified
		// before the new icon shows.
		return info.isSelect() ? info.getSelectIconRes() : info.getIconRes();
	}

	String getText(MenuInfo info) {
		return info.getName();
	}
}
