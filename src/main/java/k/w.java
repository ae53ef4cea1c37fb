package k;

/**
 * RxJava's Subscriber, as the code names it: told each item (onNext), then the end (onCompleted)
 * or the failure (onError).
 */
public abstract class w<T> extends rx.Subscriber<T> {
}
