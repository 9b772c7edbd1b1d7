/*
 * Captures the generic type PageBean<ParkingApplyRecord> so that handleRecords gets back a page of
 * application records with the element type kept.
 */
package net.brilator.smartcommunity.ui.card;

import com.google.gson.reflect.TypeToken;

import net.brilator.smartcommunity.model.PageBean;
import net.brilator.smartcommunity.model.ParkingApplyRecord;

class ParkingApplyRecordPageType extends TypeToken<PageBean<ParkingApplyRecord>> {
	
	private final ParkingApplyRecordCallback callback;

	ParkingApplyRecordPageType(final ParkingApplyRecordCallback callback) {
		this.callback = callback;
	}
}
