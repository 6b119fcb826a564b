package com.sromku.simple.fb.entities;

/**
 * Stand-in for Simple Facebook 2.x (not served): the place in a profile's location field.
 */
public class Location {
    private final String mName;

    public Location(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }
}
