package com.talvelio.owner.utils.FileImageReduce;

import com.talvelio.owner.mvp.mybase.BaseMvpActivity;
import com.talvelio.owner.utils.toast.ToastUtils;

import java.io.File;
import java.util.concurrent.Callable;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Callable wrapping a Luban compression of one file. call returns whatever the file field holds
 * when yasu returns.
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
        yasu(file);
        return getFile();
    }


    /**
     * Compresses with Luban using ignoreBy(100). A result still above the byte limit is compressed
     * again, and any other result replaces the stored file.
     */
    private void yasu(File file) {
        Luban.with(activity)
                .load(file)
                .ignoreBy(100)
                .setCompressListener(new OnCompressListener() { //设置回调 压缩成功之后调用
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // The threshold is in bytes from File.length, so 2000000 is about 1.9 MiB.
                        if (file.length() > 2000000) {
                            yasu(file);
                        } else {
                            setFile(file);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the stored file field is left as it was.
                        ToastUtils.showToast("图片处理出错");
                    }
                }).launch();
    }
}
