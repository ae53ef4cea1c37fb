/*
 * Starts a CloudServer before each test and points the "cloud.url" system property at it, then
 * clears the property and stops the server afterwards. Each test sends a request through
 * ApiClient's service and subscribes an HttpErrorSubscriber that wraps a StateResultHandler over a
 * RecordingView. It then checks which path the error took: the reply body goes to handleErrorBody
 * when the status equals the expected code; otherwise the view is told hideLoading; and a refused
 * token brings up a sign-in-again ConfirmDialog. The assertions follow subscribe with no wait in
 * between.
 */
package com.belvara.iot.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.belvara.iot.MainApplication;
import com.belvara.iot.api.common.HttpConfig;
import com.belvara.iot.bean.AccountResponse;
import com.belvara.iot.bean.CommonProblemResponse;
import com.belvara.iot.bean.LoginResponse;
import com.belvara.iot.presentation.ui.common.CommonProblemDetailsActivity;
import com.kunluiot.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.api.ApiClient;
import app.api.callback.HttpErrorSubscriber;
import app.api.callback.StateResultHandler;
import app.common.json.JsonUtils2;
import app.iot.common.widget.dialog.ConfirmDialog;
import cloud.CloudServer;

/** ApiClient's requests reach the cloud (here its stand-in); HttpErrorSubscriber sorts the errors. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientErrorTest {

    CloudServer cloud;

    @Before
    public void startCloud() throws Exception {
        // Started with 0, and its address is read back from url() instead of a fixed port.
        cloud = CloudServer.start(0);
        // Set before any test builds an ApiClient.
        System.setProperty("cloud.url", cloud.url());
    }

    @After
    public void stopCloud() {
        // Cleared before the server stops, so no later test reads the address of a stopped server.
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
        // A one-element array lets the anonymous subscriber write a result that the test can read
        // afterwards.
        final String[] body = new String[1];
        // The expected code 401 matches the cloud's answer, so the body goes to handleErrorBody
        // instead of the handler.
        wrongLogin(new HttpErrorSubscriber<LoginResponse>(new StateResultHandler(null, view), 401) {
            @Override
            public void handleErrorBody(String errorBody) {
                body[0] = errorBody;
            }
        });

        // The body parses as a LoginResponse, and the empty call list shows that the view was not
        // told anything on this path.
        assertEquals(3400010, JsonUtils2.fromJson(body[0], LoginResponse.class).code);
        assertTrue(view.calls.isEmpty());
    }

    @Test
    public void anyOtherErrorGoesToTheHandler() {
        RecordingView view = new RecordingView();
        final String[] body = new String[1];
        // 400 differs from the 401 the cloud returns, so handleErrorBody is never called and the
        // handler takes the error.
        wrongLogin(new HttpErrorSubscriber<LoginResponse>(new StateResultHandler(null, view), 400) {
            @Override
            public void handleErrorBody(String errorBody) {
                body[0] = errorBody;
            }
        });

        assertNull(body[0]);
        assertEquals("[hideLoading]", view.calls.toString());
    }

    @Test
    public void aRefusedTokenAsksTheScreenToSignInAgain() {
        LoginResponse login = new LoginResponse();
        login.access_token = "expired-token";
        // Saves a token that the cloud refuses, so the profile request below fails on
        // authorisation.
        MainApplication.sInstance.saveLoginInfo(login);
        Intent intent = new Intent(MainApplication.sInstance, CommonProblemDetailsActivity.class)
                .putExtra("commonProblem", new CommonProblemResponse.CommonProblemBean());
        // An activity started through setup gives the sign-in dialog a screen to show on.
        CommonProblemDetailsActivity screen =
                Robolectric.buildActivity(CommonProblemDetailsActivity.class, intent).setup().get();
        RecordingView view = new RecordingView();

        new ApiClient(HttpConfig.KHA_UAA_BASE_URL, true).getService().getUserProfile()
                .subscribe(new HttpErrorSubscriber<AccountResponse>(new StateResultHandler(null, view)));

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ConfirmDialog && dialog.isShowing());
        assertEquals(screen.getString(R.string.login_expired_please_login_again),
                ((ConfirmDialog) dialog).dialogTextView.getText().toString());
        // The dialog is kept in deviceCache under the screen's class name.
        assertEquals(dialog, MainApplication.sInstance.deviceCache.get(CommonProblemDetailsActivity.class.getName()));
        assertEquals("[hideLoading]", view.calls.toString());
    }
}
