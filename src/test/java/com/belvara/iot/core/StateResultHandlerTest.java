/*
 * Checks how StateResultHandler routes a result and what it does to the view. A state of 1 shows
 * the data as a message, while any other state or a null result goes to onFailure. Two flags can
 * keep the loading indicator and the success message. The subclass writes its onFailure calls to
 * the same RecordingView list the base class uses, so a single list records the whole call order.
 */
package com.belvara.iot.core;

import static org.junit.Assert.assertEquals;

import com.belvara.iot.api.common.StateResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import app.api.callback.StateResultHandler;

@RunWith(RobolectricTestRunner.class)
public class StateResultHandlerTest {

    /**
     * Writes "onFailure:<msg>:<state>" to the view's call list, so failures appear in order
     * between the base class's own view calls.
     */
    static class Handler extends StateResultHandler {
        Handler(RecordingView view) {
            super(null, view);
        }

        @Override
        public void onFailure(StateResult result, String msg) {
            ((RecordingView) view).calls.add("onFailure:" + msg + ":" + (result == null ? "null" : result.state));
        }
    }

    static StateResult<String> result(int state, String data) {
        StateResult<String> r = new StateResult<>();
        r.state = state;
        r.data = data;
        return r;
    }

    @Test
    public void successShowsTheDataAndFailuresGoToOnFailure() {
        RecordingView view = new RecordingView();
        Handler handler = new Handler(view);

        // Traced: state 1 gives "hideLoading", "showMessage:saved"; state 0 gives "hideLoading",
        // "onFailure:/path:0"; a null result gives "hideLoading", "onFailure:/none:null".
        handler.onResult(result(1, "saved"), "/path");
        handler.onResult(result(0, "no"), "/path");
        handler.onResult(null, "/none");

        assertEquals(Arrays.asList("hideLoading", "showMessage:saved", "hideLoading", "onFailure:/path:0",
                "hideLoading", "onFailure:/none:null"), view.calls);
    }

    @Test
    public void flagsKeepTheLoadingAndTheMessage() {
        RecordingView view = new RecordingView();
        Handler handler = new Handler(view);
        // With both flags off, a successful result must leave the view untouched.
        handler.dismissLoading = false;
        handler.notifyOnSuccess = false;

        handler.onResult(result(1, "saved"), "/path");
        assertEquals(Collections.emptyList(), view.calls);

        // An error always hides the loading, whatever dismissLoading says.
        handler.onError3(new RuntimeException("down"));
        assertEquals(Collections.singletonList("hideLoading"), view.calls);
    }
}
