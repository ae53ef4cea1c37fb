/*
 * Groups the view callbacks of the message-center screens, one nested interface per request type,
 * each extending BaseCallback. MessagePresenter implements this outer interface to reach the
 * nested names and keeps one field per listener type, which the matching constructor sets.
 */
package app.message.center;

import com.belvara.iot.api.common.ErrorResponse;
import com.belvara.iot.api.common.StateResult;
import com.belvara.iot.bean.CommonProblemResponse;
import com.belvara.iot.bean.MessageDevicesResponse;
import com.belvara.iot.bean.MessagePlatformResponse;
import com.belvara.iot.bean.NowWeatherResponse;
import com.belvara.iot.bean.ThirdPlatformResponse;
import com.belvara.iot.bean.UpgradeApkInfoResponse;

import java.util.Map;

import app.common.view.base.BaseCallback;

public interface MessageCallbacks {

    /**
     * onWeatherMessage receives the raw string from MessagePresenter.loadPushId, while
     * onWeatherLoaded receives the reply routed under the "/external/now" path.
     */
    interface WeatherListener extends BaseCallback {

        void onWeatherMessage(String message);

        void onWeatherLoaded(NowWeatherResponse response);

    }

    interface FeedbackListener extends BaseCallback {

        void onFeedbackSent(StateResult result);

    }

    /**
     * onPushHistoryMessage takes the string from PushHistoryMessageObserver, and
     * onPushHistoryLoaded takes the reply of loadPushHistory.
     */
    interface PushHistoryListener extends BaseCallback {

        void onPushHistoryMessage(String message);

        void onPushHistoryLoaded(MessagePlatformResponse response);

    }

    interface DevicesListener extends BaseCallback {

        void onDevicesLoaded(MessageDevicesResponse response);

    }

    interface NotificationListener extends BaseCallback {

        void onNotificationRead(ErrorResponse response);

    }

    interface WarningsListener extends BaseCallback {

        void onWarningsLoaded(ErrorResponse response);

    }

    interface WarningListener extends BaseCallback {

        void onWarningSent(ErrorResponse response);

    }

    interface ThirdPartyListListener extends BaseCallback {

        void onThirdPartyListLoaded(ThirdPlatformResponse response);

    }

    /**
     * onBindMapLoaded gets the raw Map from bindSubDevicePush, and onBindListLoaded gets the reply
     * of loadThirdPartyBinds.
     */
    interface ThirdPartyBindListener extends BaseCallback {

        void onBindMapLoaded(Map map);

        void onBindListLoaded(ThirdPlatformResponse response);

    }

    interface PushTagListener extends BaseCallback {

        void onPushTagBound(ErrorResponse response);

    }

    /**
     * Filled from PushAliasObserver's replies under the unbind-alias path.
     */
    interface PushAliasListener extends BaseCallback {

        void onUnbindPushAlias(ErrorResponse response);

    }

    interface UpgradeListener extends BaseCallback {

        void onUpgradeInfoLoaded(UpgradeApkInfoResponse response);

    }

    interface CommonProblemListener extends BaseCallback {

        void onCommonProblemsLoaded(CommonProblemResponse response);

    }

}
