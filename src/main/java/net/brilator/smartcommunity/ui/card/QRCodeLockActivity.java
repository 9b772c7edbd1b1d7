/*
 * Shows the user's door-access QR code and door list, and uses screen brightness and a full-screen
 * surface for light-controlled opening. initViews raises window brightness to full after saving
 * the old value for onDestroy to restore, reads a LockCardInfo extra, and draws the same QR code
 * into five images, the third one larger. The door count picks the UI: with none, both the grid
 * and the single-door panel are hidden; with two or more, the grid is shown; with exactly one, the
 * panel shows that door's name and password. initTitleBar and drawWhiteScreen paint the surface
 * black or white, and connectBluetooth starts a LockCommandThread for a door number.
 */
package net.brilator.smartcommunity.ui.card;

import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinelin.library.common.BitmapScaler;
import com.brinelin.library.control.ActivityHandler;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.adapter.DoorListAdapter;
import net.brilator.smartcommunity.control.MyApplication;
import net.brilator.smartcommunity.model.DoorInfo;
import net.brilator.smartcommunity.model.LockCardInfo;
import net.brilator.smartcommunity.ui.BaseActivity;

/***************************************
 * 功能说明：扫码开锁/光控开门 
 ***************************************/
public class QRCodeLockActivity extends BaseActivity {
	@ViewInject(R.id.lay_qrcode)
	RelativeLayout qrLayout;

	@ViewInject(R.id.img_qrCode1)
	ImageView qrImage1;

	@ViewInject(R.id.img_qrCode2)
	ImageView qrImage2;
	
	@ViewInject(R.id.img_qrCode3)
	ImageView qrImage3;
	
	@ViewInject(R.id.img_qrCode4)
	ImageView qrImage4;
	
	@ViewInject(R.id.img_qrCode5)
	ImageView qrImage5;

	@ViewInject(R.id.lay_openDoor)
	LinearLayout openDoorLayout;

	@ViewInject(R.id.tv_name)
	TextView nameText;

	@ViewInject(R.id.tv_pwd)
	TextView pwdText;
	
	@ViewInject(R.id.gridView)
	GridView doorGrid;
	
	@ViewInject(R.id.tv_title_right)
	TextView titleRightText;
	
	@ViewInject(R.id.surface)
	SurfaceView surfaceView;
	
	SurfaceHolder surfaceHolder;
	
	ActivityHandler controller;
	
	/**
	 * Saved in initViews before brightness is forced to full, and written back in onDestroy.
	 */
	float originalBrightness;
	
	WindowManager.LayoutParams windowParams;
	
	/**
	 * Cleared in onPause.
	 */
	boolean active;
	
	DoorListAdapter doorAdapter;

	/**
	 * Set only when exactly one door exists; it fills the single-door panel.
	 */
	DoorInfo selectedDoor;  
	
	List<DoorInfo> doorInfos;

	/*------------------------------------实现的借口，Activity生命周期函数 --------------------------------------------*/
	@Override
	public void initViews() {
		setContentView(R.layout.activity_lock_qrcode);
		titleView.setText("光控、二维码扫码");
		// The right title starts hidden, but its click listener is attached anyway.
		titleRightText.setVisibility(View.GONE);
		titleRightText.setText("蓝牙");
		titleRightText.setOnClickListener(clickListener); 
		windowParams = getWindow().getAttributes();
		originalBrightness = windowParams.screenBrightness;
		// WindowManager.LayoutParams brightness runs from 0 to 1, so 1 is full brightness for this
		// window.
		windowParams.screenBrightness = 1;
		getWindow().setAttributes(windowParams);
		LockCardInfo lockCardInfo = (LockCardInfo) getIntent().getSerializableExtra("lockCardInfo");	
		int screenWidth = MyApplication.screenWidth;
		int quetLength = screenWidth /2;
		if (lockCardInfo != null) {
			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			// The int cast truncates: with a 1080-pixel width, largeQrSize is 432 and smallQrSize
			// is 308 (1080 / 3.5 = 308.57).
			largeQrSize = (int) (dm.widthPixels / 2.5);
			smallQrSize = (int) (dm.widthPixels / 3.5);
			// The QR images are drawn only when the code is non-empty; otherwise they keep their
			// layout contents.
			if (!TextUtils.isEmpty(lockCardInfo.qRCode)) {
				qrImage1.setImageBitmap(BitmapScaler.createQRCode(lockCardInfo.qRCode, smallQrSize, smallQrSize));
				qrImage2.setImageBitmap(BitmapScaler.createQRCode(lockCardInfo.qRCode, smallQrSize, smallQrSize));
				qrImage3.setImageBitmap(BitmapScaler.createQRCode(lockCardInfo.qRCode, largeQrSize, largeQrSize));
				qrImage4.setImageBitmap(BitmapScaler.createQRCode(lockCardInfo.qRCode, smallQrSize, smallQrSize));
				qrImage5.setImageBitmap(BitmapScaler.createQRCode(lockCardInfo.qRCode, smallQrSize, smallQrSize));
			}
			// doorInfos stays null when the extra is missing.
			doorInfos = lockCardInfo.doorInfos;
		}
		surfaceHolder = surfaceView.getHolder();
		openDoorLayout.setOnClickListener(clickListener);
		// With null or no doors, both views are hidden here, and neither branch below matches, so
		// they stay hidden.
		if (doorInfos == null || doorInfos.size() == 0) {
			doorGrid.setVisibility(View.GONE);
			openDoorLayout.setVisibility(View.GONE);
		}
		if (doorInfos != null && doorInfos.size() > 0) {
			// The adapter is only created when doors exist; otherwise setAdapter below receives
			// null.
			doorAdapter = new DoorListAdapter(this, doorInfos);
		}
		doorGrid.setAdapter(doorAdapter);
		doorGrid.setOnItemClickListener(new QRCodeLockItemClickListener(this));
		controller = new QRCodeLockHandler(this, this);
		//至少有两个门禁,显示列表
		if (doorInfos != null && doorInfos.size() >= 2) {
			doorGrid.setVisibility(View.VISIBLE);
			openDoorLayout.setVisibility(View.GONE); 
		}
		//只有一个门禁,点击编号一键开锁
		else if (doorInfos != null && doorInfos.size() == 1) {
			doorGrid.setVisibility(View.GONE);
			openDoorLayout.setVisibility(View.VISIBLE); 
			selectedDoor = doorInfos.get(0);
			nameText.setText(selectedDoor.gate_desc); 
			pwdText.setText(selectedDoor.gate_pwd);
			//判断是否有有效期
			// 当前是否在有效期内
			if(selectedDoor.gate_exp == 1 && selectedDoor.gate_flashcode != null 
					&& ! selectedDoor.gate_flashcode.equals("") && !selectedDoor.gate_flashcode.equals("null")) {
				openDoorLayout.setBackgroundResource(R.drawable.corner_round_yellow);
				handler = new Handler();
				handler.postDelayed(flashTask, 200);
			} else { 
				openDoorLayout.setBackgroundResource(R.drawable.corner_round_gray);
			}
		} 
	}

	private Handler handler;

	private int largeQrSize;

	private int smallQrSize;
	private Runnable flashTask = new QRCodeLockRunnable(this);

	public void initTitleBar() {
		// lockCanvas returns null while the surface is not ready, and the check skips drawing in
		// that case.
		Canvas canvas = surfaceHolder.lockCanvas(null);
		if (canvas != null) {
			// 将背景改成黑屏
			canvas.drawColor(Color.BLACK);
			// Each successful lockCanvas must be paired with unlockCanvasAndPost to show the frame
			// and release the canvas.
			surfaceHolder.unlockCanvasAndPost(canvas);
		}
	}
	// 将背景改成白屏
	public void drawWhiteScreen() {
		Canvas canvas = surfaceHolder.lockCanvas(null);
		if (canvas != null) {
			// 将背景改成白屏
			canvas.drawColor(Color.WHITE);
			surfaceHolder.unlockCanvasAndPost(canvas);
		}
	}
	
	//点击事件
	View.OnClickListener clickListener = new QRCodeLockClickListener(this);

	@Override
	protected void onDestroy() {
		surfaceView.destroyDrawingCache();
		// 恢复原来的屏幕亮度
		windowParams.screenBrightness = originalBrightness;
		getWindow().setAttributes(windowParams);
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		active = false;
		super.onPause();
	}

	/**
	 * Each call starts a new thread for the given door number.
	 */
	public void connectBluetooth(String number) {
		new LockCommandThread(this, number).start();
	}
}
