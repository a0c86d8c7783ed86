/*
 * Goes between a WebContract view and a WebModel it creates itself. Both download requests are
 * passed to the model together with this presenter. The model's results come back through
 * onSuccessDownload and onSuccessApk, which forward the file, and for an apk its version, to the
 * view.
 */
package com.norrotor.babyWeb.presenter;

import com.norrotor.babyWeb.contract.WebContract;
import com.norrotor.babyWeb.model.WebModel;

import java.io.File;

public class WebPresenter implements WebContract.Presenter {

    private final WebContract.View view;

    private final WebContract.Model model = new WebModel();

    public WebPresenter(WebContract.View view) {
        this.view = view;
    }

    @Override
    public void downloadImage(String imageUrl) {
        model.downloadImage(this, imageUrl);
    }

    @Override
    public void downloadApk(String updateVersion, String ignoreVersion, String updateUrl) {
        model.downloadApk(this, updateVersion, ignoreVersion, updateUrl);
    }

    public void onSuccessDownload(File file) {
        view.onSuccessDownload(file);
    }

    public void onSuccessApk(File file, String version) {
        view.onSuccessApk(file, version);
    }
}
