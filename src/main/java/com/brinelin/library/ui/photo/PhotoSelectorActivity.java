/*
 * Shows a grid of device photos with a folder popup, collects the chosen paths in selectedPaths
 * and returns them to the caller as the activity result. onCreate reads the choice mode and limit,
 * wires the toolbar, grid and folder list to helper listeners and PhotoLoader, then fills the grid
 * with recent photos. PhotoLoader reads selectedPaths and photoAdapter directly, so those fields
 * must be set before it loads. A camera shot goes to a file named in openCamera and, once the
 * camera returns OK, is added to the selection and returned at once.
 */
package com.brinelin.library.ui.photo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brinelin.library.LayoutIds;
import com.brinelin.library.ViewIds;
import com.brinelin.library.adapter.AlbumAdapter;
import com.brinelin.library.adapter.PhotoGridAdapter;
import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.common.FileUtils;
import com.brinelin.library.common.ScreenUtils;
import com.brinelin.library.control.AppManager;
import com.brinelin.library.model.PhotoModel;

import java.io.File;
import java.util.ArrayList;

/**
 * Picks photos from the device or the camera. Extra choiceMode 1 returns one path under "photo";
 * otherwise up to choiceMaxLimit (default 9) paths come back under "photos".
 */
public class PhotoSelectorActivity extends Activity implements View.OnClickListener {
	private static final int REQUEST_CAMERA = 1;
	/**
	 * 1 means single choice in confirmSelection, and any other value, default 2, means multiple
	 * choice.
	 */
	int selectMode;
	int maxCount;
	/**
	 * Paths in the order chosen. PhotoLoader checks grid items whose path is in here, and this
	 * list is what comes back to the caller.
	 */
	final ArrayList<String> selectedPaths = new ArrayList<String>();
	Button confirmButton;
	TextView titleText;
	TextView folderNameText;
	AlbumAdapter folderAdapter;
	PopupWindow folderPopup;
	PhotoGridAdapter photoAdapter;
	PhotoLoader photoLoader;
	/**
	 * File the camera is told to write to. onSaveInstanceState keeps it because the activity can
	 * be recreated while the camera is open.
	 */
	private String cameraPath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restored first, so a camera result that arrives after recreation still has its path.
		if (savedInstanceState != null) {
			cameraPath = savedInstanceState.getString("cameraPath");
		}
		AppManager.getInstance().addActivity(this);
		setContentView(LayoutIds.activity_photoselector);
		selectMode = getIntent().getIntExtra("choiceMode", 2);
		maxCount = getIntent().getIntExtra("choiceMaxLimit", 9);
		titleText = (TextView) findViewById(ViewIds.tv_title);
		folderNameText = (TextView) findViewById(ViewIds.tv_album_ar);
		confirmButton = (Button) findViewById(ViewIds.tv_preview_ar);
		findViewById(ViewIds.tv_title_back).setOnClickListener(this);
		folderNameText.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		// Starts disabled, since selectedPaths is empty at this point.
		confirmButton.setEnabled(false);
		// Both labels start on the all-photos entry, which matches the preselected folder entry
		// and the grid loaded below.
		titleText.setText(PhotoLoader.RECENT);
		folderNameText.setText(PhotoLoader.RECENT);

		GridView grid = (GridView) findViewById(ViewIds.gv_photos_ar);
		photoAdapter = new PhotoGridAdapter(this, new ArrayList<PhotoModel>(), ScreenUtils.getScreenWidth(this));
		photoAdapter.setSelectListener(new PhotoSelectorCheckListener(this));
		grid.setAdapter(photoAdapter);
		grid.setOnItemClickListener(new PhotoSelectorCameraClickListener(this));

		photoLoader = new PhotoLoader(this);
		View folderView = getLayoutInflater().inflate(LayoutIds.pop_list_dir, null);
		ListView folderList = (ListView) folderView.findViewById(ViewIds.id_list_dir);
		// The folder list comes from one full media-store query, and the grid runs its own query
		// below.
		folderAdapter = new AlbumAdapter(this, photoLoader.loadFolders());
		folderList.setAdapter(folderAdapter);
		folderList.setOnItemClickListener(new PhotoSelectorFolderClickListener(this));
		folderPopup = ActivityHelper.createPopupWindow(folderView);
		folderPopup.setOnDismissListener(new PhotoSelectorPopupDismissListener(this));
		// The recent view puts the camera tile at position 0.
		photoLoader.loadRecentPhotos();
	}

	void openCamera() {
		// File name from the current time in milliseconds, in the folder FileUtils gives for
		// photo/.
		cameraPath = FileUtils.getStoragePath("photo/") + System.currentTimeMillis() + ".jpg";
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// EXTRA_OUTPUT makes the camera write the full image to this file.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(cameraPath)));
		startActivityForResult(intent, REQUEST_CAMERA);
	}

	void confirmSelection() {
		Intent data = new Intent();
		if (selectMode == 1) {
			// Single mode returns the first path, or null when nothing is chosen.
			data.putExtra("photo", selectedPaths.isEmpty() ? null : selectedPaths.get(0));
		} else {
			// Multiple mode returns the whole list, which may be empty.
			data.putStringArrayListExtra("photos", selectedPaths);
		}
		setResult(RESULT_OK, data);
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK) {
			// A camera result ends the activity at once with the new shot added to the selection;
			// a cancelled shot leaves the picker open.
			selectedPaths.add(cameraPath);
			confirmSelection();
		}
	}

	@Override
	public void onClick(View v) {
		if (v == folderNameText) {
			WindowManager.LayoutParams lp = getWindow().getAttributes();
			// Dims the whole window while the folder popup is open; the popup's dismiss listener
			// is set in onCreate.
			lp.alpha = 0.7F;
			getWindow().setAttributes(lp);
			folderPopup.showAsDropDown(findViewById(ViewIds.layout_toolbar_ar));
		} else if (v == confirmButton) {
			confirmSelection();
		} else {
			// Any other registered click is the back button, which closes with RESULT_CANCELED
			// because no result is set.
			finish();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("cameraPath", cameraPath);
	}

	@Override
	protected void onDestroy() {
		// Paired with addActivity in onCreate.
		AppManager.getInstance().removeActivity(this);
		super.onDestroy();
	}
}
