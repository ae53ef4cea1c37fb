/*
 * Confirmation callback that deletes a family from the management list. It records the row
 * position on the activity and shows a deleting-family loading message through the presenter's
 * delete listener. It then sends the delete request and hands the result to a DeleteFamilyObserver
 * built from the presenter.
 */
package family.ui.callback;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.bean.FamilyResponse;
import com.belvara.iot.presentation.ui.family.FamilyManagementActivity;

import app.callback2.ResultCallback;
import app.api.ApiClient;
import app.family.DeleteFamilyObserver;
import app.family.FamilyPresenter;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class FamilyDeleteConfirmListener implements ResultCallback {

    public final FamilyManagementHolder holder;
    public final int position;
    public final FamilyResponse family;

    public FamilyDeleteConfirmListener(FamilyManagementHolder holder, int position, FamilyResponse family) {
        this.holder = holder;
        this.position = position;
        this.family = family;
    }

    @Override
    public void onResult() {
        FamilyManagementActivity activity = holder.activity;
        activity.selectedPosition = position;
        String familyId = family.getFamilyId();
        // The cast requires deletePresenter to be a FamilyPresenter; otherwise a
        // ClassCastException is thrown before any loading message or request.
        FamilyPresenter presenter = (FamilyPresenter) activity.deletePresenter;
        presenter.deleteListener.showLoading(MainApplication.sInstance.getString(R.string.deleting_family));
        // subscribeOn runs the network call on the IO scheduler, and observeOn delivers the
        // outcome on the Android main thread where UI can be touched. The same presenter is passed
        // for both observer arguments.
        new ApiClient("https://openapi.example", true).getService().deleteFamily(familyId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new DeleteFamilyObserver(presenter, presenter));
    }
}
