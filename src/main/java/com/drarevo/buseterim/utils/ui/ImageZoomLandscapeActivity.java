package com.drarevo.buseterim.utils.ui;

/**
 * The zoom screen for the wide duel photos; the manifest keeps it in landscape.
 */
public class ImageZoomLandscapeActivity extends ImageZoomActivity {
}
