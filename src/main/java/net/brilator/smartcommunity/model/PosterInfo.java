/*
 * Banner image with its logo number, URL, memo and link; picType 0 shows the picture only, 1 opens
 * visitUrl.
 */
package net.brilator.smartcommunity.model;

import com.baoyz.pg.Parcelable;

@Parcelable
public class PosterInfo extends EntityBase {

    private static final long serialVersionUID = -1732693203040386627L;

    public int logoId; // 图标编号

    public String logoUrl;  // 图标地址

    public String memo; //  图标描述

    public String visitUrl; // 跳转地址

    public int picType; // 0纯图片；1进行跳转

}
