/*
 * Gate record persisted in the door_info table through xUtils annotations, and passable via
 * DoorInfo$$Parcelable.
 */
package net.brilator.smartcommunity.model;

import com.baoyz.pg.Parcelable;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

@Table(name = "door_info")
@Parcelable
public class DoorInfo extends EntityBase {

    private static final long serialVersionUID = -6201429396531779072L;
    /**
     * Column names differ from field names, so raw SQL must use gateDesc, not gate_desc.
     */
    @Column(column = "gateDesc")
    public String gate_desc;
    @Column(column = "gateExp")
    public int gate_exp;
    @Column(column = "gateFlashcode")
    public String gate_flashcode;
    @Column(column = "gatePwd")
    public String gate_pwd;

}
