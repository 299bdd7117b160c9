/*
 * Gives subclasses typed get and put helpers over one private SharedPreferences file, whose name
 * each subclass returns from getPrefsName. The file is opened lazily on first use through the
 * context held by AppContextHolder and is then kept in a field. Objects are stored by Java
 * serialization, Base64-encoded into a string, and a null object reads back as null. Most writes
 * commit synchronously; putStringAsync uses apply.
 */
package app.device.identity;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import app.ui.support.AppContextHolder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public abstract class PrefsBase {

    private SharedPreferences prefs;
    public abstract String getPrefsName();
    public PrefsBase(){

    }

    /**
     * getPrefsName is read only on this first access. The context holder must already hold a
     * context by then.
     */
    private SharedPreferences getPrefs() {
        if(prefs ==null) {
            prefs = AppContextHolder.instance.getContext().getSharedPreferences(getPrefsName(), Context.MODE_PRIVATE);
        }
        return prefs;
    }

    /**
     * apply queues the disk write and returns at once, while reads through the same
     * SharedPreferences instance see the new value immediately.
     */
    public void putStringAsync(String key,String value){
        getPrefs().edit().putString(key,value).apply();
    }

    /**
     * Returns the result of commit, which is true when the value was written to storage.
     */
    public boolean putStringSync(String key,String value){
        return getPrefs().edit().putString(key,value).commit();
    }

    public String getString3(String key,String defaultVal){
        return getPrefs().getString(key,defaultVal);
    }



    public void putBoolean3(String key,Boolean b){
        getPrefs().edit().putBoolean(key,b).commit();
    }

    public boolean getBoolean3(String key,Boolean defaultVal){
        return getPrefs().getBoolean(key,defaultVal);
    }

    public void putLong3(String key,long value){
        getPrefs().edit().putLong(key,value).commit();
    }

    public long getLong3(String key,long defaultVal){
        return getPrefs().getLong(key,defaultVal);
    }

    public void putInt3(String key,int value){
        getPrefs().edit().putInt(key,value).commit();
    }

    public int getInt3(String key,int defaultVal){
        return getPrefs().getInt(key,defaultVal);
    }

    public <T> boolean putObject(String key, T object) {
        ObjectOutputStream objectOutputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        boolean result = true;
        try {
            SharedPreferences.Editor editor = getPrefs().edit();
            // A null object is stored as an empty string, which getObject maps back to null.
            if(object == null){
                editor.putString(key,"");
                editor.commit();
                return true;
            }
            byteArrayOutputStream = new ByteArrayOutputStream();
            objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            objectOutputStream.writeObject(object);
            // Base64.DEFAULT inserts line breaks into long output, and decoding with the same flag
            // accepts them.
            String productBase64 = new String(Base64.encode(
                    byteArrayOutputStream.toByteArray(), Base64.DEFAULT));
            editor.putString(key, productBase64);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
            // result becomes false only when serialization or encoding throws, for example when
            // the object is not Serializable.
            result = false;
        }
        finally {
            try{
                if(objectOutputStream != null) objectOutputStream.close();
                if(byteArrayOutputStream != null) byteArrayOutputStream.close();
            }catch(Exception e){
                e.printStackTrace();
            }
        }
        return result;
    }

    public <T> T getObject(String key) {
        ObjectInputStream objectInputStream = null;
        ByteArrayInputStream byteArrayInputStream = null;
        try {
            String object = getPrefs().getString(key, "");
            // An absent key and a stored null object both give the empty string and return null.
            if (object.length() == 0)
                return null;
            byte[] base64Bytes = Base64.decode(object, Base64.DEFAULT);
            byteArrayInputStream = new ByteArrayInputStream(base64Bytes);
            objectInputStream = new ObjectInputStream(byteArrayInputStream);
            // The cast is unchecked, so a type mismatch surfaces as a ClassCastException where the
            // caller assigns the result, not here.
            return (T) objectInputStream.readObject();
        } catch (Exception e) {
            // Corrupt Base64 or a stored class that cannot be deserialized is logged, and the
            // method returns null.
            e.printStackTrace();
        } finally{
            try{
                if(objectInputStream != null) objectInputStream.close();
                if(byteArrayInputStream != null) byteArrayInputStream.close();
            }catch(Exception e){
                e.printStackTrace();
            }
        }
        return null;
    }


}
