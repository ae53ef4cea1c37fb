/*
 * Groups the listener contracts that FamilyPresenter reports family results through. Each nested
 * interface extends BaseCallback and declares one result method. The presenter keeps whichever
 * listener its constructor received and calls it from its path switch, except the map listener,
 * which MapObserver calls directly. Six listeners take StateResult; the list, single-family,
 * add-member and map listeners take their own types.
 */
package app.family;

import com.belvara.iot.api.common.StateResult;
import com.belvara.iot.bean.FamilyAddMemberResponse;
import com.belvara.iot.bean.FamilyArrayResponse;
import com.belvara.iot.bean.FamilyResponse;

import java.util.Map;

import app.common.view.base.BaseCallback;

public interface FamilyCallbacks {

    interface FamilyListListener extends BaseCallback {
        void onFamilyList(FamilyArrayResponse response);
    }

    interface SingleFamilyListener extends BaseCallback {
        void onSingleFamily(FamilyResponse response);
    }

    interface FamilyDeleteListener extends BaseCallback {
        void onFamilyDeleted(StateResult response);
    }

    interface FamilyAddListener extends BaseCallback {
        void onFamilyAdded(StateResult response);
    }

    interface NameUpdateListener extends BaseCallback {
        void onNameUpdated(StateResult response);
    }

    interface AddressUpdateListener extends BaseCallback {
        void onAddressUpdated(StateResult response);
    }

    interface MemberInfoListener extends BaseCallback {
        void onMemberInfo(StateResult response);
    }

    interface MemberDeleteListener extends BaseCallback {
        void onMemberDeleted(StateResult response);
    }

    interface AddMemberListener extends BaseCallback {
        void onMemberAdded(FamilyAddMemberResponse response);
    }

    /**
     * Unlike the others, this listener is reached straight from MapObserver rather than through
     * the presenter's path switch.
     */
    interface MapListener extends BaseCallback {
        void onMapLoaded(Map map);
    }

}
