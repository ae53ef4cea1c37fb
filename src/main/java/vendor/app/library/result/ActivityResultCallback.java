package vendor.app.library.result;

/**
 * Told how a request started for a result ended.
 */
public interface ActivityResultCallback {

    void onRequestCancelled(ActivityResultRequest request);

    void onRequestSucceeded(ActivityResultRequest request);
}
