package net.brilator.smartcommunity.ui.account.order;

import java.util.List;

import net.brilator.smartcommunity.model.OrderStatusInfo;

/**
 * Gson type token for List<OrderStatusInfo>; subclassing it captures the generic argument, so
 * getType() reports the full list type to the parser.
 */
class OrderStatusListTypeToken extends com.google.gson.reflect.TypeToken<List<OrderStatusInfo>> {
    final OrderStatusListRequestCallback owner;

    OrderStatusListTypeToken(OrderStatusListRequestCallback orderStatusListRequestCallback) {
        this.owner = orderStatusListRequestCallback;
    }
}
