/*
 * Article with tag, title and content, marked with com.baoyz.pg's @Parcelable; Article$$Parcelable
 * implements Android's Parcelable for it.
 */
package net.brilator.smartcommunity.model;

import com.baoyz.pg.Parcelable;

@Parcelable
public class Article extends EntityBase {

    private static final long serialVersionUID = -2511230742944235887L;

	public String mTag;

    public String mTitle;

    public String mContent;
}
