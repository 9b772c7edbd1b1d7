/*
 * Captures List<ServiceInfo> as a Gson type so ServiceListCallback can parse the JSON array into
 * that generic list.
 */
package net.brilator.smartcommunity.ui.service;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import net.brilator.smartcommunity.model.ServiceInfo;

class ServiceInfoListTypeToken extends
		TypeToken<List<ServiceInfo>> {
	final ServiceListCallback callback;

	ServiceInfoListTypeToken(ServiceListCallback callback) {
		this.callback = callback;
	}
}
