/*
 * Shows one transfer plan inside a FrameLayout. setData writes the start and stop names and
 * attaches a fresh adapter whose rows are the legs of the plan. The adapter reads mObject
 * directly, so it is created only after setData has stored the item and its start and stop have
 * been read. The row count is the number of walk routes. Row i combines, where present, the begin
 * marker, the bus segment at index i of the line details, station arrays and line string, the walk
 * at index i, and the end marker.
 */
package com.example.tools;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.info.tubar.item;
import com.example.info.tubar.linedetail;
import com.example.info.tubar.walk;
import com.hisense.yqbus.R;

public class SlidingPlanPagerView extends FrameLayout
{
	
	private TextView startPoi;
	private TextView stopPoi;
	private MyListView  MylistView=null;
	
	private ViewHolder holder;
	private item mObject;
    private Context _context;
    private MyListViewAdapter myadapter;
	public SlidingPlanPagerView(Context context)
	{
		super(context);
		_context=context;
		setupViews();
	}

	public SlidingPlanPagerView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setupViews();
	}

	private void setupViews() {
		View convertView = LayoutInflater.from(getContext()).inflate(R.layout.activity_rout_plan_detail, null);
		startPoi=(TextView) convertView.findViewById(R.id.start_text);
		stopPoi=(TextView) convertView.findViewById(R.id.stop_text);
		MylistView = (MyListView) convertView.findViewById(R.id.myListView1);
	
		addView(convertView);
	}
	
	public void setData(item object)
	{
		mObject = object;

		try {
			startPoi.setText(mObject.getStart());
			stopPoi.setText(mObject.getStop());
			
			
			// A new adapter is created on every call, so reload rebuilds all rows from the current
			// mObject.
			myadapter = new MyListViewAdapter();
			MylistView.setAdapter(myadapter);
			myadapter.notifyDataSetChanged();

			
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
			setData(mObject);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	


	class MyListViewAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			// Rows follow the walk routes, so a bus segment at an index past the last walk route
			// is never shown.
			return mObject.getWalkroutes().size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if(convertView == null){
				holder = new ViewHolder();
				convertView = LayoutInflater.from(getContext()).inflate(
						R.layout.item_route_plan_list, null);
				 holder.busNo=(TextView) convertView.findViewById(R.id.busNo);  //车次号
				 holder.direction=(TextView) convertView.findViewById(R.id.direction);	//顺序、逆序
				 holder.startStation=(TextView) convertView.findViewById(R.id.startStation);	//公交车站的起始站点
				 holder.Stationcount=(TextView) convertView.findViewById(R.id.Stationcount);	//公交行驶的站点数
				 holder.stopStation=(TextView) convertView.findViewById(R.id.stopStation);	//公交车站的目的站点
				 holder.footdistance=(TextView) convertView.findViewById(R.id.footdistance);	//步行的距离
				 holder.stopStation_foot=(TextView) convertView.findViewById(R.id.stopStation_foot);	//步行到达的目的站点

				 holder.lfoot=(LinearLayout) convertView.findViewById(R.id.lfoot);
				 holder.lbus=(LinearLayout) convertView.findViewById(R.id.lbus);
				 holder.lbegin=(LinearLayout) convertView.findViewById(R.id.lbegin);
				 holder.lend=(LinearLayout) convertView.findViewById(R.id.lend);

				// tvBegin and tvEnd are looked up after setTag; this still works because the tag
				// holds the same holder object.
				convertView.setTag(holder);

				holder.tvBegin = (TextView) convertView.findViewById(R.id.tvBegin);
				holder.tvEnd = (TextView) convertView.findViewById(R.id.tvEnd);
			}else{
				holder = (ViewHolder) convertView.getTag();
			}

			//起末点
			Boolean showBus=false;
			// Recycled rows may still show markers from an earlier position, so both markers are
			// hidden before being turned back on. With a single row, both the begin and end
			// markers show.
			holder.lbegin.setVisibility(View.GONE);
			holder.lend.setVisibility(View.GONE);

			if(position==0){
				holder.lbegin.setVisibility(View.VISIBLE);
				holder.tvBegin.setText(mObject.getStart());
			}
			if(position==getCount()-1){
				holder.lend.setVisibility(View.VISIBLE);
				holder.tvEnd.setText(mObject.getStop());
			}


			// A bus segment exists only at indices below the line details count; the station list
			// and line string are indexed with the same position.
			if (mObject.getLinedetails().size()<=position) {
				holder.lbus.setVisibility(View.GONE);
			} else {
				String [] tmpstation = (String[]) mObject.getStation().get(position);
				holder.lbus.setVisibility(View.VISIBLE);
				showBus=true;
				holder.busNo.setText(((linedetail) mObject.getLinedetails().get(position)).getShortname());
				// Takes the position-th part split on ':', then the text after its first '-', and
				// drops ')'. For example, line K1(A-B):K2(C-D) at position 1 gives D.
				holder.direction.setText(mObject.getLine().split(":")[position].split("-")[1].replace(")", ""));
				// Each station entry is split on ';' and its quotes are removed. For entries
				// "A";x, "B";y, "C";z the row shows A as start, 3 as count and C as stop, so the
				// count includes both ends.
				holder.startStation.setText(tmpstation[0].split(";")[0].replace("\"",""));
				holder.Stationcount.setText(String.valueOf(tmpstation.length));
				holder.stopStation.setText(tmpstation[tmpstation.length-1].split(";")[0].replace("\"",""));

				holder.busNo.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {


					}
				});
				holder.startStation.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {


					}
				});
				holder.stopStation.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

					}
				});
			}

			if(mObject.getWalkroutes().size()>position) {
				// A distance that parses to exactly 0 hides the walk section; a non-numeric string
				// makes parseDouble throw out of getView.
				if(Double.parseDouble(((walk) mObject.getWalkroutes().get(position)).getDistance())==0){
					holder.lfoot.setVisibility(View.GONE);
				}else {
					Resources resource = getContext().getResources();


					holder.lfoot.setVisibility(View.VISIBLE);
					// The raw distance string is shown, so 120.0 appears as 步行120.0米.
					holder.footdistance.setText("步行"+((walk) mObject.getWalkroutes().get(position)).getDistance()+"米");

					// With a bus segment on this row, the walk ends at that segment's first
					// station in the title color; otherwise it ends at the destination. Both
					// branches set the color because recycled rows keep the previous one.
					if(showBus==true) {		//如果中间有一段公交
						holder.stopStation_foot.setText(((String[]) mObject.getStation().get(position))[0].split(";")[0].trim().replace("\"",""));//步行到达的目的站点
						ColorStateList csl = resource.getColorStateList(R.color.title);
						holder.stopStation_foot.setTextColor(csl);
						holder.stopStation_foot.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {

							}
						});
					}else{
						holder.stopStation_foot.setText("目的地");
						ColorStateList csl = resource.getColorStateList(R.color.fontcolor);
						holder.stopStation_foot.setTextColor(csl);

					}

				}
			}else{
				holder.lfoot.setVisibility(View.GONE);
			}
			return convertView;
		}

	}
	


/**
 * Row views looked up once per inflated row and kept in that row's tag.
 */
public final class ViewHolder{
	
	public TextView busNo;
	public TextView direction;
	public TextView startStation;
	public TextView Stationcount;
	public TextView stopStation;
	public TextView footdistance;
	public TextView stopStation_foot;
	public LinearLayout lfoot;
	public LinearLayout lbus;
	public LinearLayout lbegin;
	public LinearLayout lend;
	public TextView tvBegin;
	public TextView tvEnd;

}
}
