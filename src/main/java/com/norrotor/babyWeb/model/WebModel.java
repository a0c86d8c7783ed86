/*
 * Queues okdownload tasks and reports their results to the WebPresenter. downloadImage saves a
 * picture to the app's external pictures folder. downloadApk first checks the offered version
 * against the installed version code and an ignored version, then fetches the package into the
 * external download folder. Both methods return once the task is queued, so results arrive later
 * in taskEnd.
 */
package com.norrotor.babyWeb.model;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist;
import com.norrotor.babyWeb.contract.WebContract;
import com.norrotor.babyWeb.listener.downListener;
import com.norrotor.babyWeb.presenter.WebPresenter;

import java.io.File;

public class WebModel implements WebContract.Model {

    @Override
    public void downloadImage(final WebPresenter webPresenter, String imageUrl) {

        try {

            LogUtils.e("imageUrl = " + imageUrl);

            // The name uses the current epoch milliseconds, so each call writes a new file instead
            // of overwriting an earlier image.
            DownloadTask task = new DownloadTask.Builder(imageUrl,
                    new File(PathUtils.getExternalAppPicturesPath()))
                    .setFilename("IMG_" + System.currentTimeMillis() + ".JPG")
                    .setMinIntervalMillisCallbackProcess(100)
                    .setPriority(10)
                    .setConnectionCount(1)
                    .setPassIfAlreadyCompleted(false)
                    .build();

            task.enqueue(new downListener() {

                @Override
                public void taskEnd(DownloadTask task, EndCause cause, Exception e, Listener1Assist.Listener1Model model) {

                    if (cause == EndCause.COMPLETED) {

                        // The presenter is told only when the file is really on disk, so a
                        // completed task with no file ends silently. End causes other than the
                        // three checked here reach no branch and are ignored.
                        if (task.getFile() != null && FileUtils.isFileExists(task.getFile())) {

                            webPresenter.onSuccessDownload(task.getFile());

                            LogUtils.e("图片下载成功");

                        }

                    } else if (cause == EndCause.CANCELED) {

                        ToastUtils.showShort("任务取消");

                    } else if (cause == EndCause.ERROR) {

                        // Both branches show the same failure toast and differ only in their log
                        // line.
                        if (task.getFile() != null && FileUtils.isFileExists(task.getFile())) {

                            LogUtils.e("文件已下载存在");

                            ToastUtils.showShort("图片下载失败");

                        } else {

                            LogUtils.e("文件已下载不存在");

                            ToastUtils.showShort("图片下载失败");

                        }

                        LogUtils.e("cause = " + cause.name());

                    }
                }

            });

        } catch (Exception e) {

            // This only catches failures while building or queuing the task; later failures arrive
            // through taskEnd.
            e.printStackTrace();

            LogUtils.e("downloadImage_Exception");

        }

    }

    @Override
    public void downloadApk(final WebPresenter webPresenter, final String updateVersion, final String ignoreVersion, final String updateUrl) {

        try {

            LogUtils.e("updateVersion =" + updateVersion);

            LogUtils.e("ignoreVersion =" + ignoreVersion);

            LogUtils.e("updateUrl =" + updateUrl);

            // Without a version or a URL there is nothing to compare or fetch, so the method
            // returns silently.
            if (updateVersion == null || updateUrl == null) {
                return;
            }

            // A non-numeric version makes parseInt throw, and the outer catch only logs it.
            // Example: with "12" offered and installed version code 10, 12 > 10, so the update
            // goes ahead.
            if (Integer.parseInt(updateVersion) > AppUtils.getAppVersionCode()) {

                // A null ignoreVersion never matches, so the download proceeds. If "12" was
                // ignored and "12" is offered again, nothing is fetched.
                if (!updateVersion.equals(ignoreVersion)) {

                    LogUtils.e("updateUrl =" + updateUrl);

                    // Each version always maps to the same file name. passIfAlreadyCompleted(true)
                    // lets the library skip a download it has already recorded as complete.
                    DownloadTask task = new DownloadTask.Builder(updateUrl,
                            new File(PathUtils.getExternalAppDownloadPath()))
                            .setFilename("小拳头精婴早教_" + updateVersion + ".apk")
                            .setMinIntervalMillisCallbackProcess(100)
                            .setPriority(10)
                            .setConnectionCount(1)
                            .setPassIfAlreadyCompleted(true)
                            .build();

                    task.enqueue(new downListener() {

                        @Override
                        public void taskEnd(DownloadTask task, EndCause cause, Exception e, Listener1Assist.Listener1Model model) {

                            if (cause == EndCause.COMPLETED) {

                                LogUtils.e("任务完成");

                                webPresenter.onSuccessApk(task.getFile(), updateVersion);

                            } else if (cause == EndCause.CANCELED) {

                                LogUtils.e("任务取消");

                            } else if (cause == EndCause.ERROR) {

                                LogUtils.e("apk下载失败");

                            } else {

                                LogUtils.e("cause = " + cause.name());

                            }

                        }

                    });

                    // This is logged right after queuing, before the download has finished.
                    LogUtils.e("准备更新");

                } else {

                    LogUtils.e("忽略更新");

                }

            } else {

                LogUtils.e("已经是最新版本");

            }


        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("downloadApk_Exception");
        }

    }

}
