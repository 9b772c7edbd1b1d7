/*
 * Version and device details from the package manager and Build. When the package lookup fails, an
 * empty PackageInfo is used instead, so the version name becomes an empty string and the version
 * code 0.
 */
package com.brinelin.library.control;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

public class AppInfo {

	private static PackageInfo getPackageInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (Exception e) {
			return new PackageInfo();
		}
	}

	public static String getVersionName(Context context) {
		String name = getPackageInfo(context).versionName;
		return name != null ? name : "";
	}

	public static int getVersionCode(Context context) {
		return getPackageInfo(context).versionCode;
	}

	public static String getPhoneModel() {
		return Build.MODEL;
	}
}
