/*
 * A TextView that, when inflated from XML outside the layout editor, only swaps in the AppSettings
 * typeface and leaves its text size as the layout sets it.
 */
package com.dalsara.b15.MyObj;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class MyTextViewVeryNote extends TextView {
    /**
     * This constructor applies no settings.
     */
    public MyTextViewVeryNote(Context context) {
        super(context);
    }

    public MyTextViewVeryNote(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            AppSettings settings = new AppSettings(context);
            setTypeface(settings.getTypeface());
        }
    }
}
