/*
 * Picks device identifiers and filters out unusable ones. getStableDeviceId tries the cached
 * Android ID, then the system Android ID, then a persisted random fallback, and saves what it
 * fetches. getImei returns a cached or freshly read IMEI, but only on API 28 and below and only
 * when the phone-state permission is granted. isValidId and isNotRepetitive decide whether a value
 * is worth returning or caching. Every save goes through the CommonPrefs singleton with a
 * synchronous commit.
 */
package app.device.identity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 各种 ID 引入防护 以及各种缺省 ID 生成的处理
 */
public class DeviceIds {
    /**
     * These literal Android IDs are rejected by isValidId whatever their format. The contains call
     * scans the list linearly.
     */
    private static final List<String> KNOWN_BAD_IDS = new ArrayList<String>();

    static {
        KNOWN_BAD_IDS.add("9774d56d682e549c");
        KNOWN_BAD_IDS.add("0123456789abcdef");
        KNOWN_BAD_IDS.add("a5f5faddde9e9f02");
        KNOWN_BAD_IDS.add("8e17f7422b35fbea");
    }


    /**
     * Rejects empty or null input, the literal text "null" and any listed value. Anything else
     * passes, with no check of its length or characters.
     */
    public static boolean isValidId(String id){
        if(TextUtils.isEmpty(id) || "null".equals(id) || KNOWN_BAD_IDS.contains(id)){
            return false;
        }
        return true;
    }

    /**
     * 去除其中重复相邻字符后，剩余长度如果为1,则视为无效
     */
    public static boolean isNotRepetitive(String str){
        if(!TextUtils.isEmpty(str) && !"null".equals(str)){
            // Strings shorter than three characters fall through to false. The loop counts
            // adjacent equal pairs, and a string of one repeated character has length minus one
            // such pairs. For example, "0000" gives 3 of 3 and is rejected, while "0010" gives 1
            // of 3 and is accepted.
            if(str.length()>=3){
                int repeCounts=0;
                for(int index=0;index<str.length()-1;index++){
                    if(str.charAt(index)==str.charAt(index+1)){
                        repeCounts++;
                    }
                }
                return str.length()-1!=repeCounts;//长度不等于剩余长度，视为有效
            }
        }
        return false;
    }

    /**
     * 无 imei 时使用的设备标识：缓存值、androidId，最后为生成的备用 ID
     */
    public static String getStableDeviceId(Context context) {
        // A stored valid ID is returned first, so once saved the same value comes back on later
        // calls.
        String androidId = CommonPrefs.getInstance().getString3(TownDaoImpl.ANDROID_ID_KEY,"");
        if (isValidId(androidId)) {
            return androidId;
        }
        try {
            androidId = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            // The system value is saved before it is validated. If it then fails validation, the
            // fallback below overwrites the same key.
            DeviceIds.saveAndroidId(androidId);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (isValidId(androidId)) {
            return androidId;
        }
        // getOrCreateUid reuses its own stored UUID, so repeated failures keep returning one
        // value.
        androidId = getOrCreateUid();// androidId 仍不合法，则制作备用
        saveAndroidId(androidId);
        return TextUtils.isEmpty(androidId) ? "":androidId;
    }

    /**
     * Produces "sdk" followed by 32 hex digits, which is a random UUID with its four dashes
     * removed.
     */
    private static String generateUuidId() {
        return "sdk" + UUID.randomUUID().toString().replace("-", "");
    }

    private static String getOrCreateUid() {//创建后入库
        String uuId = CommonPrefs.getInstance().getString3(TownDaoImpl.DEVICE_UID_KEY,"");
        // Any non-empty stored value is reused without validation. Only when nothing is stored is
        // a new one generated and committed before it is returned.
        if (!TextUtils.isEmpty(uuId))
            return uuId;
        uuId = generateUuidId();
        CommonPrefs.getInstance().putStringSync(TownDaoImpl.DEVICE_UID_KEY,uuId);
        return uuId;
    }

    @SuppressLint("WrongConstant")
    public static String getImei(Context context) {
        // Above API 28 the method returns empty without touching the cache or the telephony
        // service.
        if(Build.VERSION.SDK_INT > 28){
            return "";
        }
        String imei = CommonPrefs.getInstance().getString3(TownDaoImpl.IME_KEY,"");
        // A cached IMEI is used only if it passes isNotRepetitive; otherwise the method asks the
        // system again.
        if(DeviceIds.isNotRepetitive(imei)){
            return imei;
        }
        try {
            // Without READ_PHONE_STATE, imei keeps the cached value, which already failed the
            // check, so the method ends by returning empty.
            if(ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED){
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                imei = telephonyManager.getDeviceId();
            }
            if(DeviceIds.isNotRepetitive(imei)){
                saveImei(imei);
                return imei;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * commit writes synchronously, so the value is stored before the caller continues.
     */
    public static void saveAndroidId(String androidId){
        CommonPrefs.getInstance().putStringSync(TownDaoImpl.ANDROID_ID_KEY,androidId);
    }

    public static void saveImei(String imei){
        CommonPrefs.getInstance().putStringSync(TownDaoImpl.IME_KEY,imei);
    }

}
