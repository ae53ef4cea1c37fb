/*
 * Wraps each Q&A endpoint of QaService in an asynchronous request that reports back through the
 * project's Callback or Callback2 listener. Every method reads the current access token from
 * AccountManager, builds the Retrofit call and enqueues it. It then returns the call so the caller
 * can cancel it. All response handlers map outcomes the same way. A body whose code is the string
 * "200" means success, and any other body code becomes a failure carrying that code as an int and
 * the body message. A missing body becomes a failure carrying the HTTP status. A transport error
 * becomes -1 unless the call was cancelled.
 */
package com.quavador.dca.qa;

import com.quavador.dca.Callback;
import com.quavador.dca.Callback2;
import com.quavador.dca.qa.bean.HttpResult;
import com.quavador.dca.qa.bean.QaInfo;
import com.quavador.dca.qa.bean.QaInitResult;
import com.quavador.dui.account.AccountManager;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Q&A 对外管理类
 */

public class QaManager {

    /**
     * Every request is built from this instance, which the caller creates and passes into the
     * constructor.
     */
    public QaService qaService;

    public QaManager(QaService qaService) {
        this.qaService = qaService;
    }

    /**
     * Q&A 创建产品
     *
     * @return the enqueued retrofit2.Call
     */
    public Call initQa(final Callback<QaInitResult> listener) {
        // The token is read for each request rather than stored, so a token that changed between
        // calls is used by the next one.
        String authorization = AccountManager.getInstance().getAccessToken();
        Call<HttpResult<QaInitResult>> service = qaService.initQa(authorization);
        // enqueue returns at once and the listener is invoked later from Retrofit's callback, so
        // this method never blocks.
        service.enqueue(new retrofit2.Callback<HttpResult<QaInitResult>>() {
            @Override
            public void onResponse(Call<HttpResult<QaInitResult>> call, Response<HttpResult<QaInitResult>> response) {
                // Retrofit leaves body() null for non-2xx replies, so those replies fall to the
                // else branch below.
                if (response.body() != null) {
                    // The server reports its own status in the body code, which is compared as a
                    // string. An HTTP 200 reply can therefore still end in onFailure.
                    if (response.body().getCode().equals("200")) {
                        listener.onSuccess(response.body().getResult());
                    } else {
                        // The body code must be numeric here, because it goes through
                        // Integer.parseInt. A body code "401" reaches the listener as 401 together
                        // with the body's msg.
                        listener.onFailure(Integer.parseInt(response.body().getCode()), response.body().getMsg());
                    }
                } else {
                    // For example, an HTTP 404 reply reaches the listener as 404 with the
                    // response's status message.
                    listener.onFailure(response.code(), response.message());
                }
            }

            @Override
            public void onFailure(Call<HttpResult<QaInitResult>> call, Throwable t) {
                // Cancelling through the returned Call also lands in onFailure. This check keeps
                // the listener silent in that case.
                if (!call.isCanceled()) {
                    // -1 marks a failure that produced no usable reply, such as a network or
                    // conversion error. It is kept separate from HTTP codes and body codes.
                    listener.onFailure(-1, t.getMessage());
                }
            }
        });
        return service;
    }

    /**
     * Q&A 列表
     *
     * @return the enqueued retrofit2.Call
     */
    public Call queryQaInfo(final String productId, final Callback<List<QaInfo>> listener) {
        String authorization = AccountManager.getInstance().getAccessToken();
        // The start page is always passed as "0", so only that page is requested.
        Call<HttpResult<List<QaInfo>>> service = qaService.queryQaInfo(productId, "0", authorization);
        service.enqueue(new retrofit2.Callback<HttpResult<List<QaInfo>>>() {
            @Override
            public void onResponse(Call<HttpResult<List<QaInfo>>> call, Response<HttpResult<List<QaInfo>>> response) {
                if (response.body() != null) {
                    if (response.body().getCode().equals("200")) {
                        // On success the listener gets the list taken from the body's result
                        // field.
                        listener.onSuccess(response.body().getResult());
                    } else {
                        listener.onFailure(Integer.parseInt(response.body().getCode()), response.body().getMsg());
                    }
                } else {
                    listener.onFailure(response.code(), response.message());
                }
            }

            @Override
            public void onFailure(Call<HttpResult<List<QaInfo>>> call, Throwable t) {
                if (!call.isCanceled()) {
                    listener.onFailure(-1, t.getMessage());
                }
            }
        });
        return service;
    }

    /**
     * Q&A 生效操作
     *
     * @return the enqueued retrofit2.Call
     */
    public Call effectiveOperation(final String productId, final Callback2 listener) {
        String authorization = AccountManager.getInstance().getAccessToken();
        // The raw HttpResult type means no result is read, so Callback2 reports success without
        // data.
        Call<HttpResult> service = qaService.effectiveOperation(productId, authorization);
        service.enqueue(new retrofit2.Callback<HttpResult>() {
            @Override
            public void onResponse(Call<HttpResult> call, Response<HttpResult> response) {
                if (response.body() != null) {
                    if (response.body().getCode().equals("200")) {
                        listener.onSuccess();
                    } else {
                        listener.onFailure(Integer.parseInt(response.body().getCode()), response.body().getMsg());
                    }
                } else {
                    listener.onFailure(response.code(), response.message());
                }
            }

            @Override
            public void onFailure(Call<HttpResult> call, Throwable t) {
                if (!call.isCanceled()) {
                    listener.onFailure(-1, t.getMessage());
                }
            }
        });
        return service;
    }

    /**
     * Q&A 新增内容
     *
     * @return the enqueued retrofit2.Call
     */
    public Call addQaInfo(QaInfo qaInfo, final Callback<QaInfo> listener) {
        String authorization = AccountManager.getInstance().getAccessToken();
        // The QaInfo is sent as the request body. On success the listener gets the QaInfo that the
        // server returns, not the one that was passed in.
        Call<HttpResult<QaInfo>> service = qaService.addQaInfo(qaInfo, authorization);
        service.enqueue(new retrofit2.Callback<HttpResult<QaInfo>>() {
            @Override
            public void onResponse(Call<HttpResult<QaInfo>> call, Response<HttpResult<QaInfo>> response) {
                if (response.body() != null) {
                    if (response.body().getCode().equals("200")) {
                        listener.onSuccess(response.body().getResult());
                    } else {
                        listener.onFailure(Integer.parseInt(response.body().getCode()), response.body().getMsg());
                    }
                } else {
                    listener.onFailure(response.code(), response.message());
                }
            }

            @Override
            public void onFailure(Call<HttpResult<QaInfo>> call, Throwable t) {
                if (!call.isCanceled()) {
                    listener.onFailure(-1, t.getMessage());
                }
            }
        });
        return service;
    }


    /**
     * Q&A 修改内容
     *
     * @return the enqueued retrofit2.Call
     */
    public Call updateQaInfo(QaInfo qaInfo, final Callback2 listener) {
        String authorization = AccountManager.getInstance().getAccessToken();
        // Like effectiveOperation, this reports only success or failure, with no returned entry.
        Call<HttpResult> service = qaService.updateQaInfo(qaInfo, authorization);
        service.enqueue(new retrofit2.Callback<HttpResult>() {
            @Override
            public void onResponse(Call<HttpResult> call, Response<HttpResult> response) {
                if (response.body() != null) {
                    if (response.body().getCode().equals("200")) {
                        listener.onSuccess();
                    } else {
                        listener.onFailure(Integer.parseInt(response.body().getCode()), response.body().getMsg());
                    }
                } else {
                    listener.onFailure(response.code(), response.message());
                }
            }

            @Override
            public void onFailure(Call<HttpResult> call, Throwable t) {
                if (!call.isCanceled()) {
                    listener.onFailure(-1, t.getMessage());
                }
            }
        });
        return service;
    }


    /**
     * Q&A 删除内容
     *
     * @return the enqueued retrofit2.Call
     */
    public Call deleteQaInfo(String kId, final Callback2 listener) {
        String authorization = AccountManager.getInstance().getAccessToken();
        // kId identifies one Q&A entry and is placed in the URL path; no request body is sent.
        Call<HttpResult> service = qaService.deleteQaInfo(kId, authorization);
        service.enqueue(new retrofit2.Callback<HttpResult>() {
            @Override
            public void onResponse(Call<HttpResult> call, Response<HttpResult> response) {
                if (response.body() != null) {
                    if (response.body().getCode().equals("200")) {
                        listener.onSuccess();
                    } else {
                        listener.onFailure(Integer.parseInt(response.body().getCode()), response.body().getMsg());
                    }
                } else {
                    listener.onFailure(response.code(), response.message());
                }
            }

            @Override
            public void onFailure(Call<HttpResult> call, Throwable t) {
                if (!call.isCanceled()) {
                    listener.onFailure(-1, t.getMessage());
                }
            }
        });
        return service;
    }


    /**
     * Q&A 详细内容
     *
     * @return the enqueued retrofit2.Call
     */
    public Call queryQaInfoDetail(String kId, final Callback<QaInfo> listener) {
        String authorization = AccountManager.getInstance().getAccessToken();
        // Uses the same kId-in-path pattern as deleteQaInfo, but on success passes the QaInfo from
        // the body to the listener.
        Call<HttpResult<QaInfo>> service = qaService.queryQaInfoDetail(kId, authorization);
        service.enqueue(new retrofit2.Callback<HttpResult<QaInfo>>() {
            @Override
            public void onResponse(Call<HttpResult<QaInfo>> call, Response<HttpResult<QaInfo>> response) {
                if (response.body() != null) {
                    if (response.body().getCode().equals("200")) {
                        listener.onSuccess(response.body().getResult());
                    } else {
                        listener.onFailure(Integer.parseInt(response.body().getCode()), response.body().getMsg());
                    }
                } else {
                    listener.onFailure(response.code(), response.message());
                }
            }

            @Override
            public void onFailure(Call<HttpResult<QaInfo>> call, Throwable t) {
                if (!call.isCanceled()) {
                    listener.onFailure(-1, t.getMessage());
                }
            }
        });
        return service;
    }
}
