package com.talberia.shenshi.utils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class VerifyUtil {
    /**
     * The request timestamp: unix time in seconds.
     */
    public static String SystemDatas() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /**
     * The time to the millisecond, for file names.
     */
    public static String SystemData() {
        return new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
    }

    public static boolean fileIsExists(String path) {
        return new File(path).exists();
    }
}
