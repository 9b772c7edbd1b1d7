/*
 * Card id and its total amount as a double; parcelable via RechargeableCard$$Parcelable.
 */
package net.brilator.smartcommunity.model;

import com.baoyz.pg.Parcelable;

@Parcelable
public class RechargeableCard extends EntityBase {

    private static final long serialVersionUID = 856856582102582504L;
    public String cardId;
    public double totalAmt;

}
