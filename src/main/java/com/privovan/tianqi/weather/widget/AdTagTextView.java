package com.privovan.tianqi.weather.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import app.ui.support.AppContextHolder;
import app.device.identity.DeviceIdentity;
import app.channel.ChannelHelper;
import app.storage.CacheStore;

import app.ad.util.AdUtils;

/**
 * Shows a tag text view only when two gates pass: no source id or channel is reported by
 * DeviceIdentity and the build channel is in a fixed list, and a cached flag is not false. Callers
 * reveal and style it through applyStyle.
 */
public class AdTagTextView extends AppCompatTextView {
    public AdTagTextView(Context context) {
        this(context, null);
    }

    public AdTagTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdTagTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    private Boolean isChannelAllowed() {
        // Any non-empty value here hides the tag before the channel list is checked.
        if (!TextUtils.isEmpty(DeviceIdentity.INSTANCE.getSrcQidOrChannel())) {
            return false;
        }
        String channel = ChannelHelper.getChannel(AppContextHolder.instance.getContext(), "testtq01");
        String[] allowedChannels = "hwstore1,honrstore1,vivostore1,xmstore1,oppostore1,yybstore1,bdstore1".split(",");
        if (allowedChannels.length == 0) {
            return false;
        }
        return AdUtils.contains(allowedChannels, channel);
    }

    public void applyStyle(int backgroundRes, int textColor) {
        boolean allowed = isChannelAllowed();
        if (!allowed) {
            setVisibility(View.GONE);
            return;
        }
        // Defaults to true, so the tag shows until the key is stored as false.
        Boolean allowByConfig = CacheStore.CacheStore.getBoolean("ad_set_key", true);
        if (!allowByConfig) {
            setVisibility(View.GONE);
            return;
        }
        // Colors are set only on the visible path; a hidden view keeps whatever styling it had.
        setVisibility(View.VISIBLE);
        setTextColor(textColor);
        setBackgroundResource(backgroundRes);
    }
}
