package common.util;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.widget.ImageView;

import androidx.core.widget.ImageViewCompat;

/**
 * Tints an image with a colour given as "#RRGGBB" or "#AARRGGBB".
 */
public final class ImageTintUtils {

    public static final ImageTintUtils INSTANCE = new ImageTintUtils();

    private ImageTintUtils() {
    }

    /** A null view or an unreadable colour leaves the image as it is. */
    public void setTintColor(ImageView view, String color) {
        if (view == null || color == null) {
            return;
        }
        try {
            ImageViewCompat.setImageTintList(view, ColorStateList.valueOf(Color.parseColor(color)));
        } catch (IllegalArgumentException ignored) {
        }
    }
}
