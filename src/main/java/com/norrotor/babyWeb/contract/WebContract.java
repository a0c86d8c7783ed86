/*
 * Splits image and apk downloads three ways: the presenter forwards each request to the model with
 * itself as the receiver. The view gets the saved file back, and for an apk also its version.
 */
package com.norrotor.babyWeb.contract;

import com.norrotor.babyWeb.presenter.WebPresenter;

import java.io.File;

public interface WebContract {

    interface View {

        void onSuccessDownload(File file);

        void onSuccessApk(File file, String version);

        void onComplete();
    }

    interface Presenter {

        void downloadImage(String imageUrl);

        void downloadApk(String updateVersion, String ignoreVersion, String updateUrl);
    }

    interface Model {

        void downloadImage(WebPresenter webPresenter, String imageUrl);

        void downloadApk(WebPresenter webPresenter, String updateVersion, String ignoreVersion, String updateUrl);
    }
}
