package com.ixnono.magicfilter.filter;

/**
 * Filters the camera view can render the preview with.
 */
public enum FilterType {
    NONE,
    BEAUTY
}
