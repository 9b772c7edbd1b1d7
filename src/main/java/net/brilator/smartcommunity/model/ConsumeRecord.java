/*
 * One consumption record: ids, name, order number and date as strings, realFee as a double,
 * tradeState as an int.
 */
package net.brilator.smartcommunity.model;

public class ConsumeRecord extends EntityBase {

    private static final long serialVersionUID = 2090426946439622963L;

	public String consumeId;

    public String consumeName;

    public String consumePro;

    public String orderNumber;

    public String recordId;

    public String createDate;

    public double realFee;

    public int tradeState;
}
