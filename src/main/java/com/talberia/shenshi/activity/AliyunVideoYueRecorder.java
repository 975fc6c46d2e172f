package com.talberia.shenshi.activity;

/**
 * The recorder as the appointment (约拍) tab starts it: the same screen.
 */
public class AliyunVideoYueRecorder extends AliyunVideoRecorder {
}
