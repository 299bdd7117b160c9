/*
 * Holds constant preference key names, including those for the AAID, OAID, IMEI, fallback device
 * UUID and Android ID.
 */
package app.device.identity;

/**
 * SharedPreferences 键名
 */
public class TownDaoImpl {

    public static final String AAID_KEY = "key_aaid";
    public static final String OAID_KEY = "key_oaid";
    public static final String IME_KEY = "key_ime";
    public static final String DEVICE_UID_KEY = "key_device_uid";
    public static final String ANDROID_ID_KEY = "key_android_id";
    public static final String SRC_QID_CACHE_KEY = "key_src_qid_cache";
}
