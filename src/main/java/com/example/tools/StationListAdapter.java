/*
 * Adapts a list of similar stations for a list view, showing each station's ID and its name
 * followed by the memo in brackets. setInfoList only swaps the list reference, so the view
 * refreshes only after notifyDataSetChanged is called. A null list counts as empty.
 */
package com.example.tools;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.e2future.widget.MarqueeTextView;
import com.example.info.SimilarStationInfo;
import com.hisense.yqbus.R;

import java.util.List;

public class StationListAdapter extends BaseAdapter {

	private Context context;
	private List<SimilarStationInfo> SimilarStationInfoList;
	
	public StationListAdapter(Context context){
		this.context=context;
	}
	
	@Override
	public int getCount() {
		return SimilarStationInfoList==null ? 0:SimilarStationInfoList.size();
	}

	@Override
	public Object getItem(int position) {
		return SimilarStationInfoList!=null ? SimilarStationInfoList.get(position):null;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports ID 0.
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {

		ItemViewCache cache;
		if(view==null){
			cache=new ItemViewCache();
			view=LayoutInflater.from(context).inflate(R.layout.station_listview, null);
			cache.StationName = (MarqueeTextView) view.findViewById(R.id.name);
			cache.StationID = (TextView) view.findViewById(R.id.number);
			cache.StationMemo = (TextView) view.findViewById(R.id.memo);
			view.setTag(cache);
			
		}else {
			cache=(ItemViewCache)view.getTag();
		}
		
		// getStationID() is concatenated with an empty string, so any type becomes text.
		cache.StationID.setText(SimilarStationInfoList.get(position).getStationID()+"");
		cache.StationName.setText(SimilarStationInfoList.get(position).getStationName()
				.toString()+"("+SimilarStationInfoList.get(position).getStationMemo().toString()+")");
		// The memo view is filled but then hidden, since the memo already appears inside the name;
		// for example, name Central and memo North give Central(North).
		cache.StationMemo.setText("("+SimilarStationInfoList.get(position).getStationMemo().toString()+")");
		cache.StationMemo.setVisibility(View.GONE);
			
		
		return view;
	}
	
	
	public void setInfoList(List<SimilarStationInfo> datasource){
		SimilarStationInfoList=datasource;
	}
	
	public class ItemViewCache{
		public MarqueeTextView StationName;
		public TextView StationID;
		public TextView StationMemo;
	}

}
