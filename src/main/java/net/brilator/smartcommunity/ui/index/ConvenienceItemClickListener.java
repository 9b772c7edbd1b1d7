/*
 * Builds an Article from the tapped view and opens ConvenienceWindowActivity with it under the
 * "Article" key. The view's tag becomes the article tag. The view id picks one of two built-in
 * HTML texts and their titles; any other id sends an article with only the tag set.
 */
package net.brilator.smartcommunity.ui.index;

import android.os.Parcelable;
import android.view.View;

import com.brinelin.library.common.ActivityHelper;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.model.Article;

class ConvenienceItemClickListener implements View.OnClickListener{
    final ConvenienceActivity activity;

    ConvenienceItemClickListener(ConvenienceActivity convenienceActivity) {
        activity = convenienceActivity;
    }

    @Override
    public void onClick(View v) {
        Article mArticle = new Article();
        // The tag must be a String or null; any other type makes this cast throw
        // ClassCastException.
        mArticle.mTag = (String) v.getTag();
        if(v.getId() == R.id.im_01) {
            // The spaces pad the heading before a bracketed suffix; ArticleItemClickListener later
            // keeps only the text before the first space as the page title.
            mArticle.mTitle = "创业培训（全免费）                 [15-04-29]";
            // The content is an HTML fragment that ArticleItemClickListener later passes to
            // WebActivity as webContent.
            mArticle.mContent = new StringBuffer()
                    .append("<div class=\"bt\">")
                    .append("<span id=\"nr\"><font id=\"Zoom\"><P>　　长期对辖区内有创业要求和培训愿望、具备一定创业条件的城乡各类劳动者以及处于创业初期的创业者开展创业培训;</P>")
                    .append("<P>　　创业培训内容：SIYB项目是国际劳工组织针对微小企业量身订做的培训课程，专门培养潜在和现有的小企业创办者，使他们有能力创办切实可行的企业，提高现有企业的生命力和盈利能力。SIYB培训包括《产生你的企业想法》(GYB)、《创办你的企业》(SYB)、《改善你的企业》(IYB)、《扩大你的企业》(EYB)四个培训模块。培训的对象：有创业愿望和培训需求的各类城乡劳动者，均可享受创业补贴培训政策。GYB、SYB培训已纳入政府补贴培训项目，IYB、EYB培训为有偿培训。</P>")
                    .append("<P>　　培训所需资料：</P>")
                    .append("<P>　　(一)《贵阳市观山湖区创业培训申请表》(一式三份);</P>")
                    .append("<P>　　(二)2寸免冠照片(三张);</P>")
                    .append("<P>　　(三)营业执照复印件或培训完毕后与企业签订的劳动合同(后补)</P>")
                    .append("<P>　　(四)各类人员提供的资料：</P>")
                    .append("<P>　　1、我市户籍的培训对象，城镇失业人员持本人身份证、户口簿、《贵州省就失业登记证》原件及复印件3份;农村劳动者持本人身份证、户口簿原件及复印件3份。</P>")
                    .append("<P>　　2、我市以外户籍的培训对象持本人身份证、户口簿、《贵州省就失业登记证》、我市居住证原件及复印件3份。</P>")
                    .append("<P>　　3、毕业学年的高校学生持本人身份证、学校证明原件及复印件3份。</P>")
                    .append("<P>　　4、退役士兵持本人身份证或户口簿、退役士兵证原件及复印件3份(退役当年)。</P>")
                    .append("<P>　　5、其他特殊群体持本人身份证或户口簿原件及复印件3份(或相关部门身份证明)、相关证件原件及复印件3份等。</P>")
                    .append("<P>　　联 系 人：王明</P>")
                    .append("<P>　　联系电话：0851-00000000</P>")
                    .append("<P>　　办理时间：周一至周五法定工作日内</P>")
                    .append("<P>　　办理地点：世纪城社区服务中心一楼大厅</P></font></span>")
                    .append(" </div>")
                    .toString();
        }else if(v.getId() == R.id.im_02) {
            mArticle.mTitle = "老年优待证办理                 [14-01-23]";
            mArticle.mContent = new StringBuffer()
                    .append("<P>　　接待时间：周一到周五[节假日除外]</P>")
                    .append("<P>　　需要资料：身份证复印件、一张一寸彩色照片。</P>")
                    .append("<P>　　办理流程：办理人向社区服务中心提交资料，工作人员当场办理。</P>")
                    .append("<P>　　社区服务中心咨询热线：0851——87995111</P>")
                    .toString();
        }
        // The value returned by com.baoyz.pg.a.a is typed as Parcelable so it can be put in the
        // activity extra.
        Parcelable pageParam = mArticle != null ? com.baoyz.pg.a.a(mArticle) : null;
        ActivityHelper.startActivity(activity, ConvenienceWindowActivity.class, "Article", pageParam);
    }
}
