/*
 * Wraps DCA SDK calls for account linking, device binding and device info, question-and-answer
 * entries, smart home skill tokens, dialog records and quick commands. Results reach callers in
 * one of three ways: through a ResultCallback passed in, through events posted with
 * AppUtils.postEvent that carry a numeric code and sometimes text, or only as a log line or toast.
 * getErrorMessage turns SDK error codes into text for display. Some calls rely on shared state:
 * bindCurrentDevice reads the static productId, and fetchDeviceInfo first loads the current device
 * id from saved preferences.
 */
package app.ui.helper;

import android.app.Application;
import android.util.Log;

import com.quavador.dca.Callback;
import com.quavador.dca.Callback2;
import com.quavador.dca.DcaListener;
import com.quavador.dca.DcaSdk;
import com.quavador.dca.device.bean.DeviceBean;
import com.quavador.dca.entity.contacts.ContactsResult;
import com.quavador.dca.entity.device.AddQuickResult;
import com.quavador.dca.entity.device.DeviceBasicInfo;
import com.quavador.dca.entity.device.QuickCreateRequest;
import com.quavador.dca.mqtt.MqttManager;
import com.quavador.dca.qa.bean.QaInfo;
import com.quavador.dca.qa.bean.QaInitResult;
import com.quavador.dca.smartHome.bean.SmartHomeTokenRequest;
import com.quavador.dui.account.AccountListener;
import com.quavador.dui.account.AccountManager;
import com.quavador.dui.account.OAuthCodeListener;
import com.quavador.dui.account.OAuthManager;
import com.google.gson.Gson;
import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.bean.TalkBean;
import com.belvara.iot.bean.sound.JiNengBean;
import com.belvara.iot.presentation.ui.customanswer.CreateAnswerActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.api.ApiClient;
import app.callback.ResultCallback;
import app.iot.common.event.message.EventMessage2;
import app.common.json.DeviceUtils;
import app.common.json.JsonUtils2;
import app.common.json.ToastUtils2;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

/**
 * DCA SDK 账号、设备、问答及快捷指令相关操作的工具类
 */

public class DcaUtils {

    //技能名称
    public static final String skillName = MainApplication.sInstance.getString(R.string.wisdom_and_wisdom);//智能音箱DCA技能
    //产品ID
    public static String productId;

    /**
     * 第三方账号登陆
     *
     * @param thirdAccessToken 第三方token
     * @param thirdRefreshToken 第三方fresh  Token
     */
    public static void login(String thirdAccessToken, String thirdRefreshToken) {
        // Returns at once when an account is already logged in, so a second call does not link
        // again.
        if (AccountManager.getInstance().isLogined()) return;
        // Links the third-party tokens to a DCA account; the outcome arrives only through the
        // listener below.
        AccountManager.getInstance().linkAccount(thirdAccessToken, thirdRefreshToken, "r9Km5atNHK98ya9ACncheVtBMBqVKVP+a4p+Chg3csZ3k3g7asfzojOF4e7vSknYoo+HRU5ovy29FtfXFMHFWrXvUWApPHk36ap3jZ/9cNE63MUu8PSNkxx/WKOOah5W1SQL0wma4T2cxu1EI0fZWXy6Lhrku2cPWXuwMo2jFFn=", new AccountListener() {
            @Override
            public void onSuccess() {
                // After linking, the user id is sent to the backend's bindSpeechUser call, which
                // runs on the IO scheduler; StateResultObserver handles its result on the main
                // thread.
                String userId = String.valueOf(AccountManager.getInstance().getUserId());
                new ApiClient("https://webapi-openapi.backend.example", true)
                        .getService()
                        .bindSpeechUser(userId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new StateResultObserver());
            }

            // A link failure is logged and shown as a toast. There is no event, callback or retry.
            @Override
            public void onError(int errid, String error) {
                Log.e("DCAUtils", "linkAccount errCode : " + errid + " errMsg : " + error);
                ToastUtils2.show(MainApplication.sInstance, getErrorMessage(errid));
            }
        });



    }


    /**
     * 退出账号
     */
    public static void logout() {
        // Only the account token is cleared here; static state in this class, such as productId,
        // is kept.
        AccountManager.getInstance().clearToken();
    }

    /**
     * The result goes out as event 26 carrying its JSON; failure is announced as event 46 carrying
     * getErrorMessage text.
     */
    public static void initQa2() {
        DcaSdk.getQaManager().initQa(new Callback<QaInitResult>() {
            @Override
            public void onFailure(int errCode, String errMsg) {
                d.i.a.a.d.m.q.AppUtils.postEvent(new EventMessage2(46, getErrorMessage(errCode)));

            }

            @Override
            public void onSuccess(QaInitResult qaInitResult) {
                new Gson().toJson(qaInitResult);
                d.i.a.a.d.m.q.AppUtils.postEvent(new EventMessage2(26, JsonUtils2.toJson(qaInitResult)));

            }
        });
    }

    /**
     * 查询联系人，仅在回调同步执行时返回结果，否则返回null
     */
    public static ContactsResult fetchContacts() {
        // The one-element array lets the anonymous callback store a value in a local of this
        // method, because captured locals must be effectively final.
        ContactsResult[] contactsResults = new ContactsResult[1];
        DcaSdk.getUserManager().queryContacts(new Callback<ContactsResult>() {
            @Override
            public void onSuccess(ContactsResult result) {
                result.toString();
                contactsResults[0] = result;
            }

            @Override
            public void onFailure(int errCode, String errMsg) {

            }
        });
        return contactsResults[0];
    }

    /**
     * 解绑设备
     *
     */
    public static void unbindCurrentDevice() {
        // Without a logged-in account the method returns and the SDK is never called.
        if (!AccountManager.getInstance().isLogined()) return;
        DcaSdk.getDeviceManager().unbindDevice(new Callback2() {
            @Override
            public void onSuccess() {
                // The MQTT unbind for the current device id is sent only while MQTT is connected;
                // otherwise only the SDK unbind has taken place.
                if (MqttManager.getInstance().isConnected()) {
                    MqttManager.getInstance().unbind(DcaSdk.getCurrentDeviceId());
                }
            }

            @Override
            public void onFailure(int errCode, String errMsg) {

            }
        });
    }


    /**
     * 问答的QaInfo
     *
     * @param qaInitResult 初始化问答的结果
     * @return 查询成功后异步填充的QaInfo列表
     */
    public static List<QaInfo> loadQaInfos(QaInitResult qaInitResult) {
        List<QaInfo> qaInfos = new ArrayList<>();
        // The product id is sent as a string by appending an empty string. On failure, event 46 is
        // posted with getErrorMessage text and the returned list stays empty.
        DcaSdk.getQaManager().queryQaInfo(qaInitResult.getProductId() + "", new Callback<List<QaInfo>>() {

            @Override
            public void onFailure(int errCode, String errMsg) {
                d.i.a.a.d.m.q.AppUtils.postEvent(new EventMessage2(46, getErrorMessage(errCode)));
            }

            @Override
            public void onSuccess(List<QaInfo> qaInfoList) {
                qaInfoList.size();
                // Clearing before adding keeps the list equal to the query result. The same data
                // is also posted as JSON in event 31 for listeners that do not hold the list.
                qaInfos.clear();
                qaInfos.addAll(qaInfoList);
                d.i.a.a.d.m.q.AppUtils.postEvent(new EventMessage2(31, JsonUtils2.toJson(qaInfoList)));
            }
        });
        return qaInfos;
    }

    /**
     * 更新昵称
     *
     * @param nickname 昵称
     */
    public static void updateNickname(String nickname) {
        // No request is made when logged out; both the success and the failure of the update are
        // ignored.
        if (!AccountManager.getInstance().isLogined()) return;
        DcaSdk.getUserManager().updateNickName(nickname, new Callback2() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(int errCode, String errMsg) {

            }
        });
    }

    /**
     * 查询设备基本信息
     *
     * @param callback 监听
     */
    public static void fetchDeviceInfo(ResultCallback<DeviceBasicInfo> callback) {
        // The device id saved under sound_deviceId, with an empty-string default, becomes the
        // SDK's current device before the query runs.
        DcaSdk.setCurrentDeviceId((String) DeviceUtils.getPreference(MainApplication.sInstance, "sound_deviceId", ""));
        DcaSdk.getDeviceManager().getDeviceBasicInfo(new Callback<DeviceBasicInfo>() {
            @Override
            public void onFailure(int errCode, String errMsg) {
                // The numeric code goes to the callback as text, together with its translated
                // message.
                callback.fail(String.valueOf(errCode), getErrorMessage(errCode));
            }

            @Override
            public void onSuccess(DeviceBasicInfo deviceBasicInfo) {
                // A null result leaves the callback uncalled, so the caller gets neither deliver
                // nor fail.
                if (deviceBasicInfo != null) {
                    callback.deliver(deviceBasicInfo);
                    new Gson().toJson(deviceBasicInfo);
                    new Gson().toJson(deviceBasicInfo.getDeviceBean());
                }
            }
        });
    }

    /**
     * 上传头像
     *
     * @param avatar 头像
     */
    public static void updateAvatar(String avatar) {
        if (!AccountManager.getInstance().isLogined()) {
            return;
        }

        // The upload result is dropped on both paths, so callers learn nothing about it.
        DcaSdk.getUserManager().updateHeadUrl(avatar, new Callback2() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
            }
        });
    }

    /**
     * Maps SDK and server error codes to display text, mostly from string resources; three codes
     * return literal strings. Several codes share one message: for example, 108900 and 108911 both
     * give the server internal error text. Any code not listed, such as 0, falls through to the
     * unknown error text.
     */
    public static String getErrorMessage(int errorCode) {
        switch (errorCode) {
            case 108908:
                return MainApplication.sInstance.getString(R.string.the_token_of_sipic_user_id_and_sipic_account_does_not_match);
            case 108909:
                return " 用户信息异常，请检查登陆信息";
            case 108904:
                return MainApplication.sInstance.getString(R.string.account_intercommunication_interface_the_third_party_token_is_invalid);
            case 108912:
                return MainApplication.sInstance.getString(R.string.query_third_party_smart_home_manufacturer_device_timeout);
            case 103601:
                return " dcatoken 已过期，需要刷新dca token";
            case 103602:
                return "dca 记住我凭证不合法， 需要重新登录dca 账号";
            case -3:
                return MainApplication.sInstance.getString(R.string.missing_device_information);
            case -2:
                return MainApplication.sInstance.getString(R.string.user_information_is_abnormal_please_check_login_information);
            case -1:
                return MainApplication.sInstance.getString(R.string.network_error_please_check_the_network);
            case 108901:
            case 108902:
            case 108905:
            case 108910:
            case 108907:
            case 108911:
            case 108900:
                return MainApplication.sInstance.getString(R.string.server_internal_error);
            case 108906:
            case 108903:
                return MainApplication.sInstance.getString(R.string.error_in_parameter_transfer);
            case 103108:
                return MainApplication.sInstance.getString(R.string.illegal_dca_token_need_to_refresh_dca_token);

            case -4:
                return MainApplication.sInstance.getString(R.string.missing_user_or_device_information);

        }
        return MainApplication.sInstance.getString(R.string.an_unknown_error_occurred);
    }

    /**
     * 绑定设备
     */
    public static void bindCurrentDevice() {
        // Builds the bind request from shared state. The SDK's current device id becomes the
        // device name and the static productId, which is null unless assigned, becomes the product
        // id; alias and type are fixed strings.
        DeviceBean deviceBean = new DeviceBean();
        deviceBean.setDeviceName(DcaSdk.getCurrentDeviceId());
        deviceBean.setProductId(productId);
        deviceBean.setDeviceAlias("测试");
        deviceBean.setDeviceType("带屏音箱");

        // EventCallback receives the bind outcome.
        DcaSdk.getDeviceManager().bindDevice(deviceBean, new EventCallback());
    }

    /**
     * Queries the smart home skill list and looks for the entry named skillName. It then uploads
     * the login access token for that skill, and ListenerCallback handles the reply. The productId
     * parameter shadows the static field, so the request uses the argument.
     */
    public static void syncSmartHomeSkill(String productId) {
        DcaSdk.getSmartHomeManager().querySmartHomeSkill(new DcaListener() {
            @Override
            public void onResult(int code, String response) {
                /*智能家居技能列表*/
                response.length();
                // If the JSON cannot be parsed or the data list is missing, event 25 is posted and
                // the method stops.
                JiNengBean jiNengBean = JsonUtils2.fromJson(response, JiNengBean.class);
                List<JiNengBean.DataBean> dataBeans = jiNengBean == null ? null : jiNengBean.getData();
                if (dataBeans == null) {
                    d.i.a.a.d.m.q.AppUtils.postEvent(new EventMessage2(25));
                    return;
                }
                // The first entry whose name matches is taken; later entries with the same name
                // are skipped.
                JiNengBean.DataBean wisdom = null;
                for (int i = 0; i < dataBeans.size(); i++) {
                    if (dataBeans.get(i).getSkillName().equals(skillName)) {
                        wisdom = dataBeans.get(i);
                        new Gson().toJson(wisdom);
                        break;

                    }
                }
                // When no skill matches, the flow ends without posting any event.
                if (wisdom == null) return;

                // An empty skill id skips the token update.
                if (!wisdom.getSkillId().isEmpty()) {

                    String skillId = wisdom.getSkillId();
                    String skillVersion = wisdom.getSkillVersion();
                    final SmartHomeTokenRequest smartHomeTokenRequest = new SmartHomeTokenRequest();
                    smartHomeTokenRequest.setProductId(productId);
                    smartHomeTokenRequest.setSkillId(skillId);
                    smartHomeTokenRequest.setSkillVersion(skillVersion);
                    // The token sent is the app login's access token, read from the application's
                    // current login info at this moment.
                    smartHomeTokenRequest.setSmartHomeAccessToken(MainApplication.sInstance.getLoginInfo().getAccess_token());
                    DcaSdk.getSmartHomeManager().updateSmartHomeTokenInfo(smartHomeTokenRequest, new ListenerCallback());

                }
            }

            @Override
            public void onFailure(IOException e) {
                // A network failure of the skill query posts event 45, which is kept apart from
                // event 25 for an empty list.
                d.i.a.a.d.m.q.AppUtils.postEvent(new EventMessage2(45));
                e.printStackTrace();
            }
        });
    }

    /**
     * 创建问答
     *
     * @param qaInitResult 初始化问答请求的结果集
     * @param questions    问答问题
     * @param answers      问答回答
     */
    public static void createQa(QaInitResult qaInitResult, ArrayList<String> questions, ArrayList<String> answers) {

        QaInfo qaInfo = new QaInfo();
        qaInfo.setProductId(qaInitResult.getProductId());
        // Topic and skill are taken from the first element of each list in the init result, so
        // both lists must be non-empty.
        qaInfo.setTopicId(qaInitResult.getTopicIds().get(0));
        qaInfo.setSkillId(qaInitResult.getSkillIds().get(0));

        ArrayList<QaInfo.QuestionBean> questionBeans = new ArrayList<>();
        ArrayList<QaInfo.AnswerBean> answerBeans = new ArrayList<>();
        // Questions and answers become beans one to one, in order. The two lists may differ in
        // length, and empty lists are sent without any check.
        for (int i = 0; i < questions.size(); i++) {
            QaInfo.QuestionBean questionBean = new QaInfo.QuestionBean();
            questionBean.setQuestionName(questions.get(i));
            questionBeans.add(questionBean);
        }

        for (int i = 0; i < answers.size(); i++) {
            QaInfo.AnswerBean answerBean = new QaInfo.AnswerBean();
            answerBean.setAnswerName(answers.get(i));
            answerBeans.add(answerBean);
        }

        qaInfo.setQuestion(questionBeans);
        qaInfo.setAnswer(answerBeans);

        DcaSdk.getQaManager().addQaInfo(qaInfo, new Callback<QaInfo>() {
            @Override
            public void onSuccess(QaInfo qaInfo) {
                // Success posts event 29, then event 30, then makes the QA set take effect through
                // effectiveQa. Failure posts event 47 with the translated message.
                d.i.a.a.d.m.q.AppUtils.postEvent(new EventMessage2(29));
                d.i.a.a.d.m.q.AppUtils.postEvent(new EventMessage2(30));
                effectiveQa(qaInitResult);
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                d.i.a.a.d.m.q.AppUtils.postEvent(new EventMessage2(47, getErrorMessage(errCode)));
            }
        });
    }

    /**
     * 聊天界面修改QA
     */
    public static void updateQaFromChat(CreateAnswerActivity activity, QaInitResult qaInitResult, List<TalkBean> answerMsgs, QaInfo qaInfo) {

        // The QaInfo passed in is changed in place: product, topic and skill are overwritten from
        // the init result, using the first topic id and the first skill id.
        qaInfo.setProductId(qaInitResult.getProductId());
        qaInfo.setTopicId(qaInitResult.getTopicIds().get(0));
        qaInfo.setSkillId(qaInitResult.getSkillIds().get(0));

        ArrayList<QaInfo.QuestionBean> questionBeans = new ArrayList<>();
        ArrayList<QaInfo.AnswerBean> answerBeans = new ArrayList<>();

        for (int i = 0; i < answerMsgs.size(); i++) {

            // Messages of type 1 become questions and type 4 become answers; all other types are
            // skipped. For example, types 1, 2, 4, 4 give one question and two answers.
            if (answerMsgs.get(i).getMyType() == 1) {

                QaInfo.QuestionBean questionBean = new QaInfo.QuestionBean();
                questionBean.setQuestionName(answerMsgs.get(i).getMyStr());
                questionBeans.add(questionBean);
            }

            if (answerMsgs.get(i).getMyType() == 4) {
                QaInfo.AnswerBean answerBean = new QaInfo.AnswerBean();
                answerBean.setAnswerName(answerMsgs.get(i).getMyStr());
                answerBeans.add(answerBean);
            }

        }

        // If either side ends up empty, nothing is sent: a toast is shown and the activity is told
        // through onQaEmpty. The QaInfo keeps its previous question and answer lists in that case.
        if (questionBeans.isEmpty() || answerBeans.isEmpty()) {
            Application application = MainApplication.sInstance;
            ToastUtils2.show(application, application.getString(R.string.q_a_cannot_be_empty));
            activity.onQaEmpty();
        } else {
            qaInfo.setQuestion(questionBeans);
            qaInfo.setAnswer(answerBeans);

            DcaSdk.getQaManager().updateQaInfo(qaInfo, new Callback2() {
                @Override
                public void onSuccess() {
                    Log.i("DCAUtils", "update success");
                    // Unlike createQa, an update posts only event 29 before effectiveQa.
                    d.i.a.a.d.m.q.AppUtils.postEvent(new EventMessage2(29));
                    effectiveQa(qaInitResult);
                }

                @Override
                public void onFailure(int errCode, String errMsg) {
                    d.i.a.a.d.m.q.AppUtils.postEvent(new EventMessage2(47, getErrorMessage(errCode)));
                    Log.i("DCAUtils", "errCode ： " + errCode + " errMsg : " + errMsg);

                }
            });
        }
    }

    /**
     * 查询qa详细信息
     *
     * @param qaId 问答的id
     * @param callback 回调结果
     */
    public static void queryQaDetail(String qaId, ResultCallback<QaInfo> callback) {
        // Both outcomes go to the callback; a failure code is passed on as its string form.
        DcaSdk.getQaManager().queryQaInfoDetail(qaId, new Callback<QaInfo>() {
            @Override
            public void onSuccess(QaInfo qaInfo) {
                Log.i("DCAUtils", "query success");
                callback.deliver(qaInfo);
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                callback.fail(String.valueOf(errCode),getErrorMessage(errCode));
                Log.e("DCAUtils", "onFailure ："+"errCode " + errCode + " errMsg : " + errMsg);
            }
        });
    }

    /**
     * Makes the QA set for the product take effect; the outcome is only logged, so create and
     * update callers get no signal from this step.
     */
    public static void effectiveQa(QaInitResult qaInitResult) {
        DcaSdk.getQaManager().effectiveOperation(qaInitResult.getProductId() + "", new Callback2() {
            @Override
            public void onSuccess() {
                Log.i("DCAUtils", "effective success");
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                Log.i("DCAUtils", "errCode ： " + errCode + " errMsg : " + errMsg);

            }
        });

    }

    /**
     * 删除问答
     *
     * @param qaId 单清单问答的id
     */
    public static void deleteQa(String qaId, Callback2 callback) {
        // The caller's callback receives the SDK result directly.
        DcaSdk.getQaManager().deleteQaInfo(qaId, callback);
    }

    /**
     * 设备授权
     */
    public static class DeviceAuthListener implements OAuthCodeListener {

        @Override
        public void onSuccess(String authCode) {
            // When an auth code arrives, calls deviceAuth with a newly generated code verifier and
            // continues with AuthSuccessCallback. An error reason is ignored.
            DcaSdk.getDeviceManager().deviceAuth(true, authCode, OAuthManager.getInstance().genCodeVerifier(), new AuthSuccessCallback());
        }

        @Override
        public void onError(String reason) {

        }
    }

    public static void fetchDialogRecord(String productId, String deviceName, String requestId, ResultCallback<String> callback) {
        // Requests dialog records for the given product, device and request id with a fixed count
        // of 10. Every response is delivered as raw text, whatever its code.
        DcaSdk.getDialogueManager().queryDialogRecord(productId, deviceName, requestId, 10, new DcaListener() {
            @Override
            public void onResult(int code, String response) {
                callback.deliver(response);
            }

            @Override
            public void onFailure(IOException e) {
                e.getMessage();
                // IO failures are reported with the fixed code 000 and the exception message,
                // which may be null.
                callback.fail("000", e.getMessage());
                e.printStackTrace();
            }
        });
    }

    /**
     * 添加快捷指令
     */
    public static void addQuickCommand(String productId, List<String> sentences, List<String> commands, List<String> operation, ResultCallback<AddQuickResult> callback) {
        // Each command gets the localized open word as a prefix, and then the operation entries
        // are appended unchanged. Example: commands [light] and operation [x] give [open word +
        // light, x].
        ArrayList<String> mcommands = new ArrayList<>();
        mcommands.clear();
        //创建快捷指令请求体

        for (int i = 0; i < commands.size(); i++) {
            String command = MainApplication.sInstance.getString(R.string.open) + commands.get(i);
            mcommands.add(command);
        }
        mcommands.addAll(operation);

        QuickCreateRequest quickCreateRequest = new QuickCreateRequest();
        quickCreateRequest.setSentences(sentences);
        quickCreateRequest.setCommands(mcommands);
        quickCreateRequest.toString();

        //添加指令
        DcaSdk.getDeviceManager().addInstruction(productId, quickCreateRequest, new Callback<AddQuickResult>() {
            @Override
            public void onSuccess(AddQuickResult addQuickResult) {
                // A null result is neither delivered nor failed, so the callback is not called at
                // all.
                if (addQuickResult != null) {
                    Log.d("DCAUtils", "addInstruction onSuccess: " + addQuickResult.getInstructionId());
                    callback.deliver(addQuickResult);
                }
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                Log.d("DCAUtils", "addInstruction  errCode: " + errCode + " , errMsg = " + errMsg);
                // Failures pass on the SDK's raw message, not the getErrorMessage text.
                callback.fail("" + errCode, errMsg);
            }
        });
    }

    /**
     * 删除指令
     */
    public static void deleteQuickCommand(String productId, String instructionId, ResultCallback<String> callback) {
        //删除指令
        DcaSdk.getDeviceManager().deleteInstruction(productId, instructionId, new Callback2() {
            @Override
            public void onSuccess() {
                // Success delivers the localized deletion-succeeded text.
                callback.deliver(MainApplication.sInstance.getString(R.string.deletion_succeeded));
                Log.d("DCAUtils", "deleteInstruction onSuccess: ");
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                callback.fail("" + errCode, errMsg);
                Log.d("DCAUtils", "deleteInstruction  errCode: " + errCode + " , errMsg = " + errMsg);
            }
        });
    }

    /**
     * 更新快捷指令
     */
    public static void updateQuickCommand(String productId, String instructionId, List<String> sentences, List<String> commands, List<String> operation, ResultCallback<String> callback) {

        // Builds the command list the same way as addQuickCommand: each command gets the open-word
        // prefix, then the operation entries follow.
        ArrayList<String> mcommands = new ArrayList<>();
        //创建快捷指令请求体
        for (int i = 0; i < commands.size(); i++) {
            String command = MainApplication.sInstance.getString(R.string.open) + commands.get(i);
            mcommands.add(command);
        }
        mcommands.addAll(operation);
        QuickCreateRequest quickCreateRequest = new QuickCreateRequest();
        quickCreateRequest.setSentences(sentences);
        quickCreateRequest.setCommands(mcommands);

        Log.d("DCAUtils", "submit quickCreateRequest : " + quickCreateRequest.toString());

        //更新指令
        DcaSdk.getDeviceManager().updateInstruction(productId, instructionId, quickCreateRequest, new Callback2() {
            @Override
            public void onSuccess() {
                // Success delivers the fixed string success.
                callback.deliver("success");
                Log.d("DCAUtils", "updateInstruction onSuccess: ");
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                callback.fail("" + errCode, errMsg);
                Log.d("DCAUtils", "updateInstruction  errCode: " + errCode + " , errMsg = " + errMsg);
            }
        });
    }
}
