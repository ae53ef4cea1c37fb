package app.iot.common.event.message;

/**
 * The event posted on the EventBus: a code telling what happened and the data that goes with it.
 * BaseActivity (and its kin) receive it in handleMessage2.
 */
public class EventMessage2<T> {

    public int code;
    public T data;

    public EventMessage2() {
    }

    public EventMessage2(int code) {
        this.code = code;
    }

    public EventMessage2(int code, T data) {
        this.code = code;
        this.data = data;
    }
}
