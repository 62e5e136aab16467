package com.example.hisenses;

import android.app.Activity;

/**
 * A page of the main screen's frame; its content is not part of this code yet.
 */
public class D03_PushActivity extends Activity {
}
