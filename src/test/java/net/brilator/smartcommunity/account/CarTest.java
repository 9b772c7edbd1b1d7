/*
 * Tests the car screens and the library photo picker. Areas covered: the car list with detail and
 * delete, adding a car with two photos, add-form checks and photo preview, owner lookup by plate,
 * parking payment records, and the selector's folders, limit and preview. A test content provider
 * registered under the media store authority supplies the photos the selector lists.
 */
package net.brilator.smartcommunity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.AdapterView;
import android.widget.ListView;

import com.brinelin.library.ViewIds;
import com.brinelin.library.ui.photo.PhotoPreviewActivity;
import com.brinelin.library.ui.photo.PhotoSelectorActivity;
import com.brinelin.library.widget.pullRefresh.PullToRefreshListView;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.model.Car;
import net.brilator.smartcommunity.ui.account.AddCarActivity;
import net.brilator.smartcommunity.ui.account.CarDetailActivity;
import net.brilator.smartcommunity.ui.account.MyCarActivity;
import net.brilator.smartcommunity.ui.account.PaymentRecordActivity;
import net.brilator.smartcommunity.ui.account.QueryCarOwnerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CarTest extends AccountBase {

	/** The device's media store: path and folder of each photo. */
	public static class Media extends ContentProvider {
		/**
		 * Rows are {path, folder}, newest first. The list is static so that photos() and the tests
		 * can reach what the provider serves.
		 */
		static final List<String[]> photos = new ArrayList<>();

		public boolean onCreate() {
			return true;
		}

		public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
			// Rows are added as stored, so they line up only when the caller asks for the path
			// column and then the folder column. With selection args, only photos whose folder
			// equals the first arg are returned; without them, all are.
			MatrixCursor c = new MatrixCursor(columns);
			for (String[] p : photos) {
				if (args == null || args[0].equals(p[1])) {
					c.addRow(p);
				}
			}
			return c;
		}

		public String getType(Uri uri) {
			return null;
		}

		/**
		 * Writes do nothing: insert returns null and delete and update return 0.
		 */
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		public int delete(Uri uri, String where, String[] args) {
			return 0;
		}

		public int update(Uri uri, ContentValues values, String where, String[] args) {
			return 0;
		}
	}

	/**
	 * Takes folder and file name pairs. Each file is written into the cache directory with content
	 * naming it, then the provider is registered under the media store authority.
	 */
	static void photos(String... folderAndName) throws Exception {
		Media.photos.clear();
		for (int i = 0; i < folderAndName.length; i += 2) {
			File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), folderAndName[i + 1]);
			Files.write(f.toPath(), ("photo " + f.getName()).getBytes());
			// Inserting at the front makes the last pair the newest: p1, p2, p3 given in that
			// order are stored as p3, p2, p1.
			Media.photos.add(0, new String[] {f.getPath(), folderAndName[i]});
		}
		Robolectric.buildContentProvider(Media.class).create(MediaStore.AUTHORITY);
	}

	static ListView list(Activity a) {
		return ((PullToRefreshListView) a.findViewById(R.id.pull_refreshView)).getRefreshableView();
	}

	static int find(AdapterView<?> lv, String plate) {
		for (int i = 0; i < lv.getCount(); i++) {
			if (lv.getItemAtPosition(i) instanceof Car && plate.equals(((Car) lv.getItemAtPosition(i)).plateNumber)) {
				return i;
			}
		}
		return -1;
	}

	/** Picks the newest photo in the selector the screen opened with the given view. */
	static void pickPhoto(Activity a, int view) {
		click(a, view);
		Intent pick = next();
		Activity selector = open(pick);
		// In the all-photos grid, cell 0 is not a photo (three photos give four cells), so cell 1
		// is the newest photo.
		row((AdapterView<?>) selector.findViewById(ViewIds.gv_photos_ar), 1).findViewById(ViewIds.cb_photo_lpsi).performClick();
		// The selection reaches the screen as the selector's result.
		back(selector, pick, a);
	}

	@Test
	public void myCarsDetailAndDelete() {
		login(ME);
		Activity cars = open(in(MyCarActivity.class));
		run(1500);
		ListView lv = list(cars);
		// The row text is the car's color and type joined by a space.
		assertEquals("黑色 越野车", text(row(lv, find(lv, "京B10101")), R.id.tv_my_car_content));
		tap(lv, find(lv, "京B10101"));
		Activity detail = open(next());
		assertEquals(CarDetailActivity.class, detail.getClass());
		assertEquals("京B10101", text(detail.getWindow().getDecorView(), R.id.tv_car_number));
		assertEquals("黑色", text(detail.getWindow().getDecorView(), R.id.tv_car_color));
		// A car without a purchase time shows the placeholder string.
		assertEquals("暂无", text(detail.getWindow().getDecorView(), R.id.tv_buy_time));

		// The long press opens a delete confirmation; ok() confirms it and runs the clock.
		press(lv, find(lv, "京B10102"));
		ok();
		assertEquals(cars.getString(R.string.delete_success), toast());
		assertEquals(-1, find(lv, "京B10102"));
		// choiceMode opens the same list for picking. The deleted car is gone from the freshly
		// loaded list, and a tap returns the tapped car as the result.
		Activity choose = open(in(MyCarActivity.class).putExtra("choiceMode", true));
		run(1500);
		assertEquals(-1, find(list(choose), "京B10102"));
		tap(list(choose), find(list(choose), "京B10101"));
		assertEquals("京B10101", ((Car) shadowOf(choose).getResultIntent().getParcelableExtra("choiceCarItem")).plateNumber);
	}

	@Test
	public void addCarWithPhotos() throws Exception {
		login(ME);
		// One Camera photo gives the selector a newest photo to pick for both the car image and
		// the license image.
		photos("Camera", "car.jpg");
		Activity cars = open(in(MyCarActivity.class));
		run(1500);
		click(cars, R.id.btn_add_car);
		Intent started = next();
		Activity add = open(started);
		set(add, R.id.et_car_number, "京B10199");
		set(add, R.id.et_car_type, "轿车");
		set(add, R.id.et_car_color, "蓝色");
		pickPhoto(add, R.id.im_choice_photo);
		pickPhoto(add, R.id.im_choice_license_photo);
		// Save is followed by 3000 ms in all before the success toast is checked.
		click(add, R.id.btn_save);
		run(1500);
		assertEquals(add.getString(R.string.car_add_success), toast());
		// The returned result makes the list reload, where the new car must carry its type and
		// both photo URLs.
		back(add, started, cars);
		Car car = (Car) list(cars).getItemAtPosition(find(list(cars), "京B10199"));
		assertEquals("轿车", car.carType);
		assertFalse(car.carPhotoUrl.isEmpty());
		assertFalse(car.drivingLicenseUrl.isEmpty());
	}

	@Test
	public void addCarChecksAnswersAndPhotoPreview() throws Exception {
		login(ME);
		photos("Camera", "car.jpg");
		Activity add = open(in(AddCarActivity.class));
		click(add, R.id.btn_save);
		assertEquals(add.getString(R.string.car_no_is_null), toast());
		set(add, R.id.et_car_number, "京B10101");
		// A plate this user already has is refused with the server's message, and the form stays
		// open.
		click(add, R.id.btn_save);
		assertEquals("该车辆已添加", toast());
		assertFalse(add.isFinishing());
		// With no active network, save is refused before anything is sent.
		shadowOf(add.getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(null);
		click(add, R.id.btn_save);
		assertEquals(add.getString(R.string.rechargeable_network), toast());

		pickPhoto(add, R.id.im_choice_photo);
		// The chosen photo's path is kept as the image view's tag.
		assertTrue(((String) add.findViewById(R.id.im_choice_photo).getTag()).endsWith("car.jpg"));
		// Clicking an image that holds a photo opens the preview instead of the selector. Its
		// right title button removes the photo, and handing back the result clears the tag.
		click(add, R.id.im_choice_photo);
		Intent started = next();
		Activity preview = open(started);
		assertEquals(PhotoPreviewActivity.class, preview.getClass());
		click(preview, ViewIds.im_title_right);
		back(preview, started, add);
		assertNull(add.findViewById(R.id.im_choice_photo).getTag());
	}

	@Test
	public void carOwnerLookup() {
		login(ME);
		Activity q = open(in(QueryCarOwnerActivity.class));
		click(q, R.id.btn_search);
		assertEquals(q.getString(R.string.car_input_is_null), toast());
		set(q, R.id.et_search, "京Z00000");
		click(q, R.id.btn_search);
		// An unknown plate gives the not-found message.
		assertEquals("没有您要找的车辆", toast());
		set(q, R.id.et_search, "京B10101");
		click(q, R.id.btn_search);
		ListView lv = (ListView) q.findViewById(R.id.lv);
		assertEquals("王五", text(row(lv, 0), R.id.txt_name));
		// Tapping the owner row starts a dial intent for the owner's number, here the seed user's
		// own.
		tap(lv, 0);
		Intent dial = next();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:" + ME, dial.getDataString());
	}

	@Test
	public void parkingPaymentRecords() {
		login(ME);
		// Records are filtered by the plate in the intent: the first car has one record, shown
		// with its plate and type text, and the second has none.
		Activity a = open(in(PaymentRecordActivity.class).putExtra("plateNumber", "京B10101"));
		run(1500);
		assertEquals(1, list(a).getCount());
		assertEquals("京B10101", text(row(list(a), 0), R.id.tv_detail));
		assertEquals("2月", text(row(list(a), 0), R.id.tv_type));
		Activity other = open(in(PaymentRecordActivity.class).putExtra("plateNumber", "京B10102"));
		run(1500);
		assertEquals(0, list(other).getCount());
	}

	@Test
	public void photoSelectorFoldersLimitAndPreview() throws Exception {
		// Three photos in two folders, stored newest first as p3, p2, p1.
		photos("Camera", "p1.jpg", "Camera", "p2.jpg", "WeiXin", "p3.jpg");
		Intent started = in(PhotoSelectorActivity.class).putExtra("choiceMaxLimit", 1);
		Activity selector = open(started);
		AdapterView<?> grid = (AdapterView<?>) selector.findViewById(ViewIds.gv_photos_ar);
		// The all-photos grid has one cell more than there are photos.
		assertEquals(4, grid.getCount());
		click(selector, ViewIds.tv_album_ar);
		ListView folders = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(ViewIds.id_list_dir);
		// The folder popup lists three entries. Entry 2 is Camera, which then titles the screen
		// and narrows the grid to its two photos.
		assertEquals(3, folders.getCount());
		tap(folders, 2);
		assertEquals("Camera", text(selector.getWindow().getDecorView(), ViewIds.tv_title));
		assertEquals(2, grid.getCount());
		// With choiceMaxLimit 1, the first tap selects p2, the newest in Camera, and the second is
		// refused with the limit toast.
		row(grid, 0).findViewById(ViewIds.cb_photo_lpsi).performClick();
		row(grid, 1).findViewById(ViewIds.cb_photo_lpsi).performClick();
		assertEquals(selector.getString(com.brinelin.library.StringIds.photo_limit_tips, 1), toast());
		// Preview returns the selection at once as the photos list in the result.
		click(selector, ViewIds.tv_preview_ar);
		ArrayList<String> picked = shadowOf(selector).getResultIntent().getStringArrayListExtra("photos");
		assertEquals(1, picked.size());
		assertTrue(picked.get(0).endsWith("p2.jpg"));

		// Media.photos.get(0) is p3, so the preview gets two paths.
		picked.add(Media.photos.get(0)[0]);
		Activity preview = open(in(PhotoPreviewActivity.class).putExtra("photos", picked).putExtra("editMode", true));
		assertEquals("1/2", text(preview.getWindow().getDecorView(), ViewIds.tv_title));
		// In edit mode the right title button removes the shown photo, taking the counter from 1/2
		// to 1/1. Going back returns OK with the one remaining path.
		click(preview, ViewIds.im_title_right);
		assertEquals("1/1", text(preview.getWindow().getDecorView(), ViewIds.tv_title));
		click(preview, ViewIds.tv_title_back);
		assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());
		assertEquals(1, shadowOf(preview).getResultIntent().getStringArrayListExtra("photos").size());
	}
}
