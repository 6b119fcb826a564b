package com.sromku.simple.fb.utils;

/**
 * Stand-in for Simple Facebook 2.x (not served): size and shape of the profile picture to ask for.
 */
public class PictureAttributes extends Attributes {

    PictureAttributes() {
    }

    public void setHeight(int pixels) {
        attributes.put("height", String.valueOf(pixels));
    }

    public void setWidth(int pixels) {
        attributes.put("width", String.valueOf(pixels));
    }

    public void setType(PictureType type) {
        attributes.put("type", type.name().toLowerCase());
    }

    public enum PictureType {
        SQUARE
    }
}
