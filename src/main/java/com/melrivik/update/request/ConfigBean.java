/*
 * Holds a polling result: an on/off switch and string update settings.
 */
package com.melrivik.update.request;

public class ConfigBean {
    public boolean sw;
    public String update_type;
    public String update_desc;
    public String interval;
    public String show_num;
    public String upgrade_version;
}
