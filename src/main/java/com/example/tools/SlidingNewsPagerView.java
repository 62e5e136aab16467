/*
 * Shows one news item inside a FrameLayout. Both constructors inflate a layout and cache its three
 * views, setData fills them from a NewsInfo, and reload repeats setData with the last item. HTML
 * content goes into a WebView; otherwise the plain content is shown in a text view and the WebView
 * is hidden.
 */
package com.example.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.example.info.NewsInfo;
import com.hisense.yqbus.R;

public class SlidingNewsPagerView extends FrameLayout
{
	private ViewHolder holder;
	private NewsInfo mObject;
	public SlidingNewsPagerView(Context context)
	{
		super(context);

		setupViews();
	}

	public SlidingNewsPagerView(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		setupViews();
	}

	private void setupViews() {
		// Inflated without a parent and then added as this layout's only child.
		View convertView = LayoutInflater.from(getContext()).inflate(R.layout.sliding_news_item, null);
		holder=new ViewHolder();
		holder.info_con_textView1=(TextView) convertView.findViewById(R.id.info_con_textView1);
		holder.info_con_textView3=(WebView) convertView.findViewById(R.id.info_con_textView3);
		holder.info_tv=(TextView)convertView.findViewById(R.id.info_tv);
		addView(convertView);
	}
	
	
	public final class ViewHolder {
		public TextView info_con_textView1;
		public WebView info_con_textView3;
		public TextView info_tv;
	}
	
	
	
	
	public void setData(NewsInfo object)
	{
		mObject = object;

		try {
				holder.info_con_textView1.setText(mObject.getTitle());
					// The plain content is loaded first and is replaced below when HTML is
					// present. A null content throws here, and the catch leaves the title set but
					// the body unchanged.
					holder.info_con_textView3.loadDataWithBaseURL("",mObject.getContent().toString(), "text/html", "utf-8", null);

					// A null HTML string fails the second test and takes the else branch, since
					// "".equals(null) is false.
					if(!("".equals(mObject.getContentHtml()))&&mObject.getContentHtml()!=null){

						holder.info_con_textView3.loadDataWithBaseURL("", mObject.getContentHtml(), "text/html", "utf-8",null);

						//设置有值的内容布局显示
						holder.info_tv.setVisibility(View.GONE);
						holder.info_con_textView3.setVisibility(View.VISIBLE);
						holder.info_con_textView3.setBackgroundColor(getResources().getColor(R.color.bg));

					}else {
						//设置无值的内容布局显示
						holder.info_tv.setVisibility(View.VISIBLE);
						holder.info_con_textView3.setVisibility(View.GONE);
						holder.info_tv.setText(mObject.getContent().toString());
					}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	
	public void recycle()
	{

	}
	
	
	public void reload()
	{
		try {
			// Before any setData call mObject is null, so this throws inside setData and only a
			// stack trace is printed.
			setData(mObject);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
