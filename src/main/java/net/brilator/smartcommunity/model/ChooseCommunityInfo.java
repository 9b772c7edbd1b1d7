/*
 * Holds a community choice: its id and name, plus a tag and city name.
 */
package net.brilator.smartcommunity.model;

public class ChooseCommunityInfo extends EntityBase {

    private static final long serialVersionUID = -6511321836779891364L;

	public String commId;//小区ID

    public String commName;//小区名称

    public String tag;
    public String cityname;

}
