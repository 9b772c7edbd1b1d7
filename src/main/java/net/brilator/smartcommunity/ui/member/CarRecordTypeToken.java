/*
 * Subclassing Gson's TypeToken keeps the generic type List<MemberCarRecordInfo> at runtime so that
 * JSON can be parsed into that list.
 */
package net.brilator.smartcommunity.ui.member;

import java.util.List;

import net.brilator.smartcommunity.model.MemberCarRecordInfo;

class CarRecordTypeToken extends com.google.gson.reflect.TypeToken<List<MemberCarRecordInfo>> {
	@SuppressWarnings("unused")
	final CarRecordCallback owner;

	CarRecordTypeToken(CarRecordCallback callback) {
		this.owner = callback;
	}
}
