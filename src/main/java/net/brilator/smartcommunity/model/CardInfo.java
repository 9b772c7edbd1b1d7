/*
 * Pairs an int category with an untyped cardObject that callers must cast before use.
 */
package net.brilator.smartcommunity.model;

public class CardInfo extends EntityBase {

    private static final long serialVersionUID = -3478149779482102315L;

	public int cardCategory;
    public Object cardObject;
}
