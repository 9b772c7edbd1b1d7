/*
 * Pairs a visit date string with the list of Guest records under it.
 */
package net.brilator.smartcommunity.model;

import java.util.List;

public class GuestGroupInfo extends EntityBase {

    private static final long serialVersionUID = -771444666734791646L;

    public String visitDate;
    public List<Guest> guests;

}
