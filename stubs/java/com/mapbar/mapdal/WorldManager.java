package com.mapbar.mapdal;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Mapbar region manager: init() loads the region tree from regions.txt beside
 * this class, one "id,parent,name" line a region, 0 being the root.
 */
public class WorldManager {

	private static final WorldManager instance = new WorldManager();

	final List<String[]> regions = new ArrayList<String[]>();

	public static WorldManager getInstance() {
		return instance;
	}

	public synchronized void init() {
		regions.clear();
		try (BufferedReader in = new BufferedReader(new InputStreamReader(
				WorldManager.class.getResourceAsStream("regions.txt"), StandardCharsets.UTF_8))) {
			String line;
			while ((line = in.readLine()) != null) {
				if (!line.trim().isEmpty()) {
					regions.add(line.trim().split(","));
				}
			}
		} catch (IOException e) {
			throw new IllegalStateException("region data unreadable", e);
		}
	}
}
