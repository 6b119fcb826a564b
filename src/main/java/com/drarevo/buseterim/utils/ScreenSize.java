/*
 * Immutable width and height pair; the constructor is package-private, so only code in this
 * package creates it.
 */
package com.drarevo.buseterim.utils;

/**
 * Width and height in pixels measured by DisplayUtils.getScreenSize.
 */
public class ScreenSize {

    final DisplayUtils displayUtils;
    final int width;
    final int height;

    /**
     * Values are stored as given, without checks.
     */
    ScreenSize(DisplayUtils displayUtils, int width, int height) {
        this.displayUtils = displayUtils;
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
