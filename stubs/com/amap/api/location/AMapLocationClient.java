// Stand-in for the AMap location SDK's AMapLocationClient (closed SDK): reports a configured position instead of locating the device.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * The position comes from the system property {@code weather.location}, read at each
 * startLocation:
 * <ul>
 * <li>unset: the test city, Dongcheng district of Beijing (lng 116.416, lat 39.928);</li>
 * <li>{@code "lng,lat,province,city,district"}: that place; the names may be left off, and a
 * missing or empty name is reported empty;</li>
 * <li>{@code "none"}, or a value whose lng/lat are not numbers: an error result (errorCode not 0,
 * errorInfo saying why).</li>
 * </ul>
 * startLocation delivers one result on the main looper to the listener set at that time; a
 * stopLocation before then cancels it.
 */
public class AMapLocationClient {
    private static final String LOCATION_PROPERTY = "weather.location";

    private static final String DEFAULT_LOCATION = "116.416,39.928,北京市,北京市,东城区";
    private static final int ERROR_LOCATION_UNAVAILABLE = 1;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable delivery = this::deliver;
    private AMapLocationClientOption option;
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        handler.removeCallbacks(delivery);
        handler.post(delivery);
    }

    public void stopLocation() {
        handler.removeCallbacks(delivery);
    }

    private void deliver() {
        AMapLocationListener target = listener;
        if (target != null) {
            target.onLocationChanged(configuredLocation());
        }
    }

    private static AMapLocation configuredLocation() {
        String setting = System.getProperty(LOCATION_PROPERTY);
        if (setting == null || setting.trim().isEmpty()) {
            setting = DEFAULT_LOCATION;
        }
        if ("none".equalsIgnoreCase(setting.trim())) {
            return error("no location available (" + LOCATION_PROPERTY + "=none)");
        }
        String[] parts = setting.split(",", -1);
        double longitude;
        double latitude;
        try {
            longitude = Double.parseDouble(parts[0].trim());
            latitude = Double.parseDouble(parts.length > 1 ? parts[1].trim() : "");
        } catch (NumberFormatException e) {
            return error("bad " + LOCATION_PROPERTY + " value: " + setting);
        }
        String province = part(parts, 2);
        String city = part(parts, 3);
        String district = part(parts, 4);
        String country = CoordinateConverter.isAMapDataAvailable(latitude, longitude) ? "中国" : "";
        // A municipality's city repeats its province, e.g. 北京市 北京市 东城区 gives 北京市东城区.
        String address = province + (city.equals(province) ? "" : city) + district;
        return new AMapLocation(longitude, latitude, country, province, city, district, "", address, 0, "");
    }

    private static String part(String[] parts, int index) {
        return parts.length > index ? parts[index].trim() : "";
    }

    private static AMapLocation error(String info) {
        return new AMapLocation(0.0, 0.0, "", "", "", "", "", "", ERROR_LOCATION_UNAVAILABLE, info);
    }
}
