// Stands in for xUtils 2's PreferencesCookieStore: a cookie store kept in SharedPreferences.
package com.lidroid.xutils.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Date;
import java.util.List;

import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.BasicCookieStore;

public class PreferencesCookieStore implements CookieStore {
	private final SharedPreferences prefs;
	private final BasicCookieStore store = new BasicCookieStore();

	public PreferencesCookieStore(Context context) {
		prefs = context.getSharedPreferences("CookiePrefsFile", Context.MODE_PRIVATE);
		// Each stored value is read as a Base64 serialized Cookie; xUtils stores hex-encoded
		// SerializableCookie entries plus a names list, so data it wrote fails here and is only
		// logged.
		for (Object value : prefs.getAll().values()) {
			try {
				store.addCookie((Cookie) new ObjectInputStream(new ByteArrayInputStream(
						Base64.decode(value.toString(), Base64.NO_WRAP))).readObject());
			} catch (Exception e) {
				LogUtils.e(e.getMessage(), e);
			}
		}
	}

	@Override
	public synchronized void addCookie(Cookie cookie) {
		store.addCookie(cookie);
		save();
	}

	@Override
	public List<Cookie> getCookies() {
		return store.getCookies();
	}

	@Override
	public synchronized boolean clearExpired(Date date) {
		boolean cleared = store.clearExpired(date);
		if (cleared) save();
		return cleared;
	}

	@Override
	public synchronized void clear() {
		store.clear();
		save();
	}

	private void save() {
		SharedPreferences.Editor editor = prefs.edit().clear();
		for (Cookie cookie : store.getCookies()) {
			try {
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				ObjectOutputStream out = new ObjectOutputStream(bytes);
				out.writeObject(cookie);
				out.close();
				editor.putString(cookie.getName() + "@" + cookie.getDomain() + cookie.getPath(),
						Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP));
			} catch (IOException e) {
				LogUtils.e(e.getMessage(), e);
			}
		}
		editor.commit();
	}
}
