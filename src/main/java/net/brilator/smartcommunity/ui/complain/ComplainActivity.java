/*
 * Lets a resident write and send a complaint or suggestion. The screen has a text box with a
 * 300-character counter, a complaint-type picker filled from the server, and one optional photo.
 * loadData reads the community id from the intent and posts to the type endpoint, and
 * ComplainTypeCallback stores the list in types and preselects the first type. Tapping send checks
 * the network, the content and the type, then submitComplain fills the shared params and runs
 * ComplainSubmitTask, which attaches photoPath as a multipart file and finishes the activity on
 * success. The activity registers with EventBus in onResume and unregisters in onDestroy.
 */
package net.brilator.smartcommunity.ui.complain;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.common.FileUtils;
import com.brinelin.library.common.ImageLoaderManager;
import com.brinelin.library.common.NetworkUtils;
import com.brinelin.library.control.BaseTask;
import com.brinelin.library.ui.photo.PhotoPreviewActivity;
import com.brinelin.library.ui.photo.PhotoSelectorActivity;
import com.brinelin.library.widget.ListPopup;
import com.brinelin.library.widget.LoadingDialog;
import com.brinelin.library.widget.ProcessImageView;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.List;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.adapter.ComplainTypeChoiceAdapter;
import net.brilator.smartcommunity.control.MyApplication;
import net.brilator.smartcommunity.http.ApiUrls;
import net.brilator.smartcommunity.http.HttpSender;
import net.brilator.smartcommunity.http.ResultCallback;
import net.brilator.smartcommunity.model.ComplainType;
import net.brilator.smartcommunity.ui.BaseActivity;

import org.simple.eventbus.EventBus;

/**
 * 投诉建议
 */
public class ComplainActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.et_reply)
    EditText replyInput;
    @ViewInject(R.id.tv_surplus)
    TextView surplusText;

    @ViewInject(R.id.txt_type)
    TextView typeText;
    @ViewInject(R.id.im_choice_date)
    ImageView dateImage;
    @ViewInject(R.id.im_choice_photo)
    ProcessImageView photoImage;

    /**
     * Taken from the "commId" intent extra in loadData and sent as comm_id.
     */
    String commId;
    /**
     * Type string of the selected ComplainType, set first by ComplainTypeCallback and later by
     * ComplainTypeSelector; sending is refused while it is empty.
     */
    String complainType;
    /**
     * Local file path returned from the photo screens; ComplainSubmitTask reads this field
     * directly to attach the image.
     */
    String photoPath;
    String photoDir;
    /**
     * Snapshot of the text box taken when send is tapped, not kept in step with typing.
     */
    String content;
    /**
     * Reused for each submission; ComplainSubmitTask sends this same object after setting its
     * body.
     */
    RequestParams params;
    ResultCallback<String> typeCallback;
    /**
     * Assigned in loadData; ComplainSubmitTask uses it for the synchronous send, so loadData must
     * have run before the first submit.
     */
    HttpSender httpManager;
    /**
     * Stays null until the type request succeeds, and the picker will not open while it is null.
     */
    List<ComplainType> types;
    /**
     * Created on the first submit and reused for later ones.
     */
    BaseTask<String, RequestParams> requestTask;
    private ListPopup<ComplainType> typePicker;
    private LoadingDialog loadingDialog;

    /**
     * The counter shows this limit minus the current length, shown as 0 once the limit is reached.
     */
    int inputLimit = 300;

    @Override
    public void initViews() {
        setContentView(R.layout.complain);

        titleView.setText(R.string.complain_title);
        setRightVisible(true);
        rightImageView.setImageResource(R.drawable.message_white);

        surplusText.setText(getString(R.string.feedback_input_limit, inputLimit));

        photoImage.setOnClickListener(this);
        dateImage.setOnClickListener(this);

        // The watcher only updates the counter and warns; it never trims the text, so content can
        // exceed the limit.
        replyInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int count = s.length();
                // Example: with a limit of 300, 120 characters shows 180 left, while 300 or more
                // shows 0 and repeats the toast on every edit.
                if (count >= inputLimit) {
                    showToastRes(R.string.input_over_limit);
                    surplusText.setText(getString(R.string.feedback_input_limit_count, 0));
                } else {
                    surplusText.setText(
                            getString(R.string.feedback_input_limit_count, inputLimit - count));
                }
            }
        });
    }

    @Override
    public void loadData() {
        super.loadData();

        httpManager = HttpSender.getInstance();
        photoDir = FileUtils.getStoragePath("photo/");
        commId = getIntent().getStringExtra("commId");

        // Despite its name, this requests the complaint types from the server.
        initTitleBar();
    }

    /**
     * Opens the current photo in edit mode; the returned path comes back through onActivityResult
     * under the given request code.
     */
    private void openPhotoPreview(String path, int requestCode) {
        Intent intent = new Intent(this, PhotoPreviewActivity.class);
        intent.putExtra("photo", path);
        intent.putExtra("editMode", true);
        startActivityForResult(intent, requestCode);
    }

    private void showPhoto(String path, ImageView view) {
        view.setTag(path);
        if (!TextUtils.isEmpty(path)) {
            ImageLoaderManager.getInstance(R.drawable.default_img).display(
                    "file://" + path, view);
        } else {
            view.setImageResource(R.drawable.photo_img);
        }
    }

    private void initTitleBar() {
        HttpSender client = HttpSender.getInstance();
        // The callback is built once and cached in typeCallback, so later calls reuse the same
        // instance.
        client.postNoBody(ApiUrls.complainantUrl, typeCallback != null ? typeCallback
                : (typeCallback = new ComplainTypeCallback(this)));
    }

    /**
     * 提交投诉建议
     */
    private void submitComplain() {
        // The previous params object is handed to prepareParams and the returned object replaces
        // it.
        params = HttpSender.prepareParams(params);

        // All text fields go as query-string parameters; the photo, if any, is added later as the
        // multipart body by ComplainSubmitTask.
        params.addQueryStringParameter("comm_id", commId);
        params.addQueryStringParameter("content", content);
        params.addQueryStringParameter("passport", MyApplication.getToken());
        params.addQueryStringParameter("type", complainType);
        params.addQueryStringParameter("userTelephone", MyApplication.getUserTelephone());

        if (requestTask == null) {
            requestTask = new ComplainSubmitTask(this);
        }

        requestTask.execute(params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data leave the current photo and photoPath
        // unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (data == null) {
            return;
        }
        // Both request codes return the path in the "photo" extra: 1005 comes back from previewing
        // the current photo, 1006 from the selector for a new one, and both show the photo and
        // store the path.
        String path = data.getStringExtra("photo");
        switch (requestCode) {
            case 1005:
                if (requestCode == 1005) {
                    showPhoto(path, photoImage);
                    photoPath = path;
                }
                break;
            case 1006:
                if (requestCode == 1006) {
                    showPhoto(path, photoImage);
                    photoPath = path;
                }
                break;
            default:
                break;
        }
    }

    /**
     * The send button is bound by this annotation, while the photo and type images are bound with
     * setOnClickListener in initViews, so all three arrive here.
     */
    @OnClick(R.id.btn_complain_send)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_complain_send:
                // The network check comes first, so an offline tap shows the network toast without
                // checking the form.
                if (NetworkUtils.isNetworkAvailable(this)) {
                    content = replyInput.getText().toString();
                    if (TextUtils.isEmpty(content)) {
                        showToastRes(R.string.reply_content_null);
                        return;
                    }
                    if (TextUtils.isEmpty(complainType)) {
                        showToastRes(R.string.complain_type);
                        return;
                    }
                    submitComplain();
                } else {
                    showToast(getString(R.string.rechargeable_network));
                }
                break;
            // Despite its id, the im_choice_date image opens the complaint-type picker.
            case R.id.im_choice_date:
                if (types == null) {
                    showToast("");
                    return;
                }
                // A new popup is built on each tap over the loaded types, with the first type
                // given as the initial selection; ComplainTypeSelector writes the chosen type
                // back.
                typePicker = new ListPopup<ComplainType>(this,
                        "\u9009\u62e9\u6295\u8bc9\u5bf9\u8c61", new ComplainTypeChoiceAdapter(this, types),
                        new ComplainTypeSelector(this), new ComplainType[]{types.get(0)});
                typePicker.show();
                break;
            case R.id.im_choice_photo:
                // A non-null tag, set by showPhoto, means a photo has already been chosen, so it
                // is previewed instead of picking again.
                if (photoImage.getTag() != null) {
                    openPhotoPreview((String) photoImage.getTag(), 1005);
                } else {
                    // Passes choiceMode 1 and the code 1006, which onActivityResult handles as a
                    // newly selected photo.
                    ActivityHelper.startActivity(this,
                            PhotoSelectorActivity.class, "choiceMode", 1,
                            1006);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onTitleRightClick() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            EventBus.getDefault().unregister(this);
        }
        startActivity(new Intent(this, ComplainListDetailActivity.class));
    }

    @Override
    protected void onResume() {
        super.onResume();

        EventBus.getDefault().register(this);
    }
}
