/*
 * Compresses an image file on a worker thread and publishes the result on the EventBus. reduce
 * submits a ReduceThread to a one-thread executor and shows the activity's loading state. It then
 * loops on the calling thread until the future completes, stops the loading state and posts the
 * returned File to EventBus subscribers.
 */
package com.talvelio.owner.utils.FileImageReduce;

import com.talvelio.owner.mvp.mybase.BaseMvpActivity;

import java.io.File;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.greenrobot.eventbus.EventBus;

public class FileImageReduceByte {

    /**
     * Throws so the class is used only through its static method.
     */
    private FileImageReduceByte() {
        throw new RuntimeException("不能实例化");
    }

    public static void reduce(BaseMvpActivity activity, File file) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Future<File> fileFuture = executor.submit(new ReduceThread(activity, file));
        activity.startLoadingStatus("");
        // The loop exits only once the task is done, so the get below returns at once.
        while (true) {
            if (fileFuture.isDone()) {
                activity.stopLoadingStatus();
                break;
            }
        }
        try {
            EventBus.getDefault().post(fileFuture.get());
            executor.shutdown();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
    }
}
