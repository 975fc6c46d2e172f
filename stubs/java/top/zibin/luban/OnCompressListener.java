// Stand-in for Luban (not served by any registry): hears each picture's compression, on the main
// thread.
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
