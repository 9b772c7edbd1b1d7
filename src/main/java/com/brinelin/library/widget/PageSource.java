package com.brinelin.library.widget;

/**
 * Maps a position to a page type number.
 */
public interface PageSource {
	int getPageType(int position);
}
