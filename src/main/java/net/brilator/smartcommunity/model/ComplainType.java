/*
 * Holds one complaint type's text and its id, both strings.
 */
package net.brilator.smartcommunity.model;

public class ComplainType extends EntityBase {

    private static final long serialVersionUID = 6996972767084675230L;

	public String type;

    public String id;
}
