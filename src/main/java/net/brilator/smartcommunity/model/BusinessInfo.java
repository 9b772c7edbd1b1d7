/*
 * Holds an id, name and url; width starts at 300 and height at 0 unless set.
 */
package net.brilator.smartcommunity.model;

public class BusinessInfo extends EntityBase {
    private static final long serialVersionUID = 2174016527128736446L;
	public String id;
    public String name;
    public String url;
    public int width = 300;
    public int height;
}
