/*
 * Receives errors from an Rx call. By default every error goes to the optional StateResultHandler.
 * When built with an error code, an HttpException carrying exactly that code has its error body
 * read as text and passed to handleErrorBody, which subclasses override. Any other error still
 * goes to the handler. onNext throws, so subclasses must override it to receive results.
 */
package app.api.callback;

import java.io.IOException;

import rx.Subscriber;

import okhttp3.ResponseBody;

import retrofit2.adapter.rxjava.HttpException;

/**
 * 处理HTTP错误回调，e.message是"HTTP 444"之类的错误提示，本类可以获取到服务器错误后返回的错误信息
 */
public class HttpErrorSubscriber<T> extends Subscriber<T> {

    /**
     * Set to true only by the constructors that take an error code.
     */
    public boolean handleHttpErrors = false;
    public int errorCode;
    public StateResultHandler handler;

    /**
     * 默认情况下的不处理HTTP错误
     */
    public HttpErrorSubscriber() {
        handleHttpErrors = false;
    }

    /**
     * 手动指定HTTP错误码，错误码匹配时服务器返回的错误信息交给handleErrorBody处理
     * @param errorCode 错误码
     */
    public HttpErrorSubscriber(int errorCode) {
        this.errorCode = errorCode;
        handleHttpErrors = true;
    }

    public HttpErrorSubscriber(StateResultHandler handleResult) {
        this.handler = handleResult;
        handleHttpErrors = false;
    }

    public HttpErrorSubscriber(StateResultHandler handleResult, int errorCode) {
        this.handler = handleResult;
        this.errorCode = errorCode;
        handleHttpErrors = true;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        if (handleHttpErrors) {
            if (e instanceof HttpException) {
                HttpException httpException = (HttpException) e;
                int code = httpException.code();
                // With errorCode 400, an HTTP 400 body goes to handleErrorBody and the handler is
                // not called; an HTTP 500 goes to handler.onError3.
                if (code == errorCode) {
                    ResponseBody body = httpException.response().errorBody();
                    try {
                        // string() consumes the body, so it can be read only once; if reading
                        // fails, the handler receives the original HTTP error, not the read
                        // exception.
                        handleErrorBody(body.string());
                    } catch (IOException e1) {
                        e1.printStackTrace();
                        if (handler != null) {
                            handler.onError3(e);
                        }
                    }
                } else {
                    if (handler != null) {
                        handler.onError3(e);
                    }
                }
            } else {
                if (handler != null) {
                    handler.onError3(e);
                }
            }
        } else {
            if (handler != null) {
                handler.onError3(e);
            }
        }
    }

    @Override
    public void onNext(T t) {
        // throw null raises a NullPointerException, so any subscriber that gets a value must
        // override onNext.
        throw null;
    }

    /**
     * Empty by default, so a matched error code is silently dropped unless a subclass overrides
     * this.
     */
    public void handleErrorBody(String errorBody) {

    }
}
