package com.ab.util;

import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the AndBase UI library's view helper.
 */
public class AbViewUtil {

	/**
	 * Measures a view that is not attached yet, so that its measured size can be read.
	 */
	public static void measureView(View view) {
		ViewGroup.LayoutParams p = view.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		int widthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
		int heightSpec = p.height > 0 ? View.MeasureSpec.makeMeasureSpec(p.height, View.MeasureSpec.EXACTLY)
				: View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		view.measure(widthSpec, heightSpec);
	}
}
