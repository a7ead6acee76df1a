package com.bellemex.Other;

import android.widget.EditText;

public class InputValidation {

    /**
     * False for an empty field or one holding only blanks.
     */
    public static boolean isEditTextHasvalue(EditText editText) {
        return editText.getText().toString().trim().length() > 0;
    }
}
