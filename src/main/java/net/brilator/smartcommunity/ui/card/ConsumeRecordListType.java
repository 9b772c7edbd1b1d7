/*
 * Gson type token for List<ConsumeRecord>, used to parse a page of consume records from the JSON
 * reply.
 */
package net.brilator.smartcommunity.ui.card;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import net.brilator.smartcommunity.model.ConsumeRecord;

class ConsumeRecordListType extends
		TypeToken<List<ConsumeRecord>> {
	final ConsumeRecordCallback callback;

	ConsumeRecordListType(ConsumeRecordCallback callback) {
		this.callback = callback;
	}
}
