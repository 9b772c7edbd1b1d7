/*
 * Province row stored in the xUtils table province, keyed by the inherited @Id field.
 */
package net.brilator.smartcommunity.model;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

@Table(name = "province")
public class Province extends EntityBase {

    private static final long serialVersionUID = 577914096874407288L;
    /**
     * Column names here equal the field names, unlike in DoorInfo.
     */
    @Column(column = "provinceID")
    public String provinceID; // 省份ID

    @Column(column = "provinceName")
    public String provinceName; // 省份名称

    @Column(column = "regionID")
    public String regionID; // 区域ID

}
