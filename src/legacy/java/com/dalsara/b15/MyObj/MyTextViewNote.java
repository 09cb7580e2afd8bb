/*
 * A TextView for secondary text: inflated from XML, it uses the AppSettings typeface with the
 * separate comment font size in sp instead of the main one.
 */
package com.dalsara.b15.MyObj;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

public class MyTextViewNote extends TextView {
    /**
     * This constructor applies neither setting.
     */
    public MyTextViewNote(Context context) {
        super(context);
    }

    public MyTextViewNote(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            AppSettings settings = new AppSettings(context);
            setTypeface(settings.getTypeface());
            setTextSize(TypedValue.COMPLEX_UNIT_SP, settings.getCommentFontSize());
        }
    }
}
