/*
 * Confirmation dialog with an optional title, scrollable content and two buttons. The constructor
 * only stores texts and listeners. onCreate later inflates the layout, sizes the window from the
 * screen width and wires up the views. A button with no listener of its own gets a
 * ConfirmDialogDismissListener, so clicking it just closes the dialog. After layout, each window
 * focus change picks the content gravity from its line count and notifies the focus listener when
 * one is set.
 */
package com.brinelin.library.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinelin.library.LayoutIds;
import com.brinelin.library.StyleIds;
import com.brinelin.library.ViewIds;
import com.brinelin.library.common.ScreenUtils;

/**
 * 确认对话框
 */
public class ConfirmDialog extends Dialog {
	/**
	 * 内容
	 */
	private CharSequence contentText = "";
	/**
	 * 上下文
	 */
	private Context context;
	/**
	 * 内容CONTENT_TV
	 */
	private TextView contentView;
	/**
	 * 左按钮事件
	 */
	private View.OnClickListener leftClickListener;
	/**
	 * 左按钮
	 */
	private Button leftButton;
	/**
	 * 左按钮文本
	 */
	private String leftText = "";
	/**
	 * 右按钮事件
	 */
	private View.OnClickListener rightClickListener;
	/**
	 * 对话框布局
	 */
	private LinearLayout buttonLayout;
	/**
	 * 附加视图
	 */
	private View extraView;
	/**
	 * 右按钮
	 */
	private Button rightButton;
	/**
	 * 右按钮文本
	 */
	private String rightText = "";
	/**
	 * 焦点监听
	 */
	private ConfirmDialogFocusListener focusListener;
	/**
	 * 单一按钮
	 */
	private boolean singleButton = false;
	/**
	 * 默认监听
	 */
	private View.OnClickListener defaultClickListener;
	/**
	 * 中间分割线
	 */
	private View dividerLine;
	/**
	 * 标题文本
	 */
	private String titleText = "";
	/**
	 * 标题
	 */
	private TextView titleView;

	/**
	 * 为true时，返回键同时交给宿主Activity处理
	 */
	private boolean backPressFinishesActivity;

	/**
	 * 构造函数(确认模式)
	 * 
	 * @param context
	 *            上下文
	 * @param title
	 *            标题
	 * @param content
	 *            提示信息
	 * @param onleft
	 *            左按钮(取消)监听
	 * @param textLeft
	 *            左按钮(取消)文本
	 * @param onright
	 *            右按钮(确定)监听
	 * @param textRight
	 *            右按钮(确定)文本
	 */
	public ConfirmDialog(Context context, String title, CharSequence content,
			View.OnClickListener onleft, String textLeft, View.OnClickListener onright,
			String textRight) {
		super(context, StyleIds.DialogStyle);

		// Only stores values here; no view exists yet, so all view work waits for onCreate.
		initFields(context, content, onleft, onright, textLeft, textRight,
				title);
	}

	private void initFields(Context context, CharSequence content,
			View.OnClickListener onleft, View.OnClickListener onright, String textLeft,
			String textRight, String title) {
		this.context = context;
		this.contentText = content;

		this.leftClickListener = onleft;
		this.rightClickListener = onright;

		this.leftText = textLeft;
		this.titleText = title;
		this.rightText = textRight;

		this.singleButton = this.isSingleButton();
	}

	public void setBackPressFinishesActivity(boolean backPressFinishesActivity) {
		this.backPressFinishesActivity = backPressFinishesActivity;
	}

	public boolean isSingleButton() {
		return singleButton;
	}

	@Override
	public void onBackPressed() {
		// The dialog's own back handling runs first. Only when the flag is set is the press also
		// forwarded to the context, and only if that context is an Activity.
		super.onBackPressed();

		if (this.backPressFinishesActivity) {
			Context context = this.context;
			if ((context instanceof Activity)) {
				((Activity) context).onBackPressed();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.dialog_confirm);

		this.buttonLayout = (LinearLayout) findViewById(ViewIds.ll_dialog);
		// The extra view goes in as child index 2 of this layout, so the layout needs at least two
		// existing children.
		if (this.extraView != null) {
			this.buttonLayout.addView(this.extraView, 2);
		}

		WindowManager.LayoutParams lp = getWindow().getAttributes();
		int windowWidth = ScreenUtils.getScreenWidth(this.context);
		// Integer math: the width is 4/5 of a screen exactly 720 wide and 85% of any other width,
		// e.g. 1080 gives 918.
		lp.width = (windowWidth == 720 ? windowWidth * 4 / 5
				: windowWidth * 85 / 100);
		// The minimum height is width × 618 / 1000, e.g. 918 gives 567.
		this.buttonLayout.setMinimumHeight(lp.width * 618 / 1000);
		getWindow().setAttributes(lp);
		// Fallback for buttons without a listener: it only dismisses the dialog.
		this.defaultClickListener = new ConfirmDialogDismissListener(this);
		this.dividerLine = findViewById(ViewIds.view_line);
		this.leftButton = ((Button) findViewById(ViewIds.btn_left));
		this.rightButton = ((Button) findViewById(ViewIds.btn_right));
		// With singleButton set, the divider and left button are hidden, so only the right button
		// remains.
		this.dividerLine.setVisibility(this.singleButton ? 8 : 0);
		this.leftButton.setVisibility(this.singleButton ? 8 : 0);
		this.contentView = ((TextView) findViewById(ViewIds.tv_content));
		// The same width × 618 product is divided by 2000 on 720-wide screens and by 3000
		// otherwise: 576 gives 177 and 918 gives 189. The max height caps the content at two
		// thirds of the screen height.
		this.contentView
				.setMinHeight(lp.width * 618 / (windowWidth == 720 ? 2000 : 3000));
		this.contentView.setMaxHeight(ScreenUtils.getScreenHeight(this.context) * 2 / 3);
		this.titleView = ((TextView) findViewById(ViewIds.tv_title));
		// An empty title or button text keeps whatever the layout already defines.
		if (!TextUtils.isEmpty(this.titleText)) {
			this.titleView.setText(this.titleText);
		}

		this.leftButton
				.setOnClickListener(this.leftClickListener == null ? this.defaultClickListener
						: this.leftClickListener);
		this.rightButton
				.setOnClickListener(this.rightClickListener == null ? this.defaultClickListener
						: this.rightClickListener);
		if (!TextUtils.isEmpty(this.leftText)) {
			this.leftButton.setText(this.leftText);
		}
		if (!TextUtils.isEmpty(this.rightText)) {
			this.rightButton.setText(this.rightText);
		}
		this.contentView.setText(this.contentText);
		// The scrolling movement method lets content taller than the max height scroll inside the
		// TextView.
		this.contentView.setMovementMethod(ScrollingMovementMethod
				.getInstance());
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// The line count is only known once the text has been laid out, so gravity is chosen here.
		// More than two lines are aligned left; one or two lines are centred.
		int lineCount = this.contentView.getLineCount();
		this.contentView.setGravity(lineCount > 2 ? Gravity.LEFT | Gravity.CENTER_VERTICAL : Gravity.CENTER);
		if (this.focusListener != null)
			this.focusListener.onFocusChanged(this);
	}
}
