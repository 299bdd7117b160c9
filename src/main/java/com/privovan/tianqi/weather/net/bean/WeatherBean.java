/*
 * Holds one city's weather answer as plain fields with get and set pairs. Every String field
 * starts as "" and every list as a new empty ArrayList, so a bean made with the no-argument
 * constructor reads empty values instead of null. The single objects (location, homeDetail, falls,
 * and the nested weatherDetail and portTide) start null. The nested static classes split the
 * answer into hourly, daily, table, per-day prediction, life, warning, rainfall, tide and
 * nearby-place parts, and PredictionBean reuses several of them. Getters return the held object
 * itself and setters store what they are given without a copy or a check, so locationCode() is the
 * one method here that computes anything.
 */
package com.privovan.tianqi.weather.net.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Weather of one city. Written in Java because callers read the nested beans both as properties and
 * through getX() calls. time is in seconds, refreshTime in milliseconds.
 */
public class WeatherBean {
    /**
     * Feeds locationCode(), so changing it changes the key that identifies this place.
     */
    private String regioncode = "";
    private String regionname = "";
    private String citycode = "";
    /**
     * Coordinates are kept as strings and stay "" until set, so callers must test for blank before
     * using them.
     */
    private String latitude = "";
    private String longitude = "";
    private String tc = "";
    private String wt = "";
    private String wtid = "";
    private String wdir = "";
    private String ws = "";
    private String aqi = "";
    private String aqiLevel = "";
    private String typhoon = "";
    /**
     * A String, so a caller must parse it before doing any time arithmetic.
     */
    private String time = "";
    /**
     * Chooses which form locationCode() returns; false by default.
     */
    private boolean isLocation;
    /**
     * A primitive long, so it reads 0 until something sets it.
     */
    private long refreshTime;
    /**
     * Starts null; only a setter call fills it.
     */
    private Location location;
    /**
     * Unlike the lists below, homeDetail and falls start null, so readers need a null check before
     * going into them.
     */
    private HomeDetailBean homeDetail;
    private Fall falls;
    /**
     * Each list starts empty, but its setter can swap in any list, null included, so the empty
     * default is not guaranteed after a set.
     */
    private List<YbhsBean> ybhs = new ArrayList<>();
    private List<YbdsBean> ybds = new ArrayList<>();
    private List<WtablesNewBean> wtablesNew = new ArrayList<>();
    private List<PredictionBean> prediction = new ArrayList<>();
    private List<PortTideListBean> portTides = new ArrayList<>();
    private List<Warns> warns = new ArrayList<>();
    private List<LifesBean> lifesV2 = new ArrayList<>();
    private List<AroundWeather> ybdsAround = new ArrayList<>();

    /**
     * Key of the place this weather belongs to; the located city and a city added by hand never share
     * one, even with the same regioncode.
     */
    public String locationCode() {
        // Builds the key by string concatenation: with regioncode "110105", a located bean gives
        // "location_110105" and any other gives "110105". A null regioncode gives "location_null"
        // when located and plain null otherwise.
        return isLocation ? "location_" + regioncode : regioncode;
    }

    /**
     * Returns the stored value as it is, which is null if null was set.
     */
    public String getRegioncode() {
        return regioncode;
    }

    public void setRegioncode(String regioncode) {
        this.regioncode = regioncode;
    }

    public String getRegionname() {
        return regionname;
    }

    public void setRegionname(String regionname) {
        this.regionname = regionname;
    }

    public String getCitycode() {
        return citycode;
    }

    public void setCitycode(String citycode) {
        this.citycode = citycode;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getTc() {
        return tc;
    }

    public void setTc(String tc) {
        this.tc = tc;
    }

    public String getWt() {
        return wt;
    }

    public void setWt(String wt) {
        this.wt = wt;
    }

    public String getWtid() {
        return wtid;
    }

    public void setWtid(String wtid) {
        this.wtid = wtid;
    }

    public String getWdir() {
        return wdir;
    }

    public void setWdir(String wdir) {
        this.wdir = wdir;
    }

    public String getWs() {
        return ws;
    }

    public void setWs(String ws) {
        this.ws = ws;
    }

    public String getAqi() {
        return aqi;
    }

    public void setAqi(String aqi) {
        this.aqi = aqi;
    }

    public String getAqiLevel() {
        return aqiLevel;
    }

    public void setAqiLevel(String aqiLevel) {
        this.aqiLevel = aqiLevel;
    }

    public String getTyphoon() {
        return typhoon;
    }

    public void setTyphoon(String typhoon) {
        this.typhoon = typhoon;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * The boolean getter takes the field's own name, so both the flag and its getter are named
     * isLocation.
     */
    public boolean isLocation() {
        return isLocation;
    }

    /**
     * Overloads setLocation(Location) below; Java picks one by the argument's type, so a boolean
     * sets the flag and a Location object sets location.
     */
    public void setLocation(boolean isLocation) {
        this.isLocation = isLocation;
    }

    public long getRefreshTime() {
        return refreshTime;
    }

    public void setRefreshTime(long refreshTime) {
        this.refreshTime = refreshTime;
    }

    public Location getLocation() {
        return location;
    }

    /**
     * Stores the Location reference and leaves the isLocation flag as it was; the two setters are
     * independent.
     */
    public void setLocation(Location location) {
        this.location = location;
    }

    public HomeDetailBean getHomeDetail() {
        return homeDetail;
    }

    public void setHomeDetail(HomeDetailBean homeDetail) {
        this.homeDetail = homeDetail;
    }

    public Fall getFalls() {
        return falls;
    }

    public void setFalls(Fall falls) {
        this.falls = falls;
    }

    /**
     * Returns the bean's own list, so adding to or clearing the result changes this bean.
     */
    public List<YbhsBean> getYbhs() {
        return ybhs;
    }

    /**
     * Keeps the caller's list, not a copy, so later changes to that list show up here.
     */
    public void setYbhs(List<YbhsBean> ybhs) {
        this.ybhs = ybhs;
    }

    public List<YbdsBean> getYbds() {
        return ybds;
    }

    public void setYbds(List<YbdsBean> ybds) {
        this.ybds = ybds;
    }

    public List<WtablesNewBean> getWtablesNew() {
        return wtablesNew;
    }

    public void setWtablesNew(List<WtablesNewBean> wtablesNew) {
        this.wtablesNew = wtablesNew;
    }

    public List<PredictionBean> getPrediction() {
        return prediction;
    }

    public void setPrediction(List<PredictionBean> prediction) {
        this.prediction = prediction;
    }

    public List<PortTideListBean> getPortTides() {
        return portTides;
    }

    public void setPortTides(List<PortTideListBean> portTides) {
        this.portTides = portTides;
    }

    public List<Warns> getWarns() {
        return warns;
    }

    public void setWarns(List<Warns> warns) {
        this.warns = warns;
    }

    public List<LifesBean> getLifesV2() {
        return lifesV2;
    }

    public void setLifesV2(List<LifesBean> lifesV2) {
        this.lifesV2 = lifesV2;
    }

    public List<AroundWeather> getYbdsAround() {
        return ybdsAround;
    }

    public void setYbdsAround(List<AroundWeather> ybdsAround) {
        this.ybdsAround = ybdsAround;
    }

    /**
     * The current-day block; its descs list holds the same DescsBean type that PredictionBean
     * uses.
     */
    public static class HomeDetailBean {
        private String fct = "";
        private String tc = "";
        private String stc = "";
        private String wt = "";
        private String wtid = "";
        /**
         * Starts empty and is replaced as a whole by setDescs.
         */
        private List<DescsBean> descs = new ArrayList<>();

        public String getFct() {
            return fct;
        }

        public void setFct(String fct) {
            this.fct = fct;
        }

        public String getTc() {
            return tc;
        }

        public void setTc(String tc) {
            this.tc = tc;
        }

        public String getStc() {
            return stc;
        }

        public void setStc(String stc) {
            this.stc = stc;
        }

        public String getWt() {
            return wt;
        }

        public void setWt(String wt) {
            this.wt = wt;
        }

        public String getWtid() {
            return wtid;
        }

        public void setWtid(String wtid) {
            this.wtid = wtid;
        }

        public List<DescsBean> getDescs() {
            return descs;
        }

        public void setDescs(List<DescsBean> descs) {
            this.descs = descs;
        }
    }

    /**
     * A name and desc pair that both HomeDetailBean and PredictionBean hold lists of.
     */
    public static class DescsBean {
        private String name = "";
        private String desc = "";

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }

    /**
     * Pairs the sunrise and sunset strings with one detail object; the same type also fills the
     * ybhs list inside each PredictionBean.
     */
    public static class YbhsBean {
        private String sunrise = "";
        private String sunset = "";
        /**
         * Null until set, so callers must check it before reading the hour's fields.
         */
        private WeatherDetailBean weatherDetail;

        /**
         * One hour of the forecast; fct is the hour as "HH:mm", fctDate the day as "yyyy-MM-dd".
         */
        public static class WeatherDetailBean {
            /**
             * Kept apart from fct so that entries past midnight can still be told apart by day.
             */
            private String fctDate = "";
            private String fct = "";
            private String wtid = "";
            private String wt = "";
            private String tc = "";
            private String wdir = "";
            private String ws = "";

            public String getFctDate() {
                return fctDate;
            }

            public void setFctDate(String fctDate) {
                this.fctDate = fctDate;
            }

            public String getFct() {
                return fct;
            }

            public void setFct(String fct) {
                this.fct = fct;
            }

            public String getWtid() {
                return wtid;
            }

            public void setWtid(String wtid) {
                this.wtid = wtid;
            }

            public String getWt() {
                return wt;
            }

            public void setWt(String wt) {
                this.wt = wt;
            }

            public String getTc() {
                return tc;
            }

            public void setTc(String tc) {
                this.tc = tc;
            }

            public String getWdir() {
                return wdir;
            }

            public void setWdir(String wdir) {
                this.wdir = wdir;
            }

            public String getWs() {
                return ws;
            }

            public void setWs(String ws) {
                this.ws = ws;
            }
        }

        public String getSunrise() {
            return sunrise;
        }

        public void setSunrise(String sunrise) {
            this.sunrise = sunrise;
        }

        public String getSunset() {
            return sunset;
        }

        public void setSunset(String sunset) {
            this.sunset = sunset;
        }

        public WeatherDetailBean getWeatherDetail() {
            return weatherDetail;
        }

        public void setWeatherDetail(WeatherDetailBean weatherDetail) {
            this.weatherDetail = weatherDetail;
        }
    }

    /**
     * One day of the forecast: wtd/tcd are the day part, wtn/tcn the night part.
     */
    public static class YbdsBean {
        /**
         * Every field is a String defaulting to "", and the id fields sit next to the text fields
         * they belong with.
         */
        private String fct = "";
        /**
         * wtq, wtd and wtn each come with an id field of the same name plus id.
         */
        private String wtq = "";
        private String wtqid = "";
        private String wtd = "";
        private String wtdid = "";
        private String wtn = "";
        private String wtnid = "";
        private String wdir = "";
        private String ws = "";
        /**
         * Each day carries its own aqi and aqiLevel, apart from the bean-level pair.
         */
        private String aqi = "";
        private String aqiLevel = "";
        private String tcd = "";
        private String tcn = "";

        public String getFct() {
            return fct;
        }

        public void setFct(String fct) {
            this.fct = fct;
        }

        public String getWtq() {
            return wtq;
        }

        public void setWtq(String wtq) {
            this.wtq = wtq;
        }

        public String getWtqid() {
            return wtqid;
        }

        public void setWtqid(String wtqid) {
            this.wtqid = wtqid;
        }

        public String getWtd() {
            return wtd;
        }

        public void setWtd(String wtd) {
            this.wtd = wtd;
        }

        public String getWtdid() {
            return wtdid;
        }

        public void setWtdid(String wtdid) {
            this.wtdid = wtdid;
        }

        public String getWtn() {
            return wtn;
        }

        public void setWtn(String wtn) {
            this.wtn = wtn;
        }

        public String getWtnid() {
            return wtnid;
        }

        public void setWtnid(String wtnid) {
            this.wtnid = wtnid;
        }

        public String getWdir() {
            return wdir;
        }

        public void setWdir(String wdir) {
            this.wdir = wdir;
        }

        public String getWs() {
            return ws;
        }

        public void setWs(String ws) {
            this.ws = ws;
        }

        public String getAqi() {
            return aqi;
        }

        public void setAqi(String aqi) {
            this.aqi = aqi;
        }

        public String getAqiLevel() {
            return aqiLevel;
        }

        public void setAqiLevel(String aqiLevel) {
            this.aqiLevel = aqiLevel;
        }

        public String getTcd() {
            return tcd;
        }

        public void setTcd(String tcd) {
            this.tcd = tcd;
        }

        public String getTcn() {
            return tcn;
        }

        public void setTcn(String tcn) {
            this.tcn = tcn;
        }
    }

    /**
     * Only four String fields, each starting as "".
     */
    public static class WtablesNewBean {
        private String fct = "";
        private String tcr = "";
        private String wt = "";
        private String wtid = "";

        public String getFct() {
            return fct;
        }

        public void setFct(String fct) {
            this.fct = fct;
        }

        public String getTcr() {
            return tcr;
        }

        public void setTcr(String tcr) {
            this.tcr = tcr;
        }

        public String getWt() {
            return wt;
        }

        public void setWt(String wt) {
            this.wt = wt;
        }

        public String getWtid() {
            return wtid;
        }

        public void setWtid(String wtid) {
            this.wtid = wtid;
        }
    }

    /**
     * One per-day block made from the other types: hourly YbhsBean entries, LifesBean and
     * DescsBean lists, and one PortTideBean.
     */
    public static class PredictionBean {
        private String fct = "";
        private String wt = "";
        private String wtid = "";
        private String tcr = "";
        private String sunr = "";
        private String suns = "";
        /**
         * These three lists start empty and are independent of the bean-level ybhs and lifesV2
         * lists.
         */
        private List<YbhsBean> ybhs = new ArrayList<>();
        private List<LifesBean> lifesV2 = new ArrayList<>();
        private List<DescsBean> descs = new ArrayList<>();
        /**
         * Starts null, unlike the lists; a single PortTideBean here, while the outer bean keeps
         * its tides grouped in PortTideListBean.
         */
        private PortTideBean portTide;

        public String getFct() {
            return fct;
        }

        public void setFct(String fct) {
            this.fct = fct;
        }

        public String getWt() {
            return wt;
        }

        public void setWt(String wt) {
            this.wt = wt;
        }

        public String getWtid() {
            return wtid;
        }

        public void setWtid(String wtid) {
            this.wtid = wtid;
        }

        public String getTcr() {
            return tcr;
        }

        public void setTcr(String tcr) {
            this.tcr = tcr;
        }

        public String getSunr() {
            return sunr;
        }

        public void setSunr(String sunr) {
            this.sunr = sunr;
        }

        public String getSuns() {
            return suns;
        }

        public void setSuns(String suns) {
            this.suns = suns;
        }

        public List<YbhsBean> getYbhs() {
            return ybhs;
        }

        public void setYbhs(List<YbhsBean> ybhs) {
            this.ybhs = ybhs;
        }

        public List<LifesBean> getLifesV2() {
            return lifesV2;
        }

        public void setLifesV2(List<LifesBean> lifesV2) {
            this.lifesV2 = lifesV2;
        }

        public List<DescsBean> getDescs() {
            return descs;
        }

        public void setDescs(List<DescsBean> descs) {
            this.descs = descs;
        }

        public PortTideBean getPortTide() {
            return portTide;
        }

        public void setPortTide(PortTideBean portTide) {
            this.portTide = portTide;
        }
    }

    /**
     * Holds two description strings, desc and descv2, each of which starts as "".
     */
    public static class LifesBean {
        private String name = "";
        private String desc = "";
        private String descv2 = "";

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getDescv2() {
            return descv2;
        }

        public void setDescv2(String descv2) {
            this.descv2 = descv2;
        }
    }

    /**
     * type and level are plain strings; the class compares and parses nothing.
     */
    public static class Warns {
        private String type = "";
        private String level = "";

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }
    }

    /**
     * rssPre "1" marks snow rather than rain.
     */
    public static class Fall {
        /**
         * A list of boxed Float values, so auto-unboxing an element that was stored as null would
         * throw a NullPointerException.
         */
        private List<Float> rss = new ArrayList<>();
        /**
         * A String flag compared by its text, empty by default.
         */
        private String rssPre = "";
        private String desc = "";

        public List<Float> getRss() {
            return rss;
        }

        public void setRss(List<Float> rss) {
            this.rss = rss;
        }

        public String getRssPre() {
            return rssPre;
        }

        public void setRssPre(String rssPre) {
            this.rssPre = rssPre;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }

    /**
     * Groups PortTideBean entries under one date string; both fields start empty.
     */
    public static class PortTideListBean {
        private String date = "";
        /**
         * Starts as an empty list that setPorts can replace with the caller's own list.
         */
        private List<PortTideBean> ports = new ArrayList<>();

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public List<PortTideBean> getPorts() {
            return ports;
        }

        public void setPorts(List<PortTideBean> ports) {
            this.ports = ports;
        }
    }

    /**
     * Holds a name with two String lists, tide and event_time, both of which start empty and are
     * stored without a copy.
     */
    public static class PortTideBean {
        private String name = "";
        private List<String> tide = new ArrayList<>();
        private List<String> event_time = new ArrayList<>();

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<String> getTide() {
            return tide;
        }

        public void setTide(List<String> tide) {
            this.tide = tide;
        }

        public List<String> getEvent_time() {
            return event_time;
        }

        public void setEvent_time(List<String> event_time) {
            this.event_time = event_time;
        }
    }

    /**
     * Carries its own regioncode, which is separate from the outer bean's and plays no part in
     * locationCode().
     */
    public static class AroundWeather {
        private String regioncode = "";
        private String regionNameDesc = "";
        /**
         * Day and night pairs like those in YbdsBean: text, id and a temperature-style field, all
         * strings.
         */
        private String wtd = "";
        private String wtdid = "";
        private String wtn = "";
        private String wtnid = "";
        private String tcd = "";
        private String tcn = "";

        public String getRegioncode() {
            return regioncode;
        }

        public void setRegioncode(String regioncode) {
            this.regioncode = regioncode;
        }

        public String getRegionNameDesc() {
            return regionNameDesc;
        }

        public void setRegionNameDesc(String regionNameDesc) {
            this.regionNameDesc = regionNameDesc;
        }

        public String getWtd() {
            return wtd;
        }

        public void setWtd(String wtd) {
            this.wtd = wtd;
        }

        public String getWtdid() {
            return wtdid;
        }

        public void setWtdid(String wtdid) {
            this.wtdid = wtdid;
        }

        public String getWtn() {
            return wtn;
        }

        public void setWtn(String wtn) {
            this.wtn = wtn;
        }

        public String getWtnid() {
            return wtnid;
        }

        public void setWtnid(String wtnid) {
            this.wtnid = wtnid;
        }

        public String getTcd() {
            return tcd;
        }

        public void setTcd(String tcd) {
            this.tcd = tcd;
        }

        public String getTcn() {
            return tcn;
        }

        public void setTcn(String tcn) {
            this.tcn = tcn;
        }
    }
}
