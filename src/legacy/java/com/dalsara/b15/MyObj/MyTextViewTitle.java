/*
 * A heading TextView: inflated from XML, it uses the AppSettings typeface in bold at a fixed 15 sp
 * and ignores the configured font size.
 */
package com.dalsara.b15.MyObj;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

public class MyTextViewTitle extends TextView {
    /**
     * Built in code, it keeps the default typeface and size.
     */
    public MyTextViewTitle(Context context) {
        super(context);
    }

    public MyTextViewTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            AppSettings settings = new AppSettings(context);
            setTypeface(settings.getTypeface(), Typeface.BOLD);
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
        }
    }
}
