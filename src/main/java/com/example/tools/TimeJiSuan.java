/*
 * Stores the last day seen, as yyyy-MM-dd, under day in the preferences file TimeJiSuan, so a
 * once-a-day job can ask whether today is new.
 */
package com.example.tools;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Day bookkeeping.
 */
public class TimeJiSuan {

	/** True on the first call of a calendar day, false on the calls after it. */
	public static boolean isNewDay(Context context) {
		SharedPreferences sp = context.getSharedPreferences("TimeJiSuan", Context.MODE_PRIVATE);
		// Uses the local calendar date, and Locale.US keeps the digits ASCII so the stored string
		// compares exactly.
		String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
		if (today.equals(sp.getString("day", ""))) {
			return false;
		}
		// Written before returning true, so a second call on the same day returns false.
		sp.edit().putString("day", today).commit();
		return true;
	}
}
