/*
 * Full-screen image pager that shows photo paths passed in the intent, with a page counter in the
 * title bar. onCreate builds the views first and then reads the extras, because initData fills the
 * title and pager that initViews looked up. In edit mode the title's right image deletes the
 * current page from the shared path list and from the adapter. Back returns the remaining list, or
 * the single path, as the result. Tapping a page goes through PhotoPreviewToggleListener, which
 * hides or shows the title and switches full screen.
 */
package com.brinelin.library.ui.photo;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinelin.library.AnimRes;
import com.brinelin.library.DrawableRes;
import com.brinelin.library.LayoutIds;
import com.brinelin.library.ViewIds;
import com.brinelin.library.common.CollectionUtils;
import com.brinelin.library.control.AppManager;

import java.util.ArrayList;

/**
 * 图片集合预览，编辑模式下可删除图片
 */
public class PhotoPreviewActivity extends Activity implements ViewPager.OnPageChangeListener, View.OnClickListener{

    private ViewPager viewPager;

    //    总页数，返回选中图片地址
    private ArrayList<String> photoPaths;

    //    选中的页码
    protected int position;

    /**
     * True while the title bar is hidden; PhotoPreviewToggleListener reads and flips it.
     */
    protected boolean titleHidden;
    /**
     * Package-visible so PhotoPreviewToggleListener can show or hide it.
     */
    View titleLayout;

    private ImageView titleRightImage;

    private TextView titleText;

    private com.b.a.a statusBarHelper;

    private com.a.a.a<String> adapter;

    LayoutInflater layoutInflater;

    boolean filePathMode;

    /**
     * Adds or clears the fullscreen and no-limits window flags together. Then, only when the
     * status bar helper exists (KITKAT and later), it switches the helper's background between
     * transparent and the normal status bar drawable.
     */
    final void setFullScreen(boolean fullScreen) {
        if (fullScreen) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(params);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.flags &= ~(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(params);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        if (statusBarHelper != null) {
            statusBarHelper.b(fullScreen ? DrawableRes.transparent : DrawableRes.statusbar_bg);
        }
    }

    /**
     * 初始化界面
     */
    private void initViews() {
        setContentView(LayoutIds.activity_photopreview);
        // statusBarHelper is created only on KITKAT or later, so every later use must check it for
        // null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            com.b.a.a.a(getWindow(), true);
            statusBarHelper = new com.b.a.a(this);
            statusBarHelper.a(false);
            statusBarHelper.b(false);
            statusBarHelper.b(DrawableRes.statusbar_bg);
        }
        findViewById(ViewIds.tv_title_back).setOnClickListener(this);
        titleLayout = findViewById(ViewIds.title_layout);
        viewPager = (ViewPager) findViewById(ViewIds.vp_base_app);
        titleRightImage = (ImageView)findViewById(ViewIds.im_title_right);
        titleText = (TextView)findViewById(ViewIds.tv_title);
        titleRightImage.setOnClickListener(this);
        viewPager.setOnPageChangeListener(this);
        // The pager itself gets the page toggle listener too, in addition to each page image the
        // adapter binds.
        viewPager.setOnClickListener(pageClickListener);
        findViewById(ViewIds.tv_title_back).setOnClickListener(this);
        // Fades this activity in, with no exit animation for the previous one.
        overridePendingTransition(AnimRes.activity_alpha_action_in, 0);
        layoutInflater = getLayoutInflater();
    }

    /**
     * 接受传递的值
     */
    private void initData() {
        // Reads either a list under photos or, if that key is absent, a single path under photo.
        // The single-path case also sets singlePhoto, so the result goes back under the same key.
        // Nothing is set up when there are no extras or neither key is present.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("photos")) {
                photoPaths = bundle.getStringArrayList("photos");
            }else if(bundle.containsKey("photo")){
                singlePhoto = true;
                photoPaths = new ArrayList<>();
                photoPaths.add(bundle.getString("photo"));
            }
            if (photoPaths != null) {
                if (bundle.getBoolean("editMode")){
                    titleRightImage.setVisibility(View.VISIBLE);
                    titleRightImage.setImageResource(DrawableRes.delete_icon2);
                }
                // Paths count as local files unless the caller passes photoFilePath as false.
                filePathMode = bundle.getBoolean("photoFilePath",true);
                // position sets both the title counter and the pager's first page.
                position = bundle.getInt("position", 0);
                updateTitle();
                adapter = new PhotoPreviewAdapter(this, this, LayoutIds.adapter_photopreview,photoPaths);
                viewPager.setAdapter(adapter);
                viewPager.setCurrentItem(position);
            }
        }
    }

    protected void updateTitle(){
        // Shows a one-based counter; for example, position 0 of 3 paths reads 1/3. photoPaths must
        // already be set.
        titleText.setText(position + 1 + "/" + photoPaths.size());
    }

    boolean singlePhoto;

    @Override
    public void onBackPressed() {
        // Reuses the launching intent as the result, so its other extras come back as well. A
        // single photo returns the first remaining path, or null if it was deleted.
        Intent data = getIntent();
        if (singlePhoto){
            data.putExtra("photo",CollectionUtils.isNotEmpty(photoPaths)?photoPaths.get(0):null);
        }else {
            data.putStringArrayListExtra("photos",photoPaths);
        }
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * 监听事件
     * @param v
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.tv_title_back) { //返回
            onBackPressed();
        } else if (id == ViewIds.im_title_right) {
            // Removes the current page from the path list, then calls adapter.b with the same
            // index. For example, deleting page 2 of 3 leaves 2 paths. Deleting the last path
            // closes the screen through onBackPressed with the emptied list.
            if (photoPaths!=null&&photoPaths.size()>0){
                int p = viewPager.getCurrentItem();
                photoPaths.remove(p);
                adapter.b(p);
                if (photoPaths.size()==0){
                    onBackPressed();
                }else {
                    updateTitle();
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers with AppManager, locks portrait orientation and sets a no-title theme before
        // initViews sets the layout.
        AppManager.getInstance().addActivity(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setTheme(android.R.style.Theme_Light_NoTitleBar);
        initViews();
        initData();
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int arg0) {
        // Keeps position in step with swipes so the title counter follows the page.
        position = arg0;
        updateTitle();
    }

    /**
     * Created during field initialization, so it already exists when initViews attaches it to the
     * pager and when the adapter binds pages.
     */
    View.OnClickListener pageClickListener = new PhotoPreviewToggleListener(this);
}
