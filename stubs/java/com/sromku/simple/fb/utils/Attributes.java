package com.sromku.simple.fb.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Simple Facebook 2.x (not served): extra arguments for a requested Graph field.
 */
public abstract class Attributes {
    protected final Map<String, String> attributes = new HashMap<String, String>();

    public static PictureAttributes createPictureAttributes() {
        return new PictureAttributes();
    }
}
