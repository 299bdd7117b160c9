package com.privovan.tianqi.weather.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.privovan.tianqi.R;

/**
 * Text view whose two-argument constructor can swap in a typeface loaded from an assets path named
 * in its styleable attributes.
 */
public class LunarTextView extends AppCompatTextView {
    public LunarTextView(Context context) {
        super(context, null);
    }

    public LunarTextView(Context context, AttributeSet attrs) {
        // Only this constructor loads the custom font; the one- and three-argument constructors
        // keep the default typeface.
        super(context, attrs, android.R.attr.textViewStyle);
        loadTypeface(context, attrs);
    }

    public LunarTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    private void loadTypeface(Context context, AttributeSet attrs) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attrs, R.styleable.LunarTextView);
        try {
            String fontName = obtainStyledAttributes.getString(0);
            // Skipped when isInEditMode is true, as in a layout preview.
            if (!TextUtils.isEmpty(fontName) && !isInEditMode()) {
                setTypeface(Typeface.createFromAsset(getContext().getAssets(), fontName));
            }
        } catch (Exception ignored) {
        }
        // Placed after the catch so the TypedArray is recycled even when the font fails to load;
        // the exception is dropped and the default font stays.
        obtainStyledAttributes.recycle();
    }
}
