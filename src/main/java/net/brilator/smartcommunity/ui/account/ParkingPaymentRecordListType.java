/*
 * Gson type token for a list of ParkingPaymentRecord, built by PaymentRecordCallback to parse the
 * whole payment-record response.
 */
package net.brilator.smartcommunity.ui.account;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import net.brilator.smartcommunity.model.ParkingPaymentRecord;

/**
 * 缴费记录
 */
class ParkingPaymentRecordListType extends TypeToken<List<ParkingPaymentRecord>> {

    /**
     * 外部类
     */
    final PaymentRecordCallback owner;

    ParkingPaymentRecordListType(PaymentRecordCallback owner) {
        this.owner = owner;
    }
}
