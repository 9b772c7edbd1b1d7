/*
 * Handles a choice in the folder popup. It marks only the tapped folder as selected, shows its
 * name in both the title and the folder label, loads that folder's photos and closes the popup.
 */
package com.brinelin.library.ui.photo;

import android.view.View;
import android.widget.AdapterView;

import com.brinelin.library.model.PhotoFolder;

class PhotoSelectorFolderClickListener implements AdapterView.OnItemClickListener {
    final PhotoSelectorActivity activity;

    PhotoSelectorFolderClickListener(PhotoSelectorActivity a) {
        super();
        this.activity = a;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        PhotoFolder folder = (PhotoFolder) adapterView.getItemAtPosition(position);
        // Walks every row so any earlier selection is cleared before the adapter redraws.
        for (int i = 0; i < adapterView.getCount(); i++) {
            PhotoFolder f = (PhotoFolder) adapterView.getItemAtPosition(i);
            if (i == position) {
                f.setSelected(true);
            } else {
                f.setSelected(false);
            }
        }
        this.activity.folderAdapter.notifyDataSetChanged();
        this.activity.titleText.setText(folder.getName());
        this.activity.folderNameText.setText(folder.getName());
        // The recent-photos entry is matched by its display name and loads recent photos; any
        // other name is loaded as an album with that name.
        if (folder.getName().equals("最近照片")) {
            this.activity.photoLoader.loadRecentPhotos();
        } else {
            this.activity.photoLoader.loadAlbum(folder.getName());
        }
        this.activity.folderPopup.dismiss();
    }
}
