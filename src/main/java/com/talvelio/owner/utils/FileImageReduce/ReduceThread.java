package com.talvelio.owner.utils.FileImageReduce;

import com.talvelio.owner.mvp.mybase.BaseMvpActivity;
import com.talvelio.owner.utils.toast.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Callable;

import top.zibin.luban.Luban;

/**
 * Callable wrapping a Luban compression of one file. call returns whatever the file field holds
 * when the compression finishes.
 */
public class ReduceThread implements Callable<File> {
    private File file;
    private BaseMvpActivity activity;

    public File getFile() {
        return file;
    }

    public ReduceThread(BaseMvpActivity activity, File file) {
        this.file = file;
        this.activity = activity;
    }

    private void setFile(File file) {
        this.file = file;
    }

    @Override
    public File call() throws Exception {
        try {
            setFile(yasu(file));
        } catch (IOException e) {
            // On error the stored file field is left as it was. The toast waits for the main
            // thread, which FileImageReduceByte.reduce keeps until this returns.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showToast("图片处理出错");
                }
            });
        }
        return getFile();
    }


    /**
     * Compresses with Luban using ignoreBy(100) on the calling thread, since Luban's listener
     * would run on the main thread that reduce keeps waiting. A result still above the byte limit
     * is compressed again.
     */
    private File yasu(File file) throws IOException {
        File result = Luban.with(activity).load(file).ignoreBy(100).get().get(0);
        // The threshold is in bytes from File.length, so 2000000 is about 1.9 MiB.
        return result.length() > 2000000 ? yasu(result) : result;
    }
}
