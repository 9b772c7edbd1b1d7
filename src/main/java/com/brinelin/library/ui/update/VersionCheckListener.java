/*
 * Receives the fetched version and whether the installed app is already current.
 */
package com.brinelin.library.ui.update;

import com.brinelin.library.model.AppVersionBean;

public interface VersionCheckListener {
	void onVersionChecked(AppVersionBean version, boolean isLatest);
}
