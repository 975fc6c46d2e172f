// Stand-in for the Aliyun short-video recorder SDK's parameter types (not served by any registry): the encoder a recording uses.
package com.aliyun.struct.encoder;

public enum VideoCodecs {
    /** H.264 in the device's hardware encoder. */
    H264_HARDWARE
}
