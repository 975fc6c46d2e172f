// Stand-in for the Aliyun short-video recorder SDK's parameter types (not served by any registry): a recording's quality.
package com.aliyun.struct.common;

public enum VideoQuality {
    /** Low definition. */
    LD
}
