/*
 * Static Android UI shortcuts: toasts, activity launches with extras, a shared loading dialog,
 * confirm and custom dialogs, popups, keyboard hiding, contact picking, image sharing and EditText
 * edits. Launch overloads that take extras all go through createIntent, and each showDialog
 * overload builds its dialog with the matching createDialog overload and then shows it. The
 * loading dialog lives in one static field, so showLoading and dismissLoading act on whichever
 * dialog was opened last; BaseTask calls dismissLoading before it delivers each result.
 */
package com.brinelin.library.common;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Parcelable;
import android.provider.ContactsContract;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.brinelin.library.StringIds;
import com.brinelin.library.adapter.SingleChoiceAdapter;
import com.brinelin.library.callback.ItemViewCallback;
import com.brinelin.library.widget.ConfirmDialog;
import com.brinelin.library.widget.ListPopup;
import com.brinelin.library.widget.OnDateTimeSelectListener;
import com.brinelin.library.widget.WheelPickerDialog;

import java.io.File;
import java.io.Serializable;
import java.util.Arrays;

public class ActivityHelper {
	/**
	 * Only one loading dialog exists at a time, and it holds the Context it was built with until
	 * dismissLoading clears the field.
	 */
	private static ProgressDialog loadingDialog;

	public static void showToast(Context context, CharSequence text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	public static void showToast(Context context, int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}

	public static void showToast(Context context, View view, int duration) {
		// A view can have only one parent, so it is first detached from any previous one, which
		// lets the same view be passed again for a later toast.
		if (view.getParent() instanceof ViewGroup) {
			((ViewGroup) view.getParent()).removeView(view);
		}
		Toast toast = new Toast(context);
		toast.setView(view);
		toast.setDuration(duration);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	/**
	 * Pairs keys[i] with values[i], so values must be at least as long as keys. A value that is
	 * neither Parcelable nor Serializable throws ClassCastException, and a null value goes in as a
	 * null Serializable extra.
	 */
	private static Intent createIntent(Context context, Class<?> cls, String[] keys, Object[] values) {
		Intent intent = new Intent(context, cls);
		for (int i = 0; i < keys.length; i++) {
			if (values[i] instanceof Parcelable) {
				intent.putExtra(keys[i], (Parcelable) values[i]);
			} else {
				intent.putExtra(keys[i], (Serializable) values[i]);
			}
		}
		return intent;
	}

	public static void startActivity(Context context, Class<?> cls) {
		context.startActivity(new Intent(context, cls));
	}

	/**
	 * The single value is wrapped in one-element arrays so it gets the same
	 * Parcelable-or-Serializable choice as the array overload.
	 */
	public static void startActivity(Context context, Class<?> cls, String key, Object value) {
		context.startActivity(createIntent(context, cls, new String[] {key}, new Object[] {value}));
	}

	public static void startActivity(Context context, Class<?> cls, String[] keys, Serializable[] values) {
		context.startActivity(createIntent(context, cls, keys, values));
	}

	public static void startActivity(Activity activity, Class<?> cls, int requestCode) {
		activity.startActivityForResult(new Intent(activity, cls), requestCode);
	}

	public static void startActivity(Activity activity, Class<?> cls, String key, Object value, int requestCode) {
		activity.startActivityForResult(createIntent(activity, cls, new String[] {key}, new Object[] {value}),
				requestCode);
	}

	public static void showLoading(Context context) {
		showLoading(context, context.getString(StringIds.app_loading));
	}

	public static void showLoading(Context context, int resId) {
		showLoading(context, context.getString(resId));
	}

	public static void showLoading(Context context, CharSequence message) {
		// Closing any previous dialog first keeps a second call from leaving a dialog on screen
		// that no field points to.
		dismissLoading();
		// No dialog is shown for an activity that is already finishing, and the field stays null
		// from dismissLoading.
		if (context instanceof Activity && ((Activity) context).isFinishing()) {
			return;
		}
		loadingDialog = new ProgressDialog(context);
		loadingDialog.setMessage(message);
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.show();
	}

	public static void dismissLoading() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			// Any exception from dismiss is swallowed and the field is cleared either way, so a
			// repeated call does nothing.
			try {
				loadingDialog.dismiss();
			} catch (Exception e) {
			}
		}
		loadingDialog = null;
	}

	/** Null listeners only close the dialog; empty texts keep the layout's labels */
	public static ConfirmDialog createDialog(Context context, String title, CharSequence content,
			View.OnClickListener leftListener, String leftText, View.OnClickListener rightListener, String rightText) {
		return new ConfirmDialog(context, title, content, leftListener, leftText, rightListener, rightText);
	}

	public static ConfirmDialog createDialog(Context context, String title, CharSequence content,
			View.OnClickListener leftListener, View.OnClickListener rightListener) {
		return createDialog(context, title, content, leftListener, null, rightListener, null);
	}

	/**
	 * Single-button form: the left listener and text are null, okListener and okText go to the
	 * right button, and cancelable decides whether the back key closes the dialog.
	 */
	public static ConfirmDialog createDialog(Context context, String title, CharSequence content,
			View.OnClickListener okListener, String okText, boolean cancelable) {
		ConfirmDialog dialog = createDialog(context, title, content, null, null, okListener, okText);
		dialog.setCancelable(cancelable);
		return dialog;
	}

	/**
	 * Dialog for a custom view: the window spans the full width, wraps its content height and sits
	 * where gravity puts it, for example at the bottom with Gravity.BOTTOM.
	 */
	public static Dialog createDialog(Context context, View view, int style, int gravity) {
		Dialog dialog = new Dialog(context, style);
		dialog.setContentView(view);
		dialog.getWindow().setGravity(gravity);
		dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		return dialog;
	}

	public static ConfirmDialog showDialog(Context context, String title, CharSequence content,
			View.OnClickListener leftListener, String leftText, View.OnClickListener rightListener, String rightText) {
		ConfirmDialog dialog = createDialog(context, title, content, leftListener, leftText, rightListener, rightText);
		dialog.show();
		return dialog;
	}

	public static ConfirmDialog showDialog(Context context, String title, CharSequence content,
			View.OnClickListener leftListener, View.OnClickListener rightListener) {
		return showDialog(context, title, content, leftListener, null, rightListener, null);
	}

	public static ConfirmDialog showDialog(Context context, String title, CharSequence content,
			View.OnClickListener okListener, String okText, boolean cancelable) {
		ConfirmDialog dialog = createDialog(context, title, content, okListener, okText, cancelable);
		dialog.show();
		return dialog;
	}

	public static WheelPickerDialog createWheelDialog(Context context, boolean cancelable, String title,
			boolean cancelOnTouchOutside, OnDateTimeSelectListener listener) {
		WheelPickerDialog dialog = new WheelPickerDialog(context, title, listener);
		dialog.setCancelable(cancelable);
		dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
		return dialog;
	}

	public static ListPopup<String> createChoiceDialog(Context context, String[] items, ItemViewCallback<String> listener,
			String selected) {
		return new ListPopup<String>(context, new SingleChoiceAdapter<String>(context, Arrays.asList(items)), listener,
				selected);
	}

	/** Focusable, closed by a touch outside */
	public static PopupWindow createPopupWindow(View contentView) {
		PopupWindow popup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popup.setBackgroundDrawable(new ColorDrawable(0));
		popup.setOutsideTouchable(true);
		return popup;
	}

	public static ListView createListView(Context context) {
		ListView listView = new ListView(context);
		// A cache color hint of 0 stops the list from painting a solid color behind its rows while
		// it scrolls over a non-default background.
		listView.setCacheColorHint(0);
		return listView;
	}

	public static void hideSoftInput(Activity activity) {
		// The keyboard is hidden through the focused view's window token, so with no focused view
		// nothing is done.
		View focus = activity.getCurrentFocus();
		if (focus != null) {
			((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(focus.getWindowToken(), 0);
		}
	}

	/**
	 * Opens the system contact picker, and the chosen contact's URI arrives in onActivityResult
	 * under requestCode.
	 */
	public static void pickContact(Activity activity, int requestCode) {
		activity.startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI),
				requestCode);
	}

	public static void shareImage(Activity activity, String path) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("image/*");
		intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
		activity.startActivity(Intent.createChooser(intent, null));
	}

	public static void insertText(EditText edit, CharSequence text, int position) {
		edit.getText().insert(position, text);
	}

	/** Deletes count characters ending offsetFromEnd characters before the end */
	public static void deleteText(EditText edit, int count, int offsetFromEnd) {
		// Example: with a text length of 10, count 3 and offsetFromEnd 2, end is 8 and characters
		// 5 to 7 are deleted. A count of 20 clamps the start to 0, and an end of 0 or less deletes
		// nothing.
		int end = edit.getText().length() - offsetFromEnd;
		if (end > 0) {
			edit.getText().delete(Math.max(0, end - count), end);
		}
	}
}
