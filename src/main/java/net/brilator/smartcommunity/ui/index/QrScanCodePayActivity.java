/*
 * Camera screen that scans QR codes for payment. initViews prepares the camera manager, inactivity
 * timer and an animated scan line. onResume opens the camera at once if the preview surface still
 * exists, or else waits for surfaceCreated. initCamera maps the on-screen crop frame into camera
 * pixels and starts a ScanHandler. handleDecode beeps and vibrates, opens ScanPayActivity for
 * "merchant" codes or QRWebActivity for anything else, then restarts the preview. onPause stops
 * the handler and closes the camera, and onDestroy releases the timer and the beep player.
 */
package net.brilator.smartcommunity.ui.index;

import android.app.Service;
import android.content.res.AssetFileDescriptor;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brinelin.library.common.ActivityHelper;
import com.lidroid.xutils.ViewUtils;
import com.zbar.lib.camera.CameraManager;
import com.zbar.lib.decode.InactivityTimer;
import com.zbar.lib.decode.ScanHandler;

import java.io.IOException;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.ui.BaseActivity;
import net.brilator.smartcommunity.ui.rechargeablecard.QRWebActivity;
import net.brilator.smartcommunity.ui.rechargeablecard.ScanPayActivity;

public class QrScanCodePayActivity extends BaseActivity implements
		SurfaceHolder.Callback {

	/**
	 * Alias for this, used as the Context and owner in the camera and helper calls.
	 */
	QrScanCodePayActivity activity;
	/**
	 * Tracks whether the preview surface exists. It is set in surfaceCreated and cleared in
	 * surfaceDestroyed, so onResume knows which path to take.
	 */
	private boolean hasSurface;
	private InactivityTimer inactivityTimer;
	private MediaPlayer mediaPlayer;
	private boolean playBeepEnabled;
	private boolean vibrateEnabled;
    private ScanHandler captureHandler;
    /**
     * The four crop values are in camera pixels. They are computed in initCamera and exposed
     * through the public getters.
     */
    private int cropLeft = 0;
    private int cropTop = 0;
    private int cropWidth = 0;
    private int cropHeight = 0;
    private RelativeLayout captureContainer = null;
    private RelativeLayout cropLayout = null;
    /**
     * Becomes true only after the camera opens in initCamera.
     */
    private boolean cropped = false;

	boolean scanEnabled = true;

	/**
	 * One completion listener is shared by every beep player this activity creates.
	 */
	private final MediaPlayer.OnCompletionListener beepCompletionListener = new QrScanPlayerCompletionListener(this);

	@Override
	public void initViews() {
		setContentView(R.layout.activity_qr_scan);
		titleView.setText("扫码支付");
		setRightVisible(false);

		activity = this;
		ViewUtils.inject(this);
		CameraManager.initialize(activity);
		hasSurface = false;
		inactivityTimer = new InactivityTimer(activity);

        captureContainer=(RelativeLayout) findViewById(R.id.capture_containter);
        cropLayout = (RelativeLayout) findViewById(R.id.capture_crop_layout);
        ImageView mQrLineView = (ImageView) findViewById(R.id.capture_scan_line);
        // Moves the scan line from the top down to 90% of its parent's height with no horizontal
        // movement. Over 1500 ms it then reverses and repeats forever, because a count of -1 means
        // infinite.
        TranslateAnimation mAnimation=new TranslateAnimation(TranslateAnimation.ABSOLUTE,0f,TranslateAnimation.ABSOLUTE,0f,
                TranslateAnimation.RELATIVE_TO_PARENT,0f,TranslateAnimation.RELATIVE_TO_PARENT,0.9f);
        mAnimation.setDuration(1500);
        mAnimation.setRepeatCount(-1);
        mAnimation.setRepeatMode(Animation.REVERSE);
        mAnimation.setInterpolator(new LinearInterpolator());
        mQrLineView.setAnimation(mAnimation);
	}

	public boolean isCropped() {
        return cropped;
	}

	@Override
	public void onResume() {
		super.onResume();

		getWindow().setFormat(PixelFormat.TRANSLUCENT);// 透明

		SurfaceView surfaceView = (SurfaceView) findViewById(R.id.capture_preview);
		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		// The camera cannot open until a surface exists, so this branch decides when initCamera
		// runs.
		if (hasSurface) {
			// The activity was paused but not stopped, so the surface still
			// exists. Therefore
			// surfaceCreated() won't be called, so init the camera here.
			initCamera(surfaceHolder);
		} else {
			// Install the callback and wait for surfaceCreated() to init the
			// camera.
			surfaceHolder.addCallback(this);
			// Push buffers are needed for a camera preview on old Android versions and are ignored
			// on newer ones.
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}

		playBeepEnabled = true;
		// The beep is turned off when the ringer is silent or on vibrate. It is checked again on
		// every resume.
		AudioManager audioService = (AudioManager) activity
				.getSystemService(activity.AUDIO_SERVICE);
		if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			playBeepEnabled = false;
		}
		initBeepSound();
		// Vibration is turned back on at every resume whatever the ringer mode.
		vibrateEnabled = true;
	}

	@Override
	public void onPause() {
		super.onPause();

		// Decoding stops before the camera driver closes. The handler is nulled so that initCamera
		// builds a new one on the next resume.
		if (captureHandler != null) {
            captureHandler.quitSynchronously();
            captureHandler= null;
		}
		CameraManager.getInstance().closeDriver();
	}

	@Override
	public void onDestroy() {
		// The timer and player live until destroy, not pause, so they survive pause/resume cycles.
		inactivityTimer.shutdown();
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}

	/**
	 * Results starting with "merchant" go to ScanPayActivity with everything after the first 8
	 * characters, the length of "merchant", e.g. "merchantM001" gives "M001". Any other result is
	 * opened as a URL.
	 */
	public void handleDecode(String result) {
		{
		// Reports activity so that the inactivity timer starts counting again.
		inactivityTimer.onActivity();
		playBeepAndVibrate();
			if(result.startsWith("merchant")){
				ActivityHelper.startActivity(activity, ScanPayActivity.class, "merchantNum",result.substring(8));//商户编号
			}else{
				ActivityHelper.startActivity(activity, QRWebActivity.class, "url",result);
			}
		}
		
		

		// Restarts the preview so that another code can be scanned when the user comes back to
		// this screen.
		captureHandler.sendEmptyMessage(R.id.restart_preview);
	}

	private void initCamera(SurfaceHolder surfaceHolder) {
		try {
			CameraManager.getInstance().openDriver(surfaceHolder,this);
			Point point = CameraManager.getInstance().getCameraResolution();
			// Camera resolutions are reported in landscape while the screen is portrait, so x and
			// y are swapped. For example, a camera at 1920x1080 gives width 1080 and height 1920.
			int width = point.y;
			int height = point.x;
			// Scales the on-screen frame into camera pixels, multiplying before dividing to keep
			// integer precision. For example, a 720 px wide container with the frame's left at 180
			// gives x = 180*1080/720 = 270.
			int x = cropLayout.getLeft() * width / captureContainer.getWidth();
			int y = cropLayout.getTop() * height / captureContainer.getHeight();
			int cropWidth = cropLayout.getWidth() * width
					/ captureContainer.getWidth();
			int cropHeight = cropLayout.getHeight() * height
					/ captureContainer.getHeight();
			setCropLeft(x);
			setCropTop(y);
			setCropWidth(cropWidth);
			setCropHeight(cropHeight);
			setCropped(true);//相机打开成功
		} catch (IOException ioe) {
			return;
		} catch (RuntimeException e) {
			return;
		}
		// A handler is created only when none exists, so a resume with a live surface reuses no
		// stale handler after onPause has nulled it.
		if (captureHandler == null) {
            captureHandler = new ScanHandler(this);
		}
	}

	

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Opens the camera only on the first surfaceCreated since the last surfaceDestroyed.
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		hasSurface = false;
	}

	public Handler getCaptureHandler() {
		return captureHandler;
	}

    private void initBeepSound() {
        // The player is built once, and only while beeping is allowed. A resume in silent mode
        // skips it, and a later resume in normal mode creates it.
        if (playBeepEnabled && mediaPlayer == null) {
            // Play the beep on the music stream.
            activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(beepCompletionListener);

            AssetFileDescriptor file = getResources().openRawResourceFd(
                    R.raw.beep);
            try {
                mediaPlayer.setDataSource(file.getFileDescriptor(),
                        file.getStartOffset(), file.getLength());
                file.close();
                // The beep plays at half volume on both channels.
                mediaPlayer.setVolume(0.50f, 0.50f);
                mediaPlayer.prepare();
            } catch (IOException e) {
                // On failure the player is dropped, so playBeepAndVibrate plays no sound.
                mediaPlayer = null;
            }
        }
    }

	/**
	 * 当完成一个条码的扫描后，扫描的声音将响，同时手机震动
	 */
	private void playBeepAndVibrate() {
		if (playBeepEnabled && mediaPlayer != null) {
			mediaPlayer.start();
		}
		if (vibrateEnabled) {
			Vibrator vibrator = (Vibrator) activity
					.getSystemService(Service.VIBRATOR_SERVICE);
			// A single 200 ms vibration.
			vibrator.vibrate(200L);
		}
	}

    public int getCropLeft() {
        return cropLeft;
    }

    public void setCropLeft(int cropLeft) {
        this.cropLeft = cropLeft;
    }

    public int getCropTop() {
        return cropTop;
    }

    public void setCropTop(int cropTop) {
        this.cropTop = cropTop;
    }

    public int getCropWidth() {
        return cropWidth;
    }

    public void setCropWidth(int cropWidth) {
        this.cropWidth = cropWidth;
    }

    public int getCropHeight() {
        return cropHeight;
    }

    public void setCropHeight(int cropHeight) {
        this.cropHeight = cropHeight;
    }

    public void setCropped(boolean cropped) {
        this.cropped = cropped;
    }
}
