/*
 * Read-only record of the update answer. Its fields carry the same names as the keys in the
 * service's JSON.
 */
package com.example.info;

/**
 * The bus service's answer to the update check; EditionExp is absent when the app is up to date.
 */
public class UpdateInfo {

	private String EditionNum;
	private String EditionExp;
	private String UrlStr;

	public String getEditionNum() {
		return EditionNum;
	}

	public String getEditionExp() {
		return EditionExp;
	}

	public String getUrlStr() {
		return UrlStr;
	}
}
