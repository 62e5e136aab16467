package com.ab.view.sliding;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the AndBase UI library's sliding menu: the first child is the menu, the second the
 * content. Closed, the content covers the menu; open, the content moves right by the menu's width.
 */
public class AbSlidingMenuView extends ViewGroup {

	private int screenState = 0;

	public AbSlidingMenuView(Context context) {
		super(context);
	}

	public void open() {
		screenState = 1;
		requestLayout();
	}

	public void close() {
		screenState = 0;
		requestLayout();
	}

	/** 1 while the menu is open, 0 while it is closed. */
	public int getScreenState() {
		return screenState;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		int heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			int childWidth = i == 0 ? width * 3 / 4 : width;
			getChildAt(i).measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY), heightSpec);
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int offset = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(offset, 0, offset + child.getMeasuredWidth(), b - t);
			if (screenState == 1) {
				offset = child.getMeasuredWidth();
			}
		}
	}
}
