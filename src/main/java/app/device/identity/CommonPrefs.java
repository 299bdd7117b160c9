/*
 * Provides one shared preferences store, named by getPrefsName, that the identity helpers read and
 * write through.
 */
package app.device.identity;

public class CommonPrefs extends PrefsBase{

    private static CommonPrefs instance;

    public CommonPrefs(){

    }

    @Override
    public String getPrefsName() {
        return "xm_common_module";
    }

    /**
     * The outer check skips locking once the instance exists, and the inner check keeps two
     * threads that both saw null from creating two.
     */
    public static CommonPrefs getInstance(){
        if(instance==null){
            synchronized (CommonPrefs.class){
                if(instance==null){
                    instance=new CommonPrefs();
                }
            }
        }
        return instance;
    }
}
