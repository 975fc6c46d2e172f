/*
 * Activity whose overrides do nothing: it returns layout id 0, sets up no views and ignores every
 * response.
 */
package com.talberia.shenshi.activity;

import android.os.Bundle;

import com.talberia.shenshi.Bean.EventMsg;
import com.talberia.shenshi.base.BaseActivity;

/**
 * 免费领金币
 */

public class GratisGoilAcitivity extends BaseActivity {
    @Override
    public int getLayout() {
        return 0;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }
    @Override
    public void Reponse(EventMsg msg) {

    }
}
