package com.mapbar.mapdal;

/**
 * Stand-in for a Mapbar region: looks up its children in the tree that WorldManager loaded.
 */
public class WmrObject {

	private final int id;

	public WmrObject(int id) {
		this.id = id;
	}

	/** The id of the child with that name, -1 when there is none. */
	public int getChildIdByName(String name) {
		for (String[] region : WorldManager.getInstance().regions) {
			if (Integer.parseInt(region[1]) == id && region[2].equals(name)) {
				return Integer.parseInt(region[0]);
			}
		}
		return -1;
	}
}
