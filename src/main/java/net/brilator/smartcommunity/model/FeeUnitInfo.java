/*
 * One fee unit and its amount.
 */
package net.brilator.smartcommunity.model;

import java.math.BigDecimal;

public class FeeUnitInfo extends EntityBase {

    private static final long serialVersionUID = 6087426659055728976L;
    /**
     * Hides the inherited transient int id, so only this one gets serialized.
     */
    public String id;
    public String unit;
    public BigDecimal money;

}
