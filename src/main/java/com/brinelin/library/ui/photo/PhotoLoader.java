/*
 * Reads image paths and their folder names from the media store, newest first, and turns them into
 * grid items or a folder list for PhotoSelectorActivity. query returns raw path and folder pairs.
 * show wraps them in PhotoModel, checks those already in the activity's selectedPaths and hands
 * them to the activity's photoAdapter. loadFolders groups the same rows into PhotoFolder entries.
 * The activity's photoAdapter and selectedPaths must exist before any load call.
 */
package com.brinelin.library.ui.photo;

import android.database.Cursor;
import android.provider.MediaStore;

import com.brinelin.library.model.PhotoFolder;
import com.brinelin.library.model.PhotoModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the device's photos, newest first, from the media store into the selector's grid.
 */
class PhotoLoader {
	/**
	 * Label of the all-photos entry, and also its key in loadFolders, so a media-store folder with
	 * exactly this name is counted into it.
	 */
	static final String RECENT = "最近照片";
	final PhotoSelectorActivity activity;

	PhotoLoader(PhotoSelectorActivity activity) {
		this.activity = activity;
	}

	/** Path and folder name of each photo in the folder, or of all photos for a null folder */
	private List<String[]> query(String folder) {
		List<String[]> photos = new ArrayList<String[]>();
		Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] {MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME},
				folder == null ? null : MediaStore.Images.Media.BUCKET_DISPLAY_NAME + "=?",
				folder == null ? null : new String[] {folder}, MediaStore.Images.Media.DATE_ADDED + " DESC");
		if (cursor != null) {
			while (cursor.moveToNext()) {
				// Column 0 is the file path and column 1 the folder name, in projection order.
				photos.add(new String[] {cursor.getString(0), cursor.getString(1)});
			}
			cursor.close();
		}
		return photos;
	}

	private void show(List<String[]> photos, boolean withCamera) {
		ArrayList<PhotoModel> models = new ArrayList<PhotoModel>();
		if (withCamera) {
			// An empty-path model at position 0 stands for the camera tile, and only the recent
			// view gets it.
			models.add(new PhotoModel(""));
		}
		for (String[] photo : photos) {
			PhotoModel model = new PhotoModel(photo[0]);
			model.setChecked(activity.selectedPaths.contains(photo[0]));
			models.add(model);
		}
		activity.photoAdapter.setPhotos(models);
	}

	void loadRecentPhotos() {
		show(query(null), true);
	}

	void loadAlbum(String folder) {
		show(query(folder), false);
	}

	/** 最近照片 first, then one entry per folder, each with its newest photo as cover */
	ArrayList<PhotoFolder> loadFolders() {
		List<String[]> photos = query(null);
		Map<String, PhotoFolder> folders = new LinkedHashMap<String, PhotoFolder>();
		// Cover is the first row, which is the newest photo, or an empty path when there are no
		// photos.
		PhotoFolder recent = new PhotoFolder(RECENT, photos.isEmpty() ? "" : photos.get(0)[0]);
		recent.setCount(photos.size());
		recent.setSelected(true);
		folders.put(RECENT, recent);
		for (String[] photo : photos) {
			PhotoFolder folder = folders.get(photo[1]);
			if (folder == null) {
				// Rows arrive newest first, so the first row seen for a folder gives its cover,
				// and LinkedHashMap keeps the folders in the order of their newest photo.
				folder = new PhotoFolder(photo[1], photo[0]);
				folders.put(photo[1], folder);
			}
			folder.setCount(folder.getCount() + 1);
		}
		return new ArrayList<PhotoFolder>(folders.values());
	}
}
