/*
 * Models a nested response that Gson parses. The outer object wraps DataBean, whose DataBeanTemp
 * carries a ConfigCollection of per-feature lists plus splash and pop settings. Any nested object
 * or list can be null when its key is absent, so readers must null-check each level. Initial
 * values apply only when a key is missing, because an explicit JSON null overwrites them.
 */
package com.privovan.tianqi.weather.net.bean

import com.google.gson.annotations.SerializedName

class ServerPollingBean {
    var ret = 0
    var msg = ""
    var data: DataBean? = null
    class DataBean {
        /**
         * Keeps -1 if the inner object has no code, separate from the outer ret.
         */
        var code = -1
        var msg = ""
        var data: DataBeanTemp? = null
    }

    class DataBeanTemp {
        var items: ConfigCollection? = null
        var splash_new: List<SplashNew>? = null
        var pop_new: List<PopNew>? = null
    }

    class SplashNew{
        /**
         * Numbers arrive as strings, so callers parse them, for example "300" becomes 300.
         */
        var max:String? = "10"
        var interval:String? = "300"
        var cpm:String? = "50000"
    }

    class PopNew {
        var max:String? = "10"
        var interval:String? = "300"
        var style:String? = "1"
    }

    /**
     * isEnable is true only for exactly "on", so null, "" or "ON" all count as off.
     */
    class ControlItemBean<T>  {
        @SerializedName("sw")
        var sw: String? = ""

        fun isEnable(): Boolean {
            return "on" == sw
        }

        @SerializedName("info")
        var info: List<T>? = null
    }

    class ConfigCollection {
        var default_doc: List<ControlBean.DefaultDocBean>? = null
        var adv_pop: List<ControlBean.AdvPopBean>? = null

        var ad_location: List<ControlBean.Ad_location>? = null
        var android_software_update: List<ControlBean.AndroidSoftwareUpdateBean>? = null
        var new_red: List<ControlBean.NewRed>? = null
        var app_audit: List<ControlBean.AppAuditBean>? = null
        var phone_control: List<ControlBean.Phone_Control>? = null
        var background_music: List<ControlBean.Background_Muisc>? = null
        var new_old_days: List<ControlBean.NewUserDaysBean>? = null
        var local_pop: List<ControlBean.LocalPopBean>? = null
        var quick_control: List<ControlBean.QuickControl>? = null
        var top_guide: List<ControlBean.Top_Guide>? = null
        var guide_widget: List<ControlBean.GuideWidget>? = null
        var top_ad: List<ControlBean.TopAd>? = null
        var adv_boot: List<ControlBean.AdvBootBean>? = null
        var hot_city: List<ControlBean.HotCityBean>? = null
        var new_adv_boot: List<ControlBean.NEW_ADV_BOOT>? = null
        var up_message: List<ControlBean.up_message>? = null
        var message_pop: List<ControlBean.message_pop>? = null
        var user_need: List<ControlBean.UserNeed>? = null
        var weather_unlock: List<ControlBean.WeatherUnlock>? = null
        var swtich_all: List<ControlBean.SwtichAllBean>? = null
    }


}
