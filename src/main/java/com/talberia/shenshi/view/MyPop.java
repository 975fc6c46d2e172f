package com.talberia.shenshi.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.talberia.shenshi.Bean.EventMsg;
import com.talberia.shenshi.R;

import org.greenrobot.eventbus.EventBus;

/**
 * The publish menu: record a video or pick pictures. The choice is posted as "av" or "phone"
 * followed by the name of the screen that opened the menu, which that screen handles.
 */
public class MyPop extends PopupWindow implements View.OnClickListener {
    private final String name;

    public MyPop(Activity activity, String name) {
        super(LayoutInflater.from(activity).inflate(R.layout.pop_publish, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.name = name;
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getContentView().findViewById(R.id.pop_video).setOnClickListener(this);
        getContentView().findViewById(R.id.pop_photo).setOnClickListener(this);
    }

    public void showPopupWindow(View anchor) {
        showAsDropDown(anchor);
    }

    @Override
    public void onClick(View view) {
        EventMsg msg = new EventMsg();
        msg.setAction((view.getId() == R.id.pop_video ? "av" : "phone") + name);
        EventBus.getDefault().post(msg);
        dismiss();
    }
}
