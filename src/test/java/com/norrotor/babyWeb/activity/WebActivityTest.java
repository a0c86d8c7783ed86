/*
 * Tests WebActivity against a local MockWebServer, after starting the process providers, mounting
 * external storage and registering free space. It covers sharing text and downloaded images
 * through a chooser, toasts for failed downloads and denied permissions, the update popup and its
 * ignore choice, orientation and fullscreen, and how back behaves. Downloads run off the main
 * thread, so tests poll the main looper with AppProcess.await or settle instead of idling once.
 */
package com.norrotor.babyWeb.activity;

import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
import static android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.blankj.utilcode.util.FileIOUtils;
import com.norrotor.babyWeb.AppProcess;
import com.norrotor.babyWeb.utils.ACache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    /**
     * A short fixed byte body. Served as an image it is saved unchanged; served as an apk it
     * brings no popup.
     */
    private static final byte[] IMAGE = "\u00ff\u00d8 not really a jpeg".getBytes();
    private final Application app = RuntimeEnvironment.getApplication();
    private final MockWebServer server = new MockWebServer();
    private ActivityController<WebActivity> controller;
    private WebActivity web;

    @Before
    public void start() throws Exception {
        AppProcess.start();
        // as on a device: external storage mounted, with free space (else OkDownload fails to pre-allocate)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats("/", 1000, 1000, 1000);
        // Port 0 lets the system pick a free loopback port; tests build their URLs from
        // server.url.
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        // setup runs create, start and resume. The controller is kept so tests can push
        // configuration changes later.
        controller = Robolectric.buildActivity(WebActivity.class).setup();
        web = controller.get();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    private void serve(int code, byte[] body) {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                MockResponse response = new MockResponse().setResponseCode(code);
                // A HEAD request gets only a Content-Length equal to the body size, and other
                // requests get the body itself. A downloader that checks the size first therefore
                // sees a length that matches what it then receives.
                return "HEAD".equals(request.getMethod()) ? response.setHeader("Content-Length", body.length)
                        : response.setBody(new Buffer().write(body));
            }
        });
    }

    private void grant() {
        // These are the permissions behind the camera-and-storage group, granted up front so that
        // downloads skip the permission screen.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        // Polls until millis of wall time have passed, idling the main looper each round; await's
        // own ten-second limit caps the wait.
        AppProcess.await(() -> System.currentTimeMillis() > end ? true : null);
    }

    private static Button button(View view, String text) {
        // Depth-first search for the first Button whose text equals text; returns null if there is
        // none.
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) return (Button) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            Button found = button(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private Intent chooserTarget(Intent chooser) {
        // A share goes through a chooser titled with the share-to text; the wrapped intent is
        // returned for further checks.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("分享到", chooser.getStringExtra(Intent.EXTRA_TITLE));
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void shareOpensChooserWithText() {
        web.share("http://app.example/pages/x");
        Intent send = chooserTarget(shadowOf(app).getNextStartedActivity());
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("http://app.example/pages/x", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void downloadedImageIsSharedFromFileProvider() throws Exception {
        grant();
        serve(200, IMAGE);
        web.download(server.url("/a.jpg").toString());
        // The download finishes on another thread, so the start is polled for up to ten seconds.
        Intent send = chooserTarget(AppProcess.await(() -> shadowOf(app).getNextStartedActivity()));
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The image is shared as a content uri from the image_system provider under the pictures
        // root. The file in the app's external pictures folder, named by the uri's last segment,
        // holds exactly the served bytes.
        assertEquals("content", uri.getScheme());
        assertEquals("image_system", uri.getAuthority());
        assertEquals("pictures", uri.getPathSegments().get(0));
        File file = new File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), uri.getLastPathSegment());
        assertArrayEquals(IMAGE, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void failedDownloadToasts() throws Exception {
        grant();
        serve(404, new byte[0]);
        web.download(server.url("/a.jpg").toString());
        // A 404 reply gives the image-download-failed toast and starts no share.
        assertEquals("图片下载失败", AppProcess.await(AppProcess::lastToast));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void deniedPermissionsToast() throws Exception {
        // Without a grant, the download first starts a permission-asking screen, which the test
        // builds from that intent.
        web.download(server.url("/a.jpg").toString());
        Intent ask = shadowOf(app).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        ActivityController<Activity> asker = Robolectric.buildActivity(
                (Class<Activity>) Class.forName(ask.getComponent().getClassName()), ask).setup();
        ShadowActivity.PermissionsRequest request = shadowOf(asker.get()).getLastRequestedPermission();
        int[] denied = new int[request.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        // Every requested permission is reported as denied, then the asker is torn down.
        asker.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        asker.pause().stop().destroy();
        // The denial toast is worded differently from the failed-download toast, and the server is
        // never asked.
        assertEquals("下载图片失败", AppProcess.lastToast());
        assertEquals(0, server.getRequestCount());
    }

    private Dialog updatePopup() throws Exception {
        grant();
        // The build's packaged resources file is served as the apk body; with it the update popup
        // appears, unlike with IMAGE. Version 14 triggers a download, while the version-13 test
        // expects no request.
        serve(200, Files.readAllBytes(Paths.get("target/resources.ap_")));
        web.update("14", server.url("/app.apk").toString());
        return AppProcess.await(ShadowDialog::getLatestDialog);
    }

    @Test
    public void updateOfThisAppAsksAndConfirmInstalls() throws Exception {
        Dialog popup = updatePopup();
        assertTrue(popup.isShowing());
        // The confirm button starts an install: a VIEW intent with the apk mime type.
        button(popup.getWindow().getDecorView(), "确定").performClick();
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void ignoredVersionIsNotDownloadedAgain() throws Exception {
        Dialog popup = updatePopup();
        // Ignoring stores the version under IGNORE_VERSION. Asking again for the same version
        // within a second makes no request, builds no new dialog and starts nothing.
        button(popup.getWindow().getDecorView(), "忽略本次").performClick();
        assertEquals("14", ACache.get(app).getAsString("IGNORE_VERSION"));
        int requests = server.getRequestCount();
        web.update("14", server.url("/app.apk").toString());
        settle(1000);
        assertEquals(requests, server.getRequestCount());
        assertSame(popup, ShadowDialog.getLatestDialog());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void currentVersionDownloadsNothing() throws Exception {
        grant();
        web.update("13", server.url("/app.apk").toString());
        settle(1000);
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void apkOfAnotherAppAsksNothing() throws Exception {
        grant();
        serve(200, IMAGE);
        web.update("14", server.url("/app.apk").toString());
        // The apk is saved in the app's external downloads folder under a name ending in the
        // version; the test waits until its bytes match the body.
        File apk = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "小拳头精婴早教_14.apk");
        assertTrue(AppProcess.await(() -> apk.isFile() && Arrays.equals(IMAGE, FileIOUtils.readFile2BytesByStream(apk)) ? true : null));
        // Another half second of idling leaves time for a popup to appear, and none does.
        settle(500);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void orientationFollowsBridgeAndConfiguration() throws Exception {
        // the bridge hands JavaScript a boolean only from a primitive; a Boolean object is always truthy there
        assertEquals(boolean.class, WebActivity.class.getMethod("isPortrait").getReturnType());
        // The screen is portrait at start. changeScreenDirection requests landscape, and
        // setPortrait while still laid out in portrait leaves that request in place.
        assertTrue(web.isPortrait());
        web.changeScreenDirection();
        assertEquals(SCREEN_ORIENTATION_LANDSCAPE, web.getRequestedOrientation());
        web.setPortrait();
        assertEquals(SCREEN_ORIENTATION_LANDSCAPE, web.getRequestedOrientation());

        // Switching qualifiers and pushing a configuration change lays the screen out in
        // landscape. isPortrait then turns false, the window goes fullscreen, and setPortrait now
        // requests portrait.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        assertFalse(web.isPortrait());
        assertTrue((web.getWindow().getAttributes().flags & FLAG_FULLSCREEN) != 0);
        web.setPortrait();
        assertEquals(SCREEN_ORIENTATION_PORTRAIT, web.getRequestedOrientation());

        // Back in portrait, the fullscreen flag is cleared.
        RuntimeEnvironment.setQualifiers("+port");
        controller.configurationChange();
        assertEquals(0, web.getWindow().getAttributes().flags & FLAG_FULLSCREEN);
    }

    @Test
    public void backInLandscapeReturnsToPortrait() {
        RuntimeEnvironment.setQualifiers("+land");
        // In landscape, back restores portrait and tells the page to leave fullscreen through a
        // javascript url instead of leaving the screen.
        web.onBackPressed();
        assertEquals(SCREEN_ORIENTATION_PORTRAIT, web.getRequestedOrientation());
        assertEquals("javascript:exitFullScreen()", shadowOf(web.webView).getLastLoadedUrl());
        assertFalse(web.isFinishing());
    }

    @Test
    public void backTwiceOnHomePageExits() {
        // The page loaded at start is the home URL. There, the first back press only toasts and
        // the second finishes.
        assertEquals("https://app.example/", web.webView.getUrl());
        web.onBackPressed();
        assertEquals("再按一次退出", AppProcess.lastToast());
        assertFalse(web.isFinishing());
        web.onBackPressed();
        assertTrue(web.isFinishing());
    }

    @Test
    public void backOnLoginPageExits() {
        // On the login page a single back press finishes at once.
        web.webView.loadUrl("https://app.example/pages/account/login");
        web.onBackPressed();
        assertTrue(web.isFinishing());
    }

    @Test
    public void backElsewhereGoesBackInHistory() {
        // With two history entries, back moves from b to a instead of finishing.
        shadowOf(web.webView).pushEntryToHistory("http://app.example/pages/a");
        shadowOf(web.webView).pushEntryToHistory("http://app.example/pages/b");
        web.onBackPressed();
        assertEquals("http://app.example/pages/a", web.webView.getUrl());
        assertFalse(web.isFinishing());
    }
}
