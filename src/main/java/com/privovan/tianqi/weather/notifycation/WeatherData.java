/*
 * Holds one weather snapshot as public string fields plus an integer status, filled either from a
 * JSON object or from a Parcel. The JSON constructor copies each key and keeps the whole object's
 * text in json. writeToParcel and the Parcel constructor move the same fourteen values, so the
 * object can pass between Android components.
 */
package com.privovan.tianqi.weather.notifycation;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import org.json.JSONObject;

/**
 * 天气数据
 */

public class WeatherData implements Parcelable {

    /**
     * Lets Android rebuild instances from a Parcel; createFromParcel defers to the Parcel
     * constructor, so both rely on the same field order.
     */
    public static final Creator<WeatherData> CREATOR = new Creator<WeatherData>() {
        @Override
        public WeatherData createFromParcel(Parcel in) {
            return new WeatherData(in);
        }

        @Override
        public WeatherData[] newArray(int size) {
            return new WeatherData[size];
        }
    };

    public String tc;
    public String wtid;//图标的id
    public String wt;
    public String tcr;//温度区间
    public String aqi;//质量指数
    public String aqiLevel;//质量等级
    public String fct;//天气预报
    public String wtPic;//天气图标地址
    public String wtStatusPic;//弹窗图标
    public String aqiColor;//aqi颜色
    public int dataStatus;//状态
    public String regionname;//位置
    public String json;
    public String aqiPic;

    public WeatherData() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order differs from the declaration order and must match the Parcel constructor
        // read for read: a field added or moved here without the same change there shifts every
        // later value.
        dest.writeString(tc);
        dest.writeString(wtid);
        dest.writeString(wt);
        dest.writeString(tcr);
        dest.writeString(aqi);
        dest.writeString(aqiLevel);
        dest.writeString(fct);
        dest.writeString(regionname);
        dest.writeString(json);
        dest.writeString(aqiColor);
        dest.writeString(aqiPic);
        dest.writeString(wtPic);
        dest.writeString(wtStatusPic);
        dest.writeInt(dataStatus);
    }

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    public WeatherData(JSONObject json, String city) {
        // optString gives an empty string for a missing key, so these fields are not null, though
        // the city fallback below can be.
        tc = json.optString("tc");
        wtid = json.optString("wtid");
        wt = json.optString("wt");
        tcr = json.optString("tcr");
        aqi = json.optString("aqi");
        aqiLevel = json.optString("aqiLevel");
        fct = json.optString("fct");
        regionname = json.optString("regionname");
        // optString turns a JSON null into the text "null", so both that and an empty value fall
        // back to the caller's city.
        if (TextUtils.isEmpty(regionname) || "null".equals(regionname)) {
            regionname = city;
        }
        aqiColor = json.optString("aqiColor");
        aqiPic = json.optString("aqiPic");
        wtPic = json.optString("wtPic");
        wtStatusPic = json.optString("wtStatusPic");
        dataStatus = json.optInt("dataStatus");
        this.json = json.toString();
    }

    public WeatherData(Parcel in) {
        tc = in.readString();
        wtid = in.readString();
        wt = in.readString();
        tcr = in.readString();
        aqi = in.readString();
        aqiLevel = in.readString();
        fct = in.readString();
        regionname = in.readString();
        json = in.readString();
        aqiColor = in.readString();
        aqiPic = in.readString();
        wtPic = in.readString();
        wtStatusPic = in.readString();
        dataStatus = in.readInt();
    }

}
