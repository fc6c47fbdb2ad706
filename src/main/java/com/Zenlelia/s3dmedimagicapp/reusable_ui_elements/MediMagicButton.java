/*
 * Extends AppCompatButton, and each constructor only forwards to the superclass, so the view draws
 * and behaves as the stock AppCompat button.
 */
package com.Zenlelia.s3dmedimagicapp.reusable_ui_elements;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.Zenlelia.s3dmedimagicapp.R;

public class MediMagicButton extends AppCompatButton {

    public MediMagicButton(Context context) { super(context); }

    public MediMagicButton(Context context, AttributeSet attrs) {
        // XML inflation passes the AppCompat buttonStyle attribute as the default style, the same
        // one a plain AppCompatButton uses.
        super(context, attrs, androidx.appcompat.R.attr.buttonStyle);
    }

    public MediMagicButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

}
