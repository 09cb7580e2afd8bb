/*
 * A Button inflated from layout XML that takes its typeface and sp text size from AppSettings,
 * read fresh for each new instance.
 */
package com.dalsara.b15.MyObj;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.Button;

public class MyButton extends Button {
    public MyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        AppSettings settings = new AppSettings(context);
        // Styling is skipped in the layout editor preview, where the settings are not applied.
        if (!isInEditMode()) {
            setTypeface(settings.getTypeface());
            setTextSize(TypedValue.COMPLEX_UNIT_SP, settings.getFontSize());
            setTransformationMethod(null);// keep the text's own case instead of all caps
        }
    }
}
