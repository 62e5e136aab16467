package com.mapbar.map;

/** Stand-in for a Mapbar map annotation: only a type for the app's fields. */
public class CustomAnnotation {
}
