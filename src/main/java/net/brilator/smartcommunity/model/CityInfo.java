/*
 * Holds a city's id, name, province id, zip code and open status, all as strings.
 */
package net.brilator.smartcommunity.model;

public class CityInfo extends EntityBase{
	
	private static final long serialVersionUID = -4155103308966458781L;
	
	public String provinceid;
	
	public String zipcode;
	
	public String cityname;
	
	public String openstatus;
	
	public String cityid;

}
