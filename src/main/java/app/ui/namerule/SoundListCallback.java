/*
 * Turns the families response into room rows for NameRuleFamilyFragment, one NameRoomBean per
 * folder, each labelled with its family name and written into the fragment's rooms list. On
 * failure it shows a server-busy toast and hides the loading view.
 */
package app.ui.namerule;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.bean.FamilyFolderResponse;
import com.belvara.iot.bean.FamilyResponse;
import com.belvara.iot.bean.NameRoomBean;

import app.api.callback.HttpErrorSubscriber;
import app.common.json.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

public class SoundListCallback extends HttpErrorSubscriber {
    public final NameRuleFamilyFragment fragment;

    public SoundListCallback(NameRuleFamilyFragment fragment) {
        super();

        this.fragment = fragment;
    }

    @Override
    public void onError(Throwable e) {
        ToastUtils2.show(fragment.getActivity(), MainApplication.sInstance.getString(R.string.server_busy_please_try_again_later));
        fragment.hideLoading();
    }

    @Override
    public void onNext(Object o) {
        ArrayList<FamilyResponse> familyResponses = (ArrayList<FamilyResponse>) o;
        // Setting isLoading to true on success stops the fragment's onSetup from requesting again.
        fragment.isLoading = true;
        // Rooms are cleared only on success, so an error leaves the previous rows in place.
        fragment.rooms.clear();
        for (int i = 0; i < familyResponses.size(); i++) {
            FamilyResponse familyResponse = familyResponses.get(i);
            String familyName = familyResponse.getFamilyName();
            // folderList为房间列表
            List<FamilyFolderResponse> folderList = familyResponse.getFolderList();
            // A family with two folders gives two rows with the same family name. Each family
            // needs a non-null folder list.
            for (int j = 0; j < folderList.size(); j++) {
                NameRoomBean roomBean = new NameRoomBean();
                roomBean.setFamilyName(familyName);
                roomBean.setRoomName(folderList.get(j).getFolderName());
                fragment.rooms.add(roomBean);
            }
        }
        fragment.adapter.notifyDataSetChanged();
        fragment.hideLoading();
    }
}
