/* Stand-in for the Luban library's OnCompressListener: the callbacks the app's listeners implement, all called on the main thread. */
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {

    /** Called before compression starts. */
    void onStart();

    /** Called with the compressed file (or the source itself when it was small enough to keep). */
    void onSuccess(File file);

    void onError(Throwable e);
}
