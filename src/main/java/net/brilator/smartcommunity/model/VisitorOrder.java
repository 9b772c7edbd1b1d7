/*
 * Visitor parking order as received in JSON. Gson's @SerializedName maps snake_case keys such as
 * total_fee onto camelCase fields, and the @Parcelable annotation pairs it with
 * VisitorOrder$$Parcelable.
 */
package net.brilator.smartcommunity.model;

import com.baoyz.pg.Parcelable;
import com.google.gson.annotations.SerializedName;

@Parcelable
public class VisitorOrder extends EntityBase {
    private static final long serialVersionUID = 1827087738863682279L;

    public String orderId;
    public String plateNumber;
    @SerializedName("comm_name")
    public String commName;
    @SerializedName("comm_id")
    public String commId;
    @SerializedName("first_service_stime")
    public String firstServiceTime;

    /**
     * 总费用
     */
    @SerializedName("total_fee")
    public double totalFee;
}
