package app.iot.softap;

/**
 * Told of each step of a configuration run, with its result code (200 when the step succeeded), and of a run
 * that could not reach a device.
 */
public interface ConfigStepListener {
    void onStep(int step, int code);

    /** The run could not reach a device. */
    void onError(String message);
}
