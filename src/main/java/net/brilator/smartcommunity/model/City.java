/*
 * Row of the "city" table mapped through xUtils' @Table and @Column annotations, each column named
 * the same as its field. Names and codes are strings, while hotFlag, isHot, cityID and countryID
 * are ints.
 */
package net.brilator.smartcommunity.model;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

@Table(name = "city")
public class City extends EntityBase {

    private static final long serialVersionUID = 1305102381111146471L;

	@Column(column = "countryName")
    public String countryName;

    @Column(column = "provinceID")
    public String provinceID;

    @Column(column = "fullName")
    public String fullName;

    @Column(column = "cityName")
    public String cityName;

    @Column(column = "cityNameJP")
    public String cityNameJP;

    @Column(column = "cityNamePY")
    public String cityNamePY;

    @Column(column = "firstLetter")
    public String firstLetter;

    @Column(column = "hotFlag")
    public int hotFlag;

    /**
     * District.cityID is also an int, so district rows can be matched to a city on this value.
     */
    @Column(column = "cityID")
    public int cityID;

    @Column(column = "cityCode")
    public String cityCode;

    @Column(column = "isHot")
    public int isHot;

    @Column(column = "countryID")
    public int countryID;

}
