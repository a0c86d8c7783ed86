/*
 * Tests the app's Retrofit API and MainActivity's home request against a MockWebServer that is
 * started before each test and shut down after it. Two tests build MainActivity under Robolectric
 * and wait through AppProcess.await for the screen text or a toast. The other two call RetrofitApi
 * directly and block on the first value each call emits. Every test queues its responses before
 * making a request, then reads back what the server recorded to check the path, method, headers
 * and body.
 */
package com.norrotor.babyWeb.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.TextView;

import com.norrotor.babyWeb.AppProcess;
import com.norrotor.babyWeb.R;
import com.norrotor.babyWeb.activity.MainActivity;
import com.norrotor.babyWeb.bean.UpdateBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The API server's place is taken by a MockWebServer on the address that the build's
 * babyweb.baseUrl names.
 */
@RunWith(RobolectricTestRunner.class)
public class RetrofitTest {

    private final MockWebServer server = new MockWebServer();

    private RetrofitApi api;

    @Before
    public void setUp() throws Exception {
        AppProcess.start();
        // The port is fixed, so tearDown must shut the server down, or the next test's start on
        // the same port fails to bind.
        server.start(InetAddress.getByName("127.0.0.1"), 21021);
        api = Retrofit.getInstance().createReq(RetrofitApi.class);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void homeTabShowsTheAnswersMessage() throws Exception {
        // The response is queued before the activity is built, because the request checked below
        // is sent by the activity itself.
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"msg\":\"宝宝早教\"}"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView text = activity.findViewById(R.id.main_text);
        // The lambda gives null while the text still differs, so assertNotNull holds only once
        // await has seen the message on screen.
        assertNotNull(AppProcess.await(() -> "宝宝早教".contentEquals(text.getText()) ? true : null));

        // With a timeout, takeRequest gives null if nothing arrived within one second, and the
        // next line then fails on that null.
        RecordedRequest request = server.takeRequest(1, TimeUnit.SECONDS);
        // The activity sends its own credentials, user "s" and password "d", as query parameters
        // and "x" as the token header.
        assertEquals("/getData?user=s&password=d", request.getPath());
        assertEquals("x", request.getHeader("token"));
    }

    @Test
    public void homeTabToastsWhenTheServerFails() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A 500 reply must end in the failure toast, and the next line checks that the text view
        // was left empty.
        assertEquals("数据获取失败", AppProcess.await(AppProcess::lastToast));
        assertEquals("", ((TextView) activity.findViewById(R.id.main_text)).getText().toString());
    }

    @Test
    public void getUpdateParsesTheVersionInfo() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"msg\":\"ok\",\"version\":\"14\",\"url\":\"http://app.example/a.apk\"}"));
        // blockingFirst holds the test thread until the parsed UpdateBean arrives, and any call or
        // parse error is thrown here.
        UpdateBean bean = api.getUpdate().blockingFirst();
        assertEquals("14", bean.getVersion());
        assertEquals("http://app.example/a.apk", bean.getUrl());
        assertEquals("/api/services/app/Edu_Config/GetAppCfg", server.takeRequest().getPath());
    }

    @Test
    public void postFormsSendTheirIdFieldAndBody() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"msg\":\"a\"}"));
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"msg\":\"b\"}"));
        // The server answers in queue order, so the first call gets "a" and the second gets "b";
        // the String overload and the RequestBody overload send their last argument differently.
        assertEquals("a", api.getData("t", "u", "p", "7").blockingFirst().getMsg());
        assertEquals("b", api.getData("t", "u", "p", RequestBody.create(MediaType.parse("application/json"), "{\"k\":1}")).blockingFirst().getMsg());

        RecordedRequest form = server.takeRequest();
        assertEquals("POST", form.getMethod());
        assertEquals("/getData?user=u&password=p", form.getPath());
        // The String id is sent form-encoded as the single field "id".
        assertEquals("id=7", form.getBody().readUtf8());
        RecordedRequest body = server.takeRequest();
        assertEquals("POST", body.getMethod());
        // The RequestBody reaches the server unchanged, with no form encoding around it.
        assertEquals("{\"k\":1}", body.getBody().readUtf8());
    }
}
