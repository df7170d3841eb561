package com.fennebex.colorbynumber.recyclerviewConfig;

/**
 * Spacing for the two-column theme picture grids. The cells have the same width as the 2D list,
 * (screen width - 30dp) / 2, so the spacing is the same as LibraryRecyclerViewDecoration.
 */
public class ThemeDecoration extends LibraryRecyclerViewDecoration {
}
