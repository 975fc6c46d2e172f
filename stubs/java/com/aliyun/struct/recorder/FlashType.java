// Stand-in for the Aliyun short-video recorder SDK's parameter types (not served by any registry): the flash mode a recording starts with.
package com.aliyun.struct.recorder;

public enum FlashType {
    ON
}
