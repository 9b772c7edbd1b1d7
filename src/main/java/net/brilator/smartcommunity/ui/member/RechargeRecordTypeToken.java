/*
 * Holds the generic type List<MemberCarRecordInfo> at runtime through Gson's TypeToken, for
 * parsing recharge-record JSON into rows.
 */
package net.brilator.smartcommunity.ui.member;

import java.util.List;

import net.brilator.smartcommunity.model.MemberCarRecordInfo;

class RechargeRecordTypeToken extends
		com.google.gson.reflect.TypeToken<List<MemberCarRecordInfo>> {
	@SuppressWarnings("unused")
	final RechargeRecordCallback owner;

	RechargeRecordTypeToken(RechargeRecordCallback callback) {
		this.owner = callback;
	}
}
