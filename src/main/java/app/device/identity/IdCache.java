/*
 * Stores and reads the OAID and AAID strings in the shared CommonPrefs store. Writes commit
 * synchronously, and reads return empty when nothing is stored.
 */
package app.device.identity;

public class IdCache {
    public static void saveOaid(String oaid) {
        CommonPrefs.getInstance().putStringSync(TownDaoImpl.OAID_KEY, oaid);
    }

    public static void saveAaid(String aaid) {
        CommonPrefs.getInstance().putStringSync(TownDaoImpl.AAID_KEY, aaid);
    }

    public static String getAaid() {
        return CommonPrefs.getInstance().getString3(TownDaoImpl.AAID_KEY,"");
    }

    public static String getOaid(){
        return CommonPrefs.getInstance().getString3(TownDaoImpl.OAID_KEY,"");
    }
}
