// Stand-in for FancyToast (com.shashank.sony.fancytoastlib, JitPack only): a plain android.widget.Toast whose text is tinted by the toast type.
package com.shashank.sony.fancytoastlib;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.Toast;

public final class FancyToast {

    public static final int LENGTH_SHORT = Toast.LENGTH_SHORT;
    public static final int LENGTH_LONG = Toast.LENGTH_LONG;

    public static final int SUCCESS = 1;
    public static final int INFO = 2;
    public static final int WARNING = 3;
    public static final int ERROR = 4;
    public static final int CONFUSING = 5;

    private FancyToast() {
    }

    /**
     * Builds a standard text toast; the caller shows it. The type only picks the text colour.
     * The last flag (an icon in the original) has no effect on a plain text toast.
     */
    public static Toast makeText(Context context, String message, int duration, int type, boolean androidIcon) {
        String text = message == null ? "" : message;
        int color = colorFor(type);
        CharSequence shown = text;
        if (color != 0 && !text.isEmpty()) {
            SpannableString span = new SpannableString(text);
            span.setSpan(new ForegroundColorSpan(color), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            shown = span;
        }
        return Toast.makeText(context, shown, duration);
    }

    private static int colorFor(int type) {
        switch (type) {
            case SUCCESS: return 0xFF43A047;
            case INFO: return 0xFF1E88E5;
            case WARNING: return 0xFFFB8C00;
            case ERROR: return 0xFFE53935;
            case CONFUSING: return 0xFF8E24AA;
            default: return 0;
        }
    }
}
