/*
 * Card record for a community, with its state, passwords, QR code, call phone and a list of
 * DoorInfo entries.
 */
package net.brilator.smartcommunity.model;

import java.util.List;

public class LockCardInfo extends EntityBase {

    private static final long serialVersionUID = -8789524683494398560L;

    public String commID;
    public String cardID;
    public String cardState;
    public String doorPassword;
    public String qRCode;
    public String buildingPassword;
    public String callPhone;
    public List<DoorInfo> doorInfos;

}
