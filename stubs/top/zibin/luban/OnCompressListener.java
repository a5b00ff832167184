/* Stand-in for Luban (top.zibin.luban), which no registry here serves: a small working replacement with only what this app calls. */
package top.zibin.luban;

import java.io.File;

/**
 * Progress of one {@link Luban} compression; all three are called on the main thread.
 */
public interface OnCompressListener {

    /** Before the work starts. */
    void onStart();

    /** The compressed file (or the original file when it was already small enough). */
    void onSuccess(File file);

    /** The file could not be read as an image or the result could not be written. */
    void onError(Throwable e);
}
