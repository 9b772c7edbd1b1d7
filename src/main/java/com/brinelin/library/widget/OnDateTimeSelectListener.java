package com.brinelin.library.widget;

/**
 * Receives a chosen date and time, each as a string.
 */
public interface OnDateTimeSelectListener {
	void onSelected(String date, String time);
}
