package com.weather.aurora.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The text view the weather layouts use for temperatures.
 */
public class XyLunarTextView extends AppCompatTextView {
    public XyLunarTextView(Context context) {
        super(context);
    }

    public XyLunarTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XyLunarTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
