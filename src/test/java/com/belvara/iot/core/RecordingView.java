/*
 * Implements BaseCallback by appending each call's name, followed by a colon and the message when
 * there is one, so a test can compare calls.toString() with a string such as "[hideLoading]".
 */
package com.belvara.iot.core;

import java.util.ArrayList;
import java.util.List;

import app.common.view.base.BaseCallback;

/** A presenter's view that writes down what it was told. */
class RecordingView implements BaseCallback {
    /**
     * Kept in call order, and duplicates are kept as well.
     */
    final List<String> calls = new ArrayList<>();

    @Override
    public void showLoading() {
        calls.add("showLoading");
    }

    @Override
    public void showLoading(String message) {
        calls.add("showLoading:" + message);
    }

    @Override
    public void hideLoading() {
        calls.add("hideLoading");
    }

    @Override
    public void showMessage(String message) {
        calls.add("showMessage:" + message);
    }

    @Override
    public void showError(String message) {
        calls.add("showError:" + message);
    }
}
