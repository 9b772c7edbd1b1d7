package com.brinelin.library.widget;

/**
 * Gives the real data size and the number of items per page.
 */
public interface CycleAdapter {
	int getDataSize();

	int getPageItemCount();
}
