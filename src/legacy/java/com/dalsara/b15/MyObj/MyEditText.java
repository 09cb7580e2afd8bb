/*
 * An EditText inflated from layout XML whose typeface and sp text size come from AppSettings when
 * the view is created.
 */
package com.dalsara.b15.MyObj;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.EditText;

public class MyEditText extends EditText {
        public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        AppSettings settings = new AppSettings(context);
        // The styling is left out in the layout editor preview.
        if (!isInEditMode()) {
            setTypeface(settings.getTypeface());
            setTextSize(TypedValue.COMPLEX_UNIT_SP, settings.getFontSize());
        }
    }
}
