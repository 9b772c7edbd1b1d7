/*
 * Captures the generic type PageBean<Guest> so that JSON parsing in VistorRecordListCallback gets
 * back a page of guests with the element type kept.
 */
package net.brilator.smartcommunity.ui.card;

import com.google.gson.reflect.TypeToken;

import net.brilator.smartcommunity.model.Guest;
import net.brilator.smartcommunity.model.PageBean;

/**
 * 类型标记
 */
class GuestPageType extends TypeToken<PageBean<Guest>> {
	
	private final VistorRecordListCallback callback;

	GuestPageType(VistorRecordListCallback callback) {
		this.callback = callback;
	}
}
