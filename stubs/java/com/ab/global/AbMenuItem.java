package com.ab.global;

/**
 * Stand-in for the AndBase UI library's menu item: a text and an icon, as the "more" popup lists
 * them.
 */
public class AbMenuItem {

	private String text;
	private int iconId;

	public AbMenuItem(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}

	public int getIconId() {
		return iconId;
	}

	public void setIconId(int iconId) {
		this.iconId = iconId;
	}
}
