/*
 * An activity with empty hooks whose getLayout returns 0; it sets up no views or behaviour of its
 * own.
 */
package com.talberia.shenshi.activity;

import android.os.Bundle;

import com.talberia.shenshi.Bean.EventMsg;
import com.talberia.shenshi.base.BaseActivity;

public class RevenueRecordActivity extends BaseActivity {
    @Override
    public void Reponse(EventMsg msg) {

    }

    @Override
    public int getLayout() {
        return 0;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }
}
