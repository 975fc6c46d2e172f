package com.talberia.shenshi.utils;

import android.content.Context;

import java.util.UUID;

/**
 * An id for this install, made once and stored, so it needs no phone-state permission.
 */
public class DeviceIdUtil {
    public static String getDeviceId(Context context) {
        String id = Utils.getMsg(context, "device_id");
        if ("".equals(id)) {
            id = UUID.randomUUID().toString();
            Utils.saveMsg(context, "device_id", id);
        }
        return id;
    }
}
