package sdk.net.request.util;

import com.quavador.dca.Callback;
import com.quavador.dca.Callback2;
import com.quavador.dca.DcaSdk;
import com.quavador.dca.HttpResult;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The user manager's shared request steps: the user id text of the signed-in account, and the mapping of a
 * user-service answer onto its callback (errcode 0 is success, any other errcode goes on with errmsg, no body
 * gives the HTTP status, a failed transport gives -1; a cancelled call gives nothing).
 */
public class RequestUtil {

    public static String buildString(StringBuilder builder, String suffix) {
        return builder.append(DcaSdk.getDcaContext().getUserInfo()).append(suffix).toString();
    }

    public static <T> void bindCallback(final Callback<T> callback, Call<HttpResult<T>> call) {
        call.enqueue(new retrofit2.Callback<HttpResult<T>>() {
            @Override
            public void onResponse(Call<HttpResult<T>> call, Response<HttpResult<T>> response) {
                if (response.body() != null) {
                    if (response.body().getErrcode() == 0) {
                        callback.onSuccess(response.body().getData());
                    } else {
                        callback.onFailure(response.body().getErrcode(), response.body().getErrmsg());
                    }
                } else {
                    callback.onFailure(response.code(), response.message());
                }
            }

            @Override
            public void onFailure(Call<HttpResult<T>> call, Throwable t) {
                if (!call.isCanceled()) {
                    callback.onFailure(-1, t.getMessage());
                }
            }
        });
    }

    /** The same mapping for an answer without payload. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void bindCallback(final Callback2 callback, Call<HttpResult> call) {
        bindCallback(new Callback<Object>() {
            @Override
            public void onSuccess(Object result) {
                callback.onSuccess();
            }

            @Override
            public void onFailure(int code, String message) {
                callback.onFailure(code, message);
            }
        }, (Call) call);
    }
}
