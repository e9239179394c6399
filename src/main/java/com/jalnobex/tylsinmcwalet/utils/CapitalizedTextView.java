/*
 * Text view that upper-cases only the first character of any text it is given and leaves the rest
 * untouched; null or empty text passes straight through.
 */
package com.jalnobex.tylsinmcwalet.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

public class CapitalizedTextView extends AppCompatTextView {
    public CapitalizedTextView(Context context, AttributeSet attrs)  {
        super(context, attrs);
    }
    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        if (text != null && text.length() > 0) {
            // The rebuilt value is a plain String, so any spans in the incoming CharSequence are
            // not kept; "hello" becomes "Hello".
            StringBuilder firstLetterUppercaseTitle = new StringBuilder(String.valueOf(text.charAt(0)).toUpperCase());
            firstLetterUppercaseTitle.append(text.subSequence(1, text.length()));
            text = firstLetterUppercaseTitle.toString();
        }
        super.setText(text, type);
    }

}
