/*
 * Keeps one shared SafeMutableLiveData per string key: getOrCreate makes it on first request and
 * returns it afterwards, and remove drops it later on the UI thread.
 */
package app.livedata.cache

import com.privovan.tianqi.weather.livedata.SafeMutableLiveData
import app.ui.util.ViewUtils

object LiveDataCache {
    private var liveDataMap = HashMap<String, SafeMutableLiveData<*>>()
    fun remove(key:String){
        // The map is only changed on the UI thread
        ViewUtils.runOnUi{
            if(liveDataMap.containsKey(key)){
                liveDataMap.remove(key)
            }
        }
    }
    /**
     * Repeated calls with one key return the same instance.
     */
    fun <T:Any> getOrCreate(key:String):SafeMutableLiveData<T>{
        if(!liveDataMap.containsKey(key)){
            liveDataMap[key] = SafeMutableLiveData<T>()
        }
        return liveDataMap[key] as SafeMutableLiveData<T>
    }
}
