/*
 * Plain holder for one menu entry. MenuAdapter shows its name and picks iconRes or selectIconRes
 * by select.
 */
package com.example.info;

/**
 * One entry of the sliding menu: its icons, title, page key and whether it is selected.
 */
public class MenuInfo {

	/**
	 * Keys for the pages an entry can stand for, one constant per page.
	 */
	public enum KeyValue {
		LINE, STATION, NAVIGATION, AROUND, NEWS, LOST, FEEDBACK, Favorates
	}

	private int iconRes;
	private int selectIconRes;
	private String name;
	private KeyValue key;
	/**
	 * False by default, so an entry shows its plain icon until it is marked.
	 */
	private boolean select;

	public int getIconRes() {
		return iconRes;
	}

	public void setIconRes(int iconRes) {
		this.iconRes = iconRes;
	}

	public int getSelectIconRes() {
		return selectIconRes;
	}

	public void setSelectIconRes(int selectIconRes) {
		this.selectIconRes = selectIconRes;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public KeyValue getKey() {
		return key;
	}

	public void setKey(KeyValue key) {
		this.key = key;
	}

	public boolean isSelect() {
		return select;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}
}
