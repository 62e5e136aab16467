package com.example.info;

/** Only a type of SlidingMenuLeftActivity's static lists so far. */
public class CycleInfo {
}
