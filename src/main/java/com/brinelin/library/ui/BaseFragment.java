package com.brinelin.library.ui;

import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {
	private String title;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/** Called by the host with news for the page; pages that care override it */
	public <T> void onEvent(T event) {
	}
}
