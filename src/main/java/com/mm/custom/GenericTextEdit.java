/*
 * An EditText that sets its background and text colour from app resources; only the AttributeSet
 * constructor is declared, as layout inflation uses.
 */
package com.mm.custom;

import com.mm.androidapp.R;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class GenericTextEdit extends EditText {

	public GenericTextEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(getResources().getColor(R.color.generic_text_edit_background));
        setTextColor(getResources().getColor(R.color.generic_text_edit_hint_text));
    }
}
