/*
 * Keeps two app-wide flags on the Application object, so they last as long as the process does.
 */
package com.example.hisenses;

import android.app.Application;

/**
 * The app's state shared by its screens.
 */
public class M00_BMapApiDemoApp extends Application {

	/**
	 * This is true again in every new process.
	 */
	private boolean showNews = true;
	/**
	 * Written only through its setter.
	 */
	private boolean allRoute_GOT = false;

	/** True until the news bar is closed. */
	public boolean isShowNews() {
		return showNews;
	}

	public void setShowNews(boolean showNews) {
		this.showNews = showNews;
	}

	public void setAllRoute_GOT(boolean allRoute_GOT) {
		this.allRoute_GOT = allRoute_GOT;
	}
}
