/*
 * Gson type token for List<RechargeableRecord>, used to parse a page of recharge card records from
 * the JSON reply.
 */
package net.brilator.smartcommunity.ui.card;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import net.brilator.smartcommunity.model.RechargeableRecord;

class RechargeCardRecordListType extends TypeToken<List<RechargeableRecord>> {
	final RechargeCardRecordCallback callback;

	RechargeCardRecordListType(RechargeCardRecordCallback callback) {
		this.callback = callback;
	}
}
