/*
 * Wraps the app's default SharedPreferences file behind a lazily created process-wide instance,
 * plus named files opened on demand. Generic getValue/putValues dispatch on the boxed class of
 * each key's type or value to pick the matching typed getter or putter. Login user and passport
 * strings are stored after TripleDesUtils and Base64 encoding, and read back by reversing both
 * steps. A separate history file maps encoded user names to save-time millis, which
 * getHistoryUsers turns into a most-recent-first list. Writes use commit, so their boolean results
 * reflect whether the write was persisted.
 */
package com.brinelin.library.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;
import android.util.Base64;

import com.brinelin.library.control.AppInfo;
import com.brinelin.library.control.Constants;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PreferenceHelper{

    private SharedPreferences prefs;
    /**
     * Holds the single shared helper; the Context given on the first getInstance call is kept for
     * the instance's whole life.
     */
    private static PreferenceHelper instance;
    /**
     * Opened lazily by saveHistoryUser or getHistoryUsers and reused afterwards.
     */
    private SharedPreferences historyPrefs;
    private Context context;

    private PreferenceHelper() {}

    private PreferenceHelper(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences(Constants.PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Later calls ignore their context argument once the instance exists.
     */
    public static PreferenceHelper getInstance(Context context) {
        if (instance == null) {
            instance = new PreferenceHelper(context);
        }
        return instance;
    }

    /**
     * Reads each key with the typed getter matching types[i], defaulting to defaultValues[i] when
     * defaults are given, otherwise null, 0 or false. Returns null if prefs, keys or types is null
     * or any key or type entry is null; keys of unsupported types are left out of the map.
     */
    private Map<String, Comparable<?>> buildValueMap(SharedPreferences prefs, String[] keys,
            Class<?>[] types, Comparable<?>... defaultValues) {

        Map<String, Comparable<?>> values = null;

        if (keys != null && prefs != null && types != null) {
            values = new HashMap<String, Comparable<?>>();

            for (int i = 0; i < keys.length; i++) {
                if (keys[i] != null && types[i] != null) {
                    if (types[i] == String.class) {
                        String stringValue =
                                defaultValues != null && defaultValues.length > 0 ? (String)defaultValues[i]
                                        : null;
                        values.put(keys[i], prefs.getString(keys[i], stringValue));
                    } else if (types[i] == Integer.class) {
                        int intValue =
                                defaultValues != null && defaultValues.length > 0 ? (Integer)defaultValues[i]
                                        : 0;
                        values.put(keys[i], prefs.getInt(keys[i], intValue));
                    } else if (types[i] == Long.class) {
                        long longValue =
                                defaultValues != null && defaultValues.length > 0 ? (Long)defaultValues[i]
                                        : 0;
                        values.put(keys[i], prefs.getLong(keys[i], longValue));
                    } else if (types[i] == Boolean.class) {
                        boolean booleanValue =
                                defaultValues != null && defaultValues.length > 0 ? (Boolean)defaultValues[i]
                                        : false;
                        values.put(keys[i], prefs.getBoolean(keys[i], booleanValue));
                    } else if (types[i] == Float.class) {
                        float floatValue =
                                defaultValues != null && defaultValues.length > 0 ? (Float)defaultValues[i]
                                        : 0;
                        values.put(keys[i], prefs.getFloat(keys[i], floatValue));
                    }
                } else {
                    return null;
                }
            }
        }

        return values;
    }

    public SharedPreferences getPreferences(String name) {
        return getPreferences(name, 0);
    }

    public SharedPreferences getPreferences(String name, int mode) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }

        return context.getSharedPreferences(name, mode);
    }

    /**
     * Reads one key from the default file, e.g. getValue("count", Integer.class, 5) yields the
     * stored int or 5.
     */
    public <T> T getValue(String key, Class<T> type, Comparable<?>... defaultValues) {
        return (T)buildValueMap(prefs, new String[] {
            key
        }, new Class<?>[] {
            type
        }, defaultValues).get(key);
    }

    /**
     * The context parameter is not used; keys are removed from the named file, and nothing is
     * written unless the file has entries and at least one key is given.
     */
    public void removeKeys(Context context, String preferenceName, String... keys) {
        SharedPreferences prefs = getPreferences(preferenceName, 0);

        Set<String> allKeys = prefs.getAll().keySet();

        if (allKeys != null && allKeys.size() > 0 && !(keys == null || keys.length == 0)) {

            int length = keys.length;
            Editor editor = prefs.edit();

            for (int i = 0; i < length; i++) {
                // Only keys that exist in the file are removed, so names that are absent are
                // skipped.
                for (String key : allKeys) {
                    if (key.equals(keys[i])) {
                        editor.remove(key);
                    }
                }
            }

            editor.commit();
        }
    }

    /**
     * Writes each value with the putter for its exact boxed class; values of other classes are
     * skipped. A null key or value returns before commit, discarding every put from the same call.
     */
    public void putValues(SharedPreferences prefs, String[] keys, Object[] values) {
        if (prefs != null && keys != null && values != null) {
            Editor editor = prefs.edit();
            for (int i = 0; i < keys.length; i++) {
                if (keys[i] != null && values[i] != null) {
                    if (values[i].getClass() == String.class) {
                        editor.putString(keys[i], values[i].toString());
                    } else if (values[i].getClass() == Integer.class) {
                        editor.putInt(keys[i], (Integer)values[i]);
                    } else if (values[i].getClass() == Long.class) {
                        editor.putLong(keys[i], (Long)values[i]);
                    } else if (values[i].getClass() == Boolean.class) {
                        editor.putBoolean(keys[i], (Boolean)values[i]);
                    } else if (values[i].getClass() == Float.class) {
                        editor.putFloat(keys[i], (Float)values[i]);
                    }
                } else {
                    return;
                }
            }
            editor.commit();
        }
    }

    public void putValue(String key, Object value) {
        putValues(prefs, new String[] {
            key
        }, new Object[] {
            value
        });
    }

    public boolean isVersionChanged() {
        // True when the stored VERSION_NAME, default "", differs from AppInfo's version name
        // ignoring case.
        return getVersionName().equalsIgnoreCase(AppInfo.getVersionName(context)) ? Boolean.FALSE : Boolean.TRUE;
    }

    public boolean saveString(String key, String value) {
        Editor edit = prefs.edit();
        edit.putString(key, value);
        return edit.commit();
    }

    public boolean saveBoolean(String key, boolean value) {
        Editor edit = prefs.edit();
        edit.putBoolean(key, value);
        return edit.commit();
    }



    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public String getVersionName() {
        return prefs.getString("VERSION_NAME", "");
    }

    public String getString(String key) {
        return prefs.getString(key, null);
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    /**
     * Reverses saveLoginUser: Base64 decode, TripleDesUtils.decrypt, then UTF-8; any failure
     * yields "".
     */
    public String getLoginUser() {
        String user = getString("user_login", "");
        if (!TextUtils.isEmpty(user)) {
            try {
                user = new String(TripleDesUtils
                        .decrypt(Base64.decode(user.getBytes("UTF-8"), Base64.DEFAULT)), "UTF-8");
            } catch (Exception e) {
                user = "";
            }
        }
        return user;
    }

    /**
     * Returns false if encoding throws, including for a null user, since the exception is
     * swallowed.
     */
    public boolean saveLoginUser(String user) {
        boolean flag = false;
        try {
            user = new String(Base64.encode(TripleDesUtils.encrypt(user.getBytes("UTF-8")), Base64.DEFAULT),
                    "UTF-8");
            Editor edit = prefs.edit();
            edit.putString("user_login", user);
            flag = edit.commit();
        } catch (Exception e) {}

        return flag;
    }

    /**
     * Empty or null values are stored as given, without encryption.
     */
    public boolean saveEncrypted(String key, String value) {
        boolean flag = false;
        try {
            Editor edit = prefs.edit();
            edit.putString(key, !TextUtils.isEmpty(value) ? TripleDesUtils.encryptToBase64(value) : value);
            flag = edit.commit();
        } catch (Exception e) {}

        return flag;
    }

    /**
     * On a failed decrypt the default is returned only if it is non-empty; otherwise the raw
     * stored string comes back unchanged.
     */
    public String getEncrypted(String key, String defValue) {
        String value = getString(key, defValue);
        if (!TextUtils.isEmpty(value)) {
            try {
                value = TripleDesUtils.decryptFromBase64(value);
            } catch (Exception e) {
                if (!TextUtils.isEmpty(defValue)) {
                    value = defValue;
                }
            }
        }

        return value;
    }

    /**
     * Clears by storing "", which getLoginUser treats as no user without attempting decryption.
     */
    public boolean clearLoginUser() {
        Editor edit = prefs.edit();
        edit.putString("user_login", "");
        return edit.commit();
    }

    public boolean savePassport(String passport) {

        boolean flag = false;
        try {
            // An empty passport skips encoding, so savePassport("") clears the same way
            // clearPassport does.
            if (!TextUtils.isEmpty(passport)) {
                passport = new String(Base64.encode(TripleDesUtils.encrypt(passport.getBytes("UTF-8")),
                        Base64.DEFAULT), "UTF-8");
            }
            Editor edit = prefs.edit();
            edit.putString("passport", passport);
            flag = edit.commit();
        } catch (Exception e) {}
        return flag;
    }

    public String getPassport() {
        String passport = getString("passport", "");
        if (!TextUtils.isEmpty(passport)) {
            try {
                passport =
                        new String(TripleDesUtils
                                .decrypt(Base64.decode(passport.getBytes("UTF-8"), Base64.DEFAULT)),
                                "UTF-8");
            } catch (Exception e) {
                passport = "";
            }
        }
        return passport;
    }

    /**
     * The encoded user name is the key and the current millis is the value, so the time kept is
     * that of the latest save under that key.
     */
    public boolean saveHistoryUser(String user) {
        boolean flag = false;
        try {
            if (historyPrefs == null) {
                historyPrefs = getPreferences("sharedprefrence_history_user");
            }
            Editor edit = historyPrefs.edit();
            edit.putString(TripleDesUtils.encryptToBase64(user), String.valueOf(System.currentTimeMillis()));
            flag = edit.commit();
        } catch (Exception e) {}

        return flag;
    }

    public boolean clearPassport() {
        Editor edit = prefs.edit();
        edit.putString("passport", "");
        return edit.commit();
    }

    /**
     * Returns an empty list when the history file is empty or opening it throws, and null when no
     * stored name could be decoded.
     */
    public List<String> getHistoryUsers() {

        try {
            if (historyPrefs == null) {
                historyPrefs = getPreferences("sharedprefrence_history_user");
            }

            Map<String, ?> allHistory = historyPrefs.getAll();

            if (CollectionUtils.isNotEmpty(allHistory)) {
                // 按照最后时间排序
                List<String> temp = new ArrayList<String>((Collection<String>)allHistory.values());

                // Ascending string sort then reverse gives newest first; string order matches
                // numeric order while all timestamps have the same digit count.
                Collections.sort(temp);
                Collections.reverse(temp);
                // 先按照最后时间
                Set<String> users = allHistory.keySet();
                Set<String> filteredUsers = null;
                try {
                    // For each time, the first user whose stored value equals it is decoded and
                    // added; the LinkedHashSet keeps insertion order and drops repeated names.
                    for (String time : temp) {
                        if (!TextUtils.isEmpty(time)) {
                            for (String user : users) {
                                String t = (String)allHistory.get(user);
                                if (!TextUtils.isEmpty(t) && TextUtils.equals(t, time)) {
                                    user = TripleDesUtils.decryptFromBase64(user);
                                    if (!TextUtils.isEmpty(user)) {
                                        if (filteredUsers == null) {
                                            filteredUsers = new LinkedHashSet<String>();
                                        }
                                        filteredUsers.add(user);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    LogUtils.e(e.getMessage(), e);
                }

                return CollectionUtils.isNotEmpty(filteredUsers) ? new ArrayList<String>(filteredUsers) : null;
            }
        } catch (Exception e) {
            LogUtils.e(e.getMessage(), e);
        }

        return new ArrayList<String>();
    }

}
