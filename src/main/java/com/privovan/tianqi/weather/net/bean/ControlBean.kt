package com.privovan.tianqi.weather.net.bean

/**
 * Item types of the server control config (see ServerPollingBean.ConfigCollection). Types whose
 * fields no caller reads yet are empty.
 */
class ControlBean {

    class DefaultDocBean

    class AdvPopBean

    class Ad_location

    /**
     * update2v is the version name ("2.1.0"); update_type "2" forces the update and "3" hides it;
     * remind_days is the wait between optional reminders.
     */
    class AndroidSoftwareUpdateBean {
        var update2v: String = ""
        var update_type: String = ""
        var remind_days: String = ""
        var url: String = ""
        var file_md5: String = ""
    }

    class NewRed

    class AppAuditBean

    class Phone_Control

    class Background_Muisc

    // value: how many days after install a user still counts as new
    class NewUserDaysBean {
        var value: String = ""
    }

    class LocalPopBean

    class QuickControl

    class Top_Guide

    class GuideWidget

    class TopAd

    class AdvBootBean

    /**
     * code may be empty for a province entry.
     */
    class HotCityBean(var code: String = "", var title: String = "")

    class NEW_ADV_BOOT

    class up_message

    class message_pop

    class UserNeed

    class WeatherUnlock

    // infostream: switch of the news stream
    class SwtichAllBean {
        var infostream: String = ""
    }
}
