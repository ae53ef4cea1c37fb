package vendor.app.library.base.view;

/**
 * A screen that may take part in the EventBus.
 */
public interface EventBusAware {

    boolean useEventBus();
}
