/*
 * A TextView that applies the AppSettings typeface and sp font size, but only when inflated from
 * XML with attributes.
 */
package com.dalsara.b15.MyObj;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

public class MyTextView extends TextView {
    /**
     * Built in code, it keeps the platform defaults, so callers must style it themselves.
     */
    public MyTextView(Context context) {
        super(context);
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            AppSettings settings = new AppSettings(context);
            setTypeface(settings.getTypeface());
            setTextSize(TypedValue.COMPLEX_UNIT_SP, settings.getFontSize());
        }
    }
}
