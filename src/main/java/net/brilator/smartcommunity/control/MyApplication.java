/*
 * Keeps app-wide state behind static accessors that all reach the instance registered with
 * AppManager. Session values are cached in fields and written through to PreferenceHelper, and
 * getters fall back to preferences when a field is null or empty. onCreate fixes the startup
 * order: debug flags, server URLs, JPush and file setup, loading saved session values, analytics,
 * then creating the location client and listener before starting location and a version check.
 * AppLocationListener feeds city and address back through setCity and setAddress, and clearSession
 * wipes login data from memory and storage.
 */
package net.brilator.smartcommunity.control;

import android.app.Service;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mobstat.StatService;
import com.brinelin.library.common.FileUtils;
import com.brinelin.library.common.PreferenceHelper;
import com.brinelin.library.control.AppManager;
import com.brinelin.library.control.BaseApplication;
import com.brinelin.library.control.Constants;
import com.brinelin.library.ui.update.UpdateManager;
import com.lidroid.xutils.util.LogUtils;

import java.io.File;
import java.util.List;

import net.brilator.smartcommunity.http.ApiUrls;
import net.brilator.smartcommunity.http.ServerConfig;
import net.brilator.smartcommunity.model.AdverseInfo;
import net.brilator.smartcommunity.model.CommunityInfo;
import net.brilator.smartcommunity.model.PosterInfo;
import net.brilator.smartcommunity.model.RechargeableCard;

public class MyApplication extends BaseApplication {

    /**
     * Last address from AppLocationListener, mirrored encrypted under location_address so
     * getAddress can fall back to it.
     */
    private String address;
    /**
     * Last city from AppLocationListener, mirrored encrypted under location_city.
     */
    private String city;

    /**
     * Each setter writes these through to PreferenceHelper and each getter reads preferences when
     * the field is null or empty.
     */
    private String token;
    private String userId;
    private String userName;

    /**
     * Held in memory only and reset to null by clearSession.
     */
    private RechargeableCard rechargeableCard;
    /**
     * loadPreferences reads the ownerFlag and isFlag keys, but the setters here only change memory
     * and nothing in this class writes those keys.
     */
    private int ownerFlag;
    private int isFlag;

    public static void setOwnerFlag(int ownerFlag) {
        getInstance().ownerFlag = ownerFlag;
    }

    public static void setPosters(List<PosterInfo> posters) {
        getInstance().posters = posters;
    }

    /**
     * Does nothing, in memory or storage, when no MyApplication is registered with AppManager.
     */
    public static void setCity(String city) {
        MyApplication instance = getInstance();
        if (instance != null) {
            instance.city = city;
            PreferenceHelper.getInstance(instance).saveEncrypted("location_city", city);
        }
    }

    public static void setAdverse(AdverseInfo adverse) {
        getInstance().adverse = adverse;
    }

    public static void setAddress(String address) {
        MyApplication instance = getInstance();
        if (instance != null) {
            instance.address = address;

            PreferenceHelper.getInstance(instance).saveEncrypted("location_address", address);
        }
    }

    public static void setRechargeableCard(RechargeableCard rechargeableCard) {
        getInstance().rechargeableCard = rechargeableCard;
    }

    /**
     * Stored through savePassport, which is where getToken and loadPreferences read it back.
     */
    public static void setToken(String token) {
        MyApplication instance = getInstance();
        if (instance != null) {
            instance.token = token;

            PreferenceHelper.getInstance(instance).savePassport(token);
        }
    }

    public static void setCommunities(List<CommunityInfo> communities) {
        getInstance().communities = communities;
    }

    public static int getIsFlag() {
        return getInstance().isFlag;
    }

    /**
     * Saved as the login user; getUserTelephone returns this same value.
     */
    public static void setUserId(String userId) {
        MyApplication instance = getInstance();
        if (instance != null) {
            instance.userId = userId;

            PreferenceHelper.getInstance(instance).saveLoginUser(userId);
        }
    }

    /**
     * Casts whatever AppManager holds; the accessors that null-check the result do nothing or
     * return null when it is absent.
     */
    public static MyApplication getInstance() {
        return (MyApplication) AppManager.getInstance().getApplication();
    }

    public static void setIsFlag(int isFlag) {
        getInstance().isFlag = isFlag;
    }

    public static void setUserName(String userName) {
        MyApplication instance = getInstance();
        if (instance != null) {
            instance.userName = userName;

            PreferenceHelper.getInstance(instance).saveEncrypted("username", userName);
        }
    }

    /**
     * Returns the in-memory token and reads the saved passport only when the field is null or
     * empty; with no instance it returns null.
     */
    public static String getToken() {
        MyApplication instance = getInstance();
        String token = null;
        if (instance != null) {
            token = instance.token;
            if (TextUtils.isEmpty(token)) {
                token = PreferenceHelper.getInstance(instance).getPassport();
            }
        }
        return token;
    }

    /**
     * loadPreferences does not fill city, so the first call after a restart reads the encrypted
     * location_city entry, defaulting to an empty string.
     */
    public static String getCity() {
        MyApplication instance = getInstance();
        String city = null;
        if (instance != null) {
            city = instance.city;
            if (TextUtils.isEmpty(city)) {
                city = PreferenceHelper.getInstance(instance).getEncrypted("location_city", "");
            }
        }
        return city;
    }

    public static String getAddress() {
        MyApplication instance = getInstance();
        String address = null;
        if (instance != null) {
            address = instance.address;
            if (TextUtils.isEmpty(address)) {
                address = PreferenceHelper.getInstance(instance).getEncrypted("location_address", "");
            }
        }
        return address;
    }

    /**
     * Returns userId rather than a separate phone field, with the saved login user as fallback.
     */
    public static String getUserTelephone() {
        MyApplication instance = getInstance();
        String userId = null;
        if (instance != null) {
            userId = instance.userId;
            if (TextUtils.isEmpty(userId)) {
                userId = PreferenceHelper.getInstance(instance).getLoginUser();
            }
        }
        return userId;
    }

    public static String getUserName() {
        MyApplication instance = getInstance();
        String userName = null;
        if (instance != null) {
            userName = instance.userName;
            if (TextUtils.isEmpty(userName)) {
                userName = PreferenceHelper.getInstance(instance).getEncrypted("username", "");
            }
        }
        return userName;
    }

    public static List<CommunityInfo> getCommunities() {
        return getInstance().communities;
    }

    public static AdverseInfo getAdverse() {
        return getInstance().adverse;
    }

    public static RechargeableCard getRechargeableCard() {
        return getInstance().rechargeableCard;
    }

    /**
     * ownerFlag 0 counts as owner, which is also the default loadPreferences uses when no value is
     * stored; isFlagTwo tests for 2 instead.
     */
    public static boolean isOwner() {
        return getInstance().ownerFlag == 0;
    }

    public static boolean isFlagTwo() {
        return 2 == getInstance().ownerFlag;
    }

    public static int getOwnerFlag() {
        return getInstance().ownerFlag;
    }

    /**
     * Community, poster and advert data are public and memory only; clearSession leaves them and
     * they are lost with the process.
     */
    public List<CommunityInfo> communities;

    public Vibrator vibrator;

    /**
     * Created in onCreate and registered on the client by every startLocation call.
     */
    public AppLocationListener locationListener;

    private LocationClient locationClient;

    /**
     * A saved passport counts, so a user stays logged in across restarts until clearSession clears
     * it.
     */
    public static boolean isLoggedIn() {
        return !TextUtils.isEmpty(getToken());
    }

    public static void clearCurrentSession() {
        getInstance().clearSession();
    }

    public List<PosterInfo> posters;

    public AdverseInfo adverse;

    /**
     * Runs in onCreate so session fields start from saved values; city and address are left to
     * their getters' fallback.
     */
    private void loadPreferences() {
        PreferenceHelper preference = PreferenceHelper.getInstance(this);
        token = preference.getPassport();
        userId = preference.getLoginUser();
        userName = preference.getEncrypted("username", "");
        ownerFlag = preference.getInt("ownerFlag", 0);
        isFlag = preference.getInt("isFlag", 0);
    }

    /**
     * Leaves city, address, ownerFlag, isFlag and the community, poster and advert lists as they
     * are.
     */
    public void clearSession() {
        PreferenceHelper preference = PreferenceHelper.getInstance(getApplicationContext());

        this.token = null;
        this.userName = null;
        this.userId = null;
        this.rechargeableCard = null;

        preference.clearPassport();
        preference.clearLoginUser();
        // Community, building, room and address entries are reset to empty strings and the
        // counters to 0 rather than removed.
        preference.saveString("commID", "");
        preference.saveString("building_no", "");
        preference.saveString("room_no", "");
        preference.saveString("commName", "");
        preference.saveEncrypted("username", null);
        preference.putValue("memberCount", 0);
        preference.putValue("parkCardCount", 0);
        preference.saveString("UserAddress", "");
        preference.putValue("isRegflags", 0);
    }

    /**
     * Passes the BaiduMobAd_CHANNEL manifest meta-data entry to StatService; a missing or empty
     * entry leaves the channel unset, and a lookup failure is only logged.
     */
    private void initAnalytics() {

        StatService.setDebugOn(false);

        try {
            Bundle metaData = getPackageManager().getPackageInfo(getPackageName(), android.content.pm.PackageManager.GET_META_DATA).applicationInfo.metaData;
            String channel = "";
            if (metaData != null) {
                channel = metaData.getString("BaiduMobAd_CHANNEL");
            }
            if (!TextUtils.isEmpty(channel)) {
                StatService.setAppChannel(this, channel, true);
            }
        } catch (Exception e) {
            LogUtils.e(e.getMessage(), e);
        }
    }

    /**
     * Does nothing while locationClient is still null.
     */
    public void stopLocation() {
        if (locationClient != null) {
            locationClient.stop();
        }
    }

    /**
     * Needs locationClient and locationListener, both created in onCreate just before it is called
     * there; called earlier it throws on the null client.
     */
    public void startLocation() {
        locationClient.registerLocationListener(locationListener);

        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        // A 1000 ms scan span keeps requesting fixes; AppLocationListener calls stopLocation after
        // handling one.
        option.setScanSpan(1000);
        option.setAddrType("all");
        locationClient.setLocOption(option);

        LogUtils.i("Location Start");

        locationClient.start();
    }

    @Override
    public void onCreate() {
        // Assigned before super.onCreate(), so it is already false while the base class
        // initialises.
        Constants.isDebug = false;

        super.onCreate();

        // Precedence: a saved server_url preference, then the smartcommunity.server system
        // property, then the existing ServerConfig.baseUrl.
        ServerConfig.baseUrl = PreferenceHelper.getInstance(this).getString("server_url", System.getProperty("smartcommunity.server", ServerConfig.baseUrl));

        // Appends "owners/" to Constants.serverUrl, e.g. "base/" becomes "base/owners/".
        Constants.apiUrl = Constants.serverUrl + "owners/";

        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);

        FileUtils.setAppDir(FileUtils.rootDir + File.separator + "smartCommuntiy");

        loadPreferences();
        initAnalytics();

        // Client and listener must exist before startLocation runs below.
        locationClient = new LocationClient(getApplicationContext());
        locationListener = new AppLocationListener(this);
        vibrator = (Vibrator) getApplicationContext().getSystemService(Service.VIBRATOR_SERVICE);
        startLocation();
        // VersionUpdateCallback builds the request body for this check and parses the reply.
        UpdateManager.check(ApiUrls.appPublicInfoUrl, new VersionUpdateCallback(this));
    }

}
