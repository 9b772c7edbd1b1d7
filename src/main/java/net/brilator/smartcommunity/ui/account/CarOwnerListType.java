/*
 * Gson type token for a list of QueryCarOwnerInfo, built by QueryCarOwnerResultCallback to parse
 * the owner query response.
 */
package net.brilator.smartcommunity.ui.account;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import net.brilator.smartcommunity.model.QueryCarOwnerInfo;

/**
 * 车主信息列表
 */
class CarOwnerListType extends TypeToken<List<QueryCarOwnerInfo>> {

    /**
     * 外部类
     */
    final QueryCarOwnerResultCallback owner;

    CarOwnerListType(QueryCarOwnerResultCallback owner) {
        this.owner = owner;
    }
}
