/*
 * File-system helpers rooted at a folder that defaults to external storage and can be moved with
 * setAppDir. getStoragePath builds folders under that root, while saveBitmap writes to any path it
 * is given and makes the parent folders first.
 */
package com.brinelin.library.common;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {
	public static final String rootDir = Environment.getExternalStorageDirectory().getPath();
	private static String appDir = rootDir;

	public static void setAppDir(String dir) {
		appDir = dir;
	}

	/** The folder dir under the app folder, made if missing, with a trailing separator */
	public static String getStoragePath(String dir) {
		File file = new File(appDir, dir);
		// The mkdirs result is ignored, so the path is returned even if the folder could not be
		// made.
		file.mkdirs();
		return file.getPath() + File.separator;
	}

	public static String getFileName(String path) {
		// With no separator, lastIndexOf gives -1 and the whole path is returned.
		return path.substring(path.lastIndexOf(File.separatorChar) + 1);
	}

	public static boolean exists(String path) {
		return path != null && new File(path).exists();
	}

	public static boolean saveBitmap(Bitmap bitmap, String path) {
		FileOutputStream out = null;
		try {
			new File(path).getParentFile().mkdirs();
			out = new FileOutputStream(path);
			// Always JPEG at quality 100, whatever the file extension.
			return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
		} catch (IOException e) {
			return false;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
				}
			}
		}
	}
}
