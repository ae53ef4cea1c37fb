package com.belvara.iot.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.belvara.iot.api.common.HttpConfig;
import com.belvara.iot.bean.LoginResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.api.ApiClient;
import app.api.callback.HttpErrorSubscriber;
import app.api.callback.StateResultHandler;
import app.common.json.JsonUtils2;
import cloud.CloudServer;

/** ApiClient's requests reach the cloud (here its stand-in); HttpErrorSubscriber sorts the errors. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientErrorTest {

    CloudServer cloud;

    @Before
    public void startCloud() throws Exception {
        cloud = CloudServer.start(0);
        System.setProperty("cloud.url", cloud.url());
    }

    @After
    public void stopCloud() {
        System.clearProperty("cloud.url");
        cloud.stop();
    }

    /** Signs in with a password that no account has: the cloud answers 401 with a body. */
    void wrongLogin(HttpErrorSubscriber<LoginResponse> subscriber) {
        new ApiClient(HttpConfig.KHA_UAA_BASE_URL, false).getService()
                .login("13800000000", "wrong", "YOUR_CLIENT_ID", "ANDROID", "86")
                .subscribe(subscriber);
    }

    @Test
    public void theExpectedErrorCodeHandsOnTheReplyBody() {
        RecordingView view = new RecordingView();
        final String[] body = new String[1];
        wrongLogin(new HttpErrorSubscriber<LoginResponse>(new StateResultHandler(null, view), 401) {
            @Override
            public void handleErrorBody(String errorBody) {
                body[0] = errorBody;
            }
        });

        assertEquals(3400010, JsonUtils2.fromJson(body[0], LoginResponse.class).code);
        assertTrue(view.calls.isEmpty());
    }

    @Test
    public void anyOtherErrorGoesToTheHandler() {
        RecordingView view = new RecordingView();
        final String[] body = new String[1];
        wrongLogin(new HttpErrorSubscriber<LoginResponse>(new StateResultHandler(null, view), 400) {
            @Override
            public void handleErrorBody(String errorBody) {
                body[0] = errorBody;
            }
        });

        assertNull(body[0]);
        assertEquals("[hideLoading]", view.calls.toString());
    }
}
