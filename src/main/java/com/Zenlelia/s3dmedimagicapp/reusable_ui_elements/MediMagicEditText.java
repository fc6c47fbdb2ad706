package com.Zenlelia.s3dmedimagicapp.reusable_ui_elements;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.Zenlelia.s3dmedimagicapp.R;

public class MediMagicEditText extends AppCompatEditText {

    public MediMagicEditText(Context context) {
        super(context);
    }

    public MediMagicEditText(Context context, AttributeSet attrs) {
        // The default edit text style attribute is used for every view
        // inflated from XML.
        super(context, attrs);
    }

    public MediMagicEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


}
