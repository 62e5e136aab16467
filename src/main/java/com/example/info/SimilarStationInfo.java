/*
 * Station record with getters only; nothing in this code sets its fields, which are named in the
 * service's key style.
 */
package com.example.info;

/**
 * A station whose name is like the one searched for.
 */
public class SimilarStationInfo {

	private String StationID;
	private String StationName;
	private String StationMemo;

	public String getStationID() {
		return StationID;
	}

	public String getStationName() {
		return StationName;
	}

	public String getStationMemo() {
		return StationMemo;
	}
}
