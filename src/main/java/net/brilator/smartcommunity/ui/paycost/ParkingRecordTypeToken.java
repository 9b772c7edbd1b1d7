/*
 * Captures List<ParkingTemporaryRecordInfo> as a runtime type so Gson can parse a page of records
 * in ParkingRecordCallback; owner is only stored.
 */
package net.brilator.smartcommunity.ui.paycost;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import net.brilator.smartcommunity.model.ParkingTemporaryRecordInfo;

class ParkingRecordTypeToken extends TypeToken<List<ParkingTemporaryRecordInfo>> {
    final ParkingRecordCallback owner;

    ParkingRecordTypeToken(ParkingRecordCallback owner) {
        this.owner = owner;
    }
}
