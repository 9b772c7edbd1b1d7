package net.brilator.smartcommunity.ui.tenement;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import net.brilator.smartcommunity.model.TenementBillInfo;

/**
 * 账单的Json类型
 */
class HistoryListTypeToken extends TypeToken<List<TenementBillInfo>> {
}
