// Stand-in for ClearableEditText (com.cielyang.android.clearableedittext): a plain EditText.
package com.cielyang.android.clearableedittext;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class ClearableEditText extends EditText {

    public ClearableEditText(Context context) {
        super(context);
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
