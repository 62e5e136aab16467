package com.mapbar.poiquery;

/** Stand-in for a Mapbar favourite place: only a type for the app's fields. */
public class PoiFavoriteInfo {
}
