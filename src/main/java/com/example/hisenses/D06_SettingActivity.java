/*
 * Lists the menu's titles as single-choice rows, checks the saved row on open, and saves the
 * tapped row's index in the preferences file defaultFirst under the key of the same name.
 */
package com.example.hisenses;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.hisense.yqbus.R;

/**
 * Settings: the page the main screen opens at start, picked from the menu's titles and kept in
 * preferences "defaultFirst" as the entry's code less one.
 */
public class D06_SettingActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String[] menuItems = getResources().getStringArray(R.array.menu);
		String[] titles = new String[menuItems.length];
		for (int i = 0; i < menuItems.length; i++) {
			// Each menu entry is a "|"-separated string and the third field is its title, so every
			// entry needs at least three fields or this line throws.
			titles[i] = menuItems[i].split("\\|")[2];
		}
		final SharedPreferences sp = getSharedPreferences("defaultFirst", Activity.MODE_PRIVATE);
		ListView list = new ListView(this);
		list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_single_choice, titles));
		// The row is 0 when nothing has been saved yet.
		list.setItemChecked(sp.getInt("defaultFirst", 0), true);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The saved value is the list position, the same index that setItemChecked
				// restores on the next open; commit writes it at once.
				sp.edit().putInt("defaultFirst", position).commit();
			}
		});
		setContentView(list);
	}
}
