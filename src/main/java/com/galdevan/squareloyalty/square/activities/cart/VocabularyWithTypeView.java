package com.galdevan.squareloyalty.square.activities.cart;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text with an optional type after it, such as a product name and its quantity "x 3".
 */
public class VocabularyWithTypeView extends TextView {

    public VocabularyWithTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show(String text, String type) {
        setText(TextUtils.isEmpty(type) ? text : text + " " + type);
    }
}
