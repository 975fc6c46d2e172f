// Stand-in for the Aliyun short-video recorder SDK's parameter types (not served by any registry): the camera a recording starts with.
package com.aliyun.struct.recorder;

public enum CameraType {
    FRONT
}
