package com.talberia.shenshi.view;

import android.app.Dialog;
import android.content.Context;

import com.talberia.shenshi.R;

/**
 * A "please wait" dialog: a spinner and a hint.
 */
public class ProgressDialog extends Dialog {
    public ProgressDialog(Context context) {
        super(context, R.style.dialog);
        setContentView(R.layout.ios_dialog_loading);
    }
}
