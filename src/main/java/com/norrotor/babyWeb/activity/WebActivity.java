/*
 * Hosts one WebView that loads the web app's home page and exposes this activity to page scripts
 * as a bridge named "android". Scripts call the annotated methods to start a payment, download or
 * share an image, share a link, check for an update and change orientation. The download and
 * update paths first request a permission group and only then call the presenter, whose results
 * come back through the View callbacks. Results for the page are sent by running its JavaScript
 * functions through loadUrl. aCache is shared state: it holds the update version the user chose to
 * ignore and is set in initData, so the bridge calls that use it rely on initData having run.
 */
package com.norrotor.babyWeb.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import butterknife.BindView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.liulishuo.okdownload.core.dispatcher.DownloadDispatcher;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.norrotor.babyWeb.R;
import com.norrotor.babyWeb.base.BaseParam;
import com.norrotor.babyWeb.base.BaseWebActivity;
import com.norrotor.babyWeb.contract.WebContract;
import com.norrotor.babyWeb.presenter.WebPresenter;
import com.norrotor.babyWeb.utils.ACache;

import java.io.File;
import java.util.List;

public class WebActivity extends BaseWebActivity implements WebContract.View {

    @BindView(R.id.webView)
    WebView webView;

    /**
     * Built with this activity as its view, so its results arrive through the WebContract.View
     * callbacks below.
     */
    private final WebContract.Presenter presenter = new WebPresenter(this);

    private final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    break;
                default:
                    break;
            }
            return false;
        }
    });

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_webview);
    }

    @Override
    public void initView() {

    }

    /**
     * Assigned in initData; update and the cancel branch of onSuccessApk dereference it.
     */
    private ACache aCache;

    @Override
    public void initData() {
        aCache = ACache.get(context);
        // Base-class WebView setup runs before the bridge is attached and the first page is
        // loaded.
        init(webView);
        // Page scripts can then call any @JavascriptInterface method here as android.name(...),
        // for example android.share(url).
        webView.addJavascriptInterface(this, "android");
        webView.loadUrl("https://app.example/");

        // Limits the download library to five tasks running at once.
        DownloadDispatcher.setMaxParallelRunningCount(5);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    /* 支付 start */
    @JavascriptInterface
    public void setMessage(String partnerId, String prepayId, String nonceStr, String timeStamp,
                           String sign) {
        LogUtils.e("setMessage有参");
        LogUtils.e("partnerId = " + partnerId);
        LogUtils.e("prepayId = " + prepayId);
        LogUtils.e("nonceStr = " + nonceStr);
        LogUtils.e("timeStamp = " + timeStamp);
        LogUtils.e("sign = " + sign);
        // The five script values are passed unchanged, together with the inherited iwxapi, to the
        // base-class payment call.
        weChatPay(iwxapi, partnerId, prepayId, nonceStr, timeStamp, sign);
    }

    @Override
    public void onWeChatPayResult(boolean result) {
        // A javascript: URL runs the call in the current page, so the page's global paySuccess or
        // payFail must exist to see the outcome.
        if (result) {
            webView.loadUrl("javascript:paySuccess()");
        } else {
            webView.loadUrl("javascript:payFail()");
        }
    }
    /* 支付 end */

    @JavascriptInterface
    public void download(final String imageUrl) {
        // The image is only fetched once the whole camera/storage group is granted; any denial
        // just shows a short failure toast.
        PermissionUtils.permissionGroup(BaseParam.permission_camera_storage)
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        presenter.downloadImage(imageUrl);
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        ToastUtils.showShort("下载图片失败");
                    }
                })
                .request();
    }

    @JavascriptInterface
    public void share(String url) {
        // The URL travels as plain EXTRA_TEXT under an HTML MIME type, and the chooser lets the
        // user pick the receiving app.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/html");
        intent.putExtra(Intent.EXTRA_TEXT, url);
        context.startActivity(Intent.createChooser(intent, "分享到"));
    }

    @JavascriptInterface
    public void update(final String updateVersion, final String updateUrl) {
        PermissionUtils.permissionGroup(BaseParam.permission_camera_storage)
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        // The presenter gets the page's version, the version stored as ignored and
                        // the download URL; if permission is denied nothing happens and the page
                        // is not told.
                        presenter.downloadApk(updateVersion, aCache.getAsString("IGNORE_VERSION"), updateUrl);
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                    }
                })
                .request();
    }

    @Override
    public void onSuccessDownload(File file) {
        LogUtils.e("onSuccessDownload");

        // FileProvider turns the file into a content URI under the "image_system" authority so the
        // chosen app can read it.
        Uri uri = FileProvider.getUriForFile(this, "image_system", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        context.startActivity(Intent.createChooser(intent, "分享到"));
    }

    @Override
    public void onSuccessApk(final File file, final String version) {
        LogUtils.e("onSuccessApk");
        // An archive whose package name differs from this app's is dropped without showing the
        // install prompt.
        if (!isPackageOfThisApp(file)) {
            LogUtils.e("apk不是本应用的安装包");
            return;
        }
        // Confirm hands the file to the system installer; cancel records this version under
        // IGNORE_VERSION, which the next update call passes back to the presenter.
        new XPopup.Builder(context)
                .asConfirm("提示", "检测到新版本是否更新", "忽略本次", "确定", new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        AppUtils.installApp(file);
                    }
                }, new OnCancelListener() {
                    @Override
                    public void onCancel() {
                        aCache.put("IGNORE_VERSION", version);
                    }
                }, false)
                .show();
        // Logged as soon as the dialog is shown, before the user chooses.
        LogUtils.e("apk已下载完成");
    }

    private boolean isPackageOfThisApp(File file) {
        if (file == null || !file.isFile()) {
            return false;
        }
        // The archive is parsed without installing it; a null result for an unreadable APK makes
        // the check fail.
        PackageInfo archive = getPackageManager().getPackageArchiveInfo(file.getAbsolutePath(), 0);
        return archive != null && getPackageName().equals(archive.packageName);
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Landscape swaps the force-not-fullscreen flag for fullscreen and hides the status bar;
        // portrait reverses both, so the two flags are never set together.
        if (!ScreenUtils.isPortrait()) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            //关闭状态栏
            BarUtils.setStatusBarVisibility(this, false);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            //显示状态栏
            BarUtils.setStatusBarVisibility(this, true);
        }
    }

    @JavascriptInterface
    public void changeScreenDirection() {
        // Toggles orientation; the change then reaches onConfigurationChanged, which sets the
        // fullscreen state.
        if (!ScreenUtils.isPortrait())
            ScreenUtils.setPortrait(this);
        else
            ScreenUtils.setLandscape(this);
    }

    @JavascriptInterface
    public boolean isPortrait() {
        LogUtils.e("isPortrait");
        // Returned to the calling script as a boolean.
        return ScreenUtils.isPortrait();
    }

    @JavascriptInterface
    public void setPortrait() {
        LogUtils.e("setPortrait");
        if (!ScreenUtils.isPortrait())
            ScreenUtils.setPortrait(this);
    }

    /**
     * Time of the last back press on a top-level page; starting at 0 makes the first press always
     * show the toast.
     */
    private long exitTime = 0;

    @Override
    public void onBackPressed() {
        /* 拦截Activity原本的onBackPressed方法 */
        if (!ScreenUtils.isPortrait()) {
            // In landscape, Back only returns to portrait and tells the page to leave full screen.
            ScreenUtils.setPortrait(this);
            webView.loadUrl("javascript:exitFullScreen()");
        } else {
            LogUtils.e("url = " + webView.getUrl());
            // On the home page or the three tab pages exit needs two presses within 2000 ms: a
            // press at t=10000 stores exitTime, a press at 11500 gives 1500 and finishes, while
            // one at 12500 gives 2500 and shows the toast again.
            if ("https://app.example/".equals(webView.getUrl()) || "https://app.example/pages/education/index".equals(webView.getUrl())
                    || "https://app.example/pages/hygiene/index".equals(webView.getUrl()) || "https://app.example/pages/my/index".equals(webView.getUrl())) {
                if (System.currentTimeMillis() - exitTime > 2000) {
                    ToastUtils.showShort("再按一次退出");
                    exitTime = System.currentTimeMillis();
                } else {
                    finish();
                }
            } else {
                // Back on the login page closes the activity; any other page steps back in WebView
                // history.
                if ("https://app.example/pages/account/login".equals(webView.getUrl()))
                    finish();
                else
                    webView.goBack();
            }
        }
    }
}
