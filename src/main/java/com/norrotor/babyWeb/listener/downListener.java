/*
 * Adapts okdownload's DownloadListener1 so subclasses only need to handle the end of a task. The
 * start callback does nothing, and retry, connect and progress events are only written to the
 * error-level log. The anonymous listeners in WebModel override taskEnd alone.
 */
package com.norrotor.babyWeb.listener;

import com.blankj.utilcode.util.LogUtils;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.listener.DownloadListener1;
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist;

abstract public class downListener extends DownloadListener1 {

    @Override
    public void taskStart(DownloadTask task, Listener1Assist.Listener1Model model) {

    }

    @Override
    public void retry(DownloadTask task, ResumeFailedCause cause) {
        LogUtils.e("retry");
    }

    @Override
    public void connected(DownloadTask task, int blockCount, long currentOffset, long totalLength) {
        LogUtils.e("connected");
    }

    @Override
    public void progress(DownloadTask task, long currentOffset, long totalLength) {
        // Fires no more often than the task's minimum callback interval allows, which is 100 ms
        // for the tasks built in WebModel.
        LogUtils.e("progress / totalLength = " + totalLength + " --- currentOffset = " + currentOffset);
    }

}
