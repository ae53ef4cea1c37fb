package vendor.app.library.result;

/**
 * A request started for a result, known by its request code.
 */
public class ActivityResultRequest {

    public final int requestCode;

    public ActivityResultRequest(int requestCode) {
        this.requestCode = requestCode;
    }

    public int getRequestCode() {
        return requestCode;
    }
}
