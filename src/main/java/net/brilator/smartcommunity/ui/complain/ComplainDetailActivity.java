/*
 * Shows one complaint received as the "complainInfo" parcelable extra: its content, its type, its
 * photos, and the first reply with that reply's photos. Each photo field is a comma-separated URL
 * string that is split into a list. Each list feeds a gallery adapter and a click listener, and
 * the listener opens a ZoomPopup at the tapped position and keeps it in previewDialog. A gallery
 * is made visible only when its URL string is non-empty.
 */
package net.brilator.smartcommunity.ui.complain;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brinelin.library.widget.EcoGallery;
import com.brinelin.library.widget.ImageLayoutParams;
import com.brinelin.library.widget.ZoomPopup;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.Arrays;
import java.util.List;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.model.ComplainInfo;
import net.brilator.smartcommunity.model.TenementReplyInfo;
import net.brilator.smartcommunity.ui.BaseActivity;

/**
 * 投诉建议内容
 */
public class ComplainDetailActivity extends BaseActivity {
    @ViewInject(R.id.txt_content)
    TextView contentText;
    @ViewInject(R.id.txt_name)
    TextView nameText;
    @ViewInject(R.id.txt_reply)
    TextView replyText;
    @ViewInject(R.id.photo_name)
    EcoGallery photoGallery;
    @ViewInject(R.id.photo_reply)
    EcoGallery replyGallery;

    private ComplainInfo complainInfo;
    private TenementReplyInfo replyInfo;
    /**
     * Read by ComplainPhotoClickListener to build the zoom viewer; stays null when the complaint
     * has no photos.
     */
    List<String> photoUrls;
    /**
     * Read by ComplainReplyPhotoClickListener; stays null when there is no reply or the reply has
     * no photos.
     */
    List<String> replyPhotoUrls;

    @Override
    public void initViews() {
        setContentView(R.layout.complain_detail);

        titleView.setText(R.string.complain_detail_title);
    }

    @Override
    public void loadData() {
        super.loadData();

        // A missing extra leaves the screen showing only its title.
        complainInfo = (ComplainInfo) getIntent().getParcelableExtra("complainInfo");
        if (complainInfo != null) {
            // Empty content or type keeps whatever text the layout already has.
            if (!TextUtils.isEmpty(complainInfo.content)) {
                contentText.setText(complainInfo.content);
            }
            if (!TextUtils.isEmpty(complainInfo.type)) {
                nameText.setText(complainInfo.type);
            }
            String pic_url = complainInfo.pic_url;
            if (!TextUtils.isEmpty(pic_url)) {
                photoGallery.setVisibility(View.VISIBLE);
                // Example: "a.jpg,b.jpg" gives two items, and because split drops trailing empty
                // strings, "a.jpg," gives one.
                photoUrls = Arrays.asList(pic_url.split(","));
                // Thumbnails are square, with both sides set to the qrcode_height dimension.
                int size = getResources().getDimensionPixelSize(R.dimen.qrcode_height);
                ImageLayoutParams layoutParams = new ImageLayoutParams(size,
                        size);
                ComplainDetailPhotoAdapter<String> imageAdapter = new ComplainDetailPhotoAdapter<String>(this, this, photoUrls, layoutParams);
                photoGallery.setAdapter(imageAdapter);
                photoGallery.setOnItemClickListener(new ComplainPhotoClickListener(this));
            }
            // Only the first reply is shown, and any further replies are ignored.
            if (complainInfo.reply != null && complainInfo.reply.size() > 0) {
                replyInfo = complainInfo.reply.get(0);
                if (replyInfo != null) {
                    // The reply text is set even when empty, unlike the complaint fields above.
                    replyText.setText(replyInfo.content);
                    String pic_url2 = replyInfo.pic_url;
                    if (!TextUtils.isEmpty(pic_url2)) {
                        replyGallery.setVisibility(View.VISIBLE);
                        replyPhotoUrls = Arrays.asList(pic_url2.split(","));
                        int size = getResources().getDimensionPixelSize(R.dimen.qrcode_height);
                        ImageLayoutParams layoutParams = new ImageLayoutParams(size,
                                size);
                        ComplainReplyPhotoAdapter<String> imageAdapter = new ComplainReplyPhotoAdapter<String>(this, this, replyPhotoUrls, layoutParams);
                        replyGallery.setAdapter(imageAdapter);
                        replyGallery.setOnItemClickListener(new ComplainReplyPhotoClickListener(this));
                    }
                }
            }
        }
    }

    /**
     * Replaced with a new viewer on every photo tap by the two click listeners.
     */
    ZoomPopup previewDialog;
}
