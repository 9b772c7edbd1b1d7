/*
 * Groups advert content as a list of AdverseInfo, one PosterInfo logo and a PosterInfo picture
 * list.
 */
package net.brilator.smartcommunity.model;

import java.util.List;

public class Adverse extends EntityBase {

    private static final long serialVersionUID = 1695859900833235371L;

	public List<AdverseInfo> adv;//对联广告

    public PosterInfo logo;//痛聘广告

    public List<PosterInfo> pic;//焦点广告

}
