/*
 * Registered through MainActivity.setTitleRightCallback to handle taps on the title's right-hand
 * text view.
 */
package net.brilator.smartcommunity.ui;

public interface TitleRightCallback {
	void onTitleRightClick();
}
