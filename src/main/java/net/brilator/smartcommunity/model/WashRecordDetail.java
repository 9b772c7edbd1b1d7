/*
 * Declares nothing beyond the serialVersionUID on top of EntityBase.
 */
package net.brilator.smartcommunity.model;

/**
 * <p/>
 * Discription:洗车记录详情的实体类
 */
public class WashRecordDetail extends EntityBase {

    private static final long serialVersionUID = 4115968904313827092L;

}
