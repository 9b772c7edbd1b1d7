/*
 * Row of the xUtils-mapped "district" table holding a district's name, its String id and the int
 * cityID it shares with City.cityID.
 */
package net.brilator.smartcommunity.model;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

@Table(name = "district")
public class District extends EntityBase{
	
	private static final long serialVersionUID = 5784158344198536864L;

	@Column(column = "districtName")
	public String districtName;
	
	@Column(column = "cityID")
	public int cityID;
	
	@Column(column = "districtID")
	public String districtID;
}
