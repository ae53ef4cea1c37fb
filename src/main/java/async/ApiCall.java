package async;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import rx.Observable;

/**
 * A cloud request as CloudApiService returns it: an Observable of the reply, run when subscribed.
 */
public class ApiCall<T> extends Observable<T> {

    public ApiCall(final Observable<T> source) {
        super(new OnSubscribe<T>() {
            @Override
            public void call(rx.Subscriber<? super T> subscriber) {
                source.unsafeSubscribe(subscriber);
            }
        });
    }

    /**
     * Lets Retrofit return ApiCall: the request is made as RxJava's Observable of the same type.
     */
    public static class AdapterFactory extends CallAdapter.Factory {

        public final RxJavaCallAdapterFactory rxJava = RxJavaCallAdapterFactory.create();

        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            if (getRawType(returnType) != ApiCall.class) {
                return null;
            }
            final Type itemType = getParameterUpperBound(0, (ParameterizedType) returnType);
            ParameterizedType observableType = new ParameterizedType() {
                @Override
                public Type[] getActualTypeArguments() {
                    return new Type[]{itemType};
                }

                @Override
                public Type getRawType() {
                    return Observable.class;
                }

                @Override
                public Type getOwnerType() {
                    return null;
                }
            };
            @SuppressWarnings("unchecked")
            final CallAdapter<Object, Observable<Object>> observable =
                    (CallAdapter<Object, Observable<Object>>) rxJava.get(observableType, annotations, retrofit);
            return new CallAdapter<Object, ApiCall<Object>>() {
                @Override
                public Type responseType() {
                    return observable.responseType();
                }

                @Override
                public ApiCall<Object> adapt(Call<Object> call) {
                    return new ApiCall<>(observable.adapt(call));
                }
            };
        }
    }
}
