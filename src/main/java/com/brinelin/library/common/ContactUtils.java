/*
 * Helpers for Android content results and number boxing. formatFloat rounds a float through a
 * Locale.US NumberFormat. The two unboxing helpers map null to zero. getContactInfo reads the
 * contact row at a picker-returned Uri, then looks up that contact's first non-empty phone number
 * in a second query, and getContactPhone keeps only that number. getDataPath reads the MediaStore
 * DATA column for a media Uri. Each query method catches and logs every exception, so callers see
 * null instead of an exception.
 */
package com.brinelin.library.common;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.lidroid.xutils.util.LogUtils;

import java.text.NumberFormat;
import java.util.Locale;

public class ContactUtils {



    /**
     * 保留点小数
     */
    public static float formatFloat(float value, int len) {
        float result = 0;
        try {
            // Locale.US fixes '.' as the decimal separator so Float.parseFloat can read the result
            // regardless of device locale.
            NumberFormat nf = NumberFormat.getNumberInstance(Locale.US);
            // Without this, 1234.57 would format as "1,234.57", which parseFloat rejects.
            nf.setGroupingUsed(false);
            nf.setMaximumFractionDigits(len);
            result = Float.parseFloat(nf.format(value));
        } catch (Exception e) {
            LogUtils.e(e.getMessage(), e);
        }

        return result;
    }

    public static int toInt(Integer value) {
        if (value == null) {
            return 0;
        }
        return value.intValue();
    }

    public static long toLong(Long value) {
        if (value == null) {
            return 0;
        }
        return value.longValue();
    }

    public static String getContactPhone(Context mContext, Uri uri) {

        String[] info = getContactInfo(mContext, uri);

        // Yields null both when the lookup failed and when the contact has no usable number.
        return info != null && info.length > 1 ? info[1] : null;
    }

    /**
     * 读取系统联系人页面返回的联系人姓名和电话号码
     * @param uri 返回数据
     */
    public static String[] getContactInfo(Context mContext, Uri uri) {
        Cursor contactData = null;
        try {
            ContentResolver resolver = mContext.getContentResolver();
            contactData = resolver.query(uri, null, null, null, null);
            String[] info = null;

            if (null != contactData && contactData.getCount() != 0) {

                contactData.moveToFirst(); // 移到第一行
                int hasNumber =
                        contactData.getInt(contactData
                                .getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                info = new String[2];
                if (hasNumber > 0) {
                    String contactId =
                            contactData.getString(contactData
                                    .getColumnIndex(ContactsContract.Contacts._ID));
                    // 取得联系人名字
                    String contact = contactData.getString(contactData
                            .getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                    info[0] = contact;
                    // 取得电话号码
                    Cursor phone = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                            null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?", new String[] {
                                contactId
                            }, null);
                    // Walks the contact's phone rows in cursor order, skipping empty numbers and
                    // stopping at the first non-empty one; if all are empty, info[1] stays null.
                    if (phone.moveToFirst()) {
                        while (!phone.isAfterLast()) {

                            String number =
                                    phone.getString(phone
                                            .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));

                            if (TextUtils.isEmpty(number)) {
                                phone.moveToNext();
                            } else {
                                info[1] = number;
                                break;
                            }
                        }
                    }
                    if (!phone.isClosed()) {
                        phone.close();
                    }
                }

                if (!contactData.isClosed()) {
                    contactData.close();
                }
            }
            return info;
        } catch (Exception e) {
            LogUtils.e(e.getMessage(), e);
        } finally {
            // Also covers the exception path; the isClosed check skips a second close when the
            // success path already closed the cursor.
            if (contactData != null && !contactData.isClosed()) {
                contactData.close();
            }
        }
        return null;

    }

    /**
     * Returns the file path from the first row of the DATA column, or null if the query or read
     * throws.
     */
    public static String getDataPath(Context context, Uri data) {
        String path = null;
        Cursor cursor = null;
        try {
            ContentResolver cr = context.getContentResolver();
            cursor = cr.query(data, new String[] {
                MediaStore.Images.Media.DATA
            }, null, null, null);
            cursor.moveToNext();
            path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            if (!cursor.isClosed()) {
                cursor.close();
            }
        } catch (Exception e) {
            LogUtils.e(e.getMessage(), e);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return path;
    }
}
