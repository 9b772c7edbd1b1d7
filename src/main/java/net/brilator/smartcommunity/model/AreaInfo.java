/*
 * Holds a district's name together with its own id and its city id.
 */
package net.brilator.smartcommunity.model;

public class AreaInfo extends EntityBase{
	private static final long serialVersionUID = 7756582043323512348L;
	
	public String districtname;
	
	public String cityid;
	
	public String districtid;
}
