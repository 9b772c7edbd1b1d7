/*
 * Declares no fields of its own beyond the serialVersionUID.
 */
package net.brilator.smartcommunity.model;

/**
 * <p/>
 * Discription:搜索关键词实体
 */
public class ShoppSearchInfo extends EntityBase {

    private static final long serialVersionUID = -5141295089756611555L;

}
