/*
 * Base adapter for rows that hold one icon and one text. Subclasses only map an item to an icon
 * resource and a string, and getView calls both for every row it fills. The list is held as given,
 * so changes to it show after the adapter is notified.
 */
package com.example.hisenses.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hisense.yqbus.R;

import java.util.List;

/**
 * Rows of an icon and a text, inflated from a layout with the views icon and text. An item's id
 * is its position.
 */
abstract class IconRowAdapter<T> extends BaseAdapter {

	private LayoutInflater inflater;
	private List<T> list;
	private int layout;

	IconRowAdapter(Context context, List<T> list, int layout) {
		this.inflater = LayoutInflater.from(context);
		this.list = list;
		this.layout = layout;
	}

	abstract int getIcon(T item);

	abstract String getText(T item);

	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		// The id is the position, so ids shift whenever items are added or removed.
		return position;
	}

	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			// A row is inflated only when no recycled view is passed in. A recycled row is
			// refilled below, so both views are set every time.
			view = inflater.inflate(layout, parent, false);
		}
		T item = list.get(position);
		((ImageView) view.findViewById(R.id.icon)).setImageResource(getIcon(item));
		((TextView) view.findViewById(R.id.text)).setText(getText(item));
		return view;
	}
}
