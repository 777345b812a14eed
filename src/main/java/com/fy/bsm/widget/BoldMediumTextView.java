/*
 * Draws the text of a compat TextView in synthetic bold by turning on fake-bold on its paint in
 * both constructors, for code or XML inflation.
 */
package com.fy.bsm.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 字体加粗的 TextView
 */
public class BoldMediumTextView extends AppCompatTextView {

    public BoldMediumTextView(Context context) {
        super(context);
        getPaint().setFakeBoldText(true);
    }

    public BoldMediumTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getPaint().setFakeBoldText(true);
    }
}
