/*
 * A Switch inflated from layout XML whose typeface and sp text size come from AppSettings when the
 * view is created.
 */
package com.dalsara.b15.MyObj;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.Switch;

public class MySwitch extends Switch {
    public MySwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        // AppSettings is only read outside the layout editor preview.
        if (!isInEditMode()) {
            AppSettings settings = new AppSettings(context);
            setTypeface(settings.getTypeface());
            setTextSize(TypedValue.COMPLEX_UNIT_SP, settings.getFontSize());
        }
    }
}
