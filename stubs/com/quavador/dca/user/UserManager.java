/*
 * Stand-in for the speaker cloud SDK (com.quavador.dca.user): the user manager's interface (UserManagerImpl holds it).
 */
package com.quavador.dca.user;

import com.quavador.dca.Callback2;
import com.quavador.dca.Callback;
import com.quavador.dca.entity.child.MusicBean;
import com.quavador.dca.entity.contacts.AcceptInviteRequest;
import com.quavador.dca.entity.contacts.ContactAddRequest;
import com.quavador.dca.entity.contacts.ContactDelRequest;
import com.quavador.dca.entity.contacts.ContactEditRequest;
import com.quavador.dca.entity.contacts.ContactsBean;
import com.quavador.dca.entity.contacts.ContactsResult;
import com.quavador.dca.entity.contacts.ScanContactAddRequest;
import com.quavador.dca.entity.music.CollectionResponse;
import com.quavador.dca.entity.user.AddBabyInfoRequest;
import com.quavador.dca.entity.user.QueryDeviceByUserIdRequest;
import com.quavador.dca.entity.user.UserInfo;
import com.quavador.dca.entity.user.UserRegisterRequest;
import com.quavador.dca.entity.user.UserUpdateHeadRequest;
import com.quavador.dca.entity.user.UserUpdateNameRequest;
import com.quavador.dca.entity.user.UserUpdateSexRequest;

import java.util.List;

import retrofit2.Call;

public interface UserManager {
    Call register(String nickName, String phone, String sex, String head, Callback<UserInfo> callback);

    Call updateHeadUrl(String headUrl, Callback2 callback);

    Call updateNickName(String nickName, Callback2 callback);

    Call updateSex(String sex, Callback2 callback);

    Call updateImToken(Callback2 callback);

    Call queryContacts(Callback<ContactsResult> callback);

    Call addContacts(ContactAddRequest contactAddRequest, Callback2 callback);

    Call acceptFriendsApply(AcceptInviteRequest acceptInviteRequest, Callback2 callback);

    Call scanAddContact(ScanContactAddRequest request, Callback2 callback);

    Call queryFriendsApply(Callback<List<ContactsBean>> callback);

    Call editContacts(ContactEditRequest contactEditRequest, Callback2 callback);

    Call delContacts(ContactDelRequest contactDelRequest, Callback2 callback);

    Call addCollection(List<MusicBean> musicBeans, Callback2 callback);

    Call getCollectionByPage(int page, int limit, Callback<CollectionResponse> callback);

    Call deleteCollection(List<MusicBean> musicBeans, Callback2 callback);

    Call queryUserInfo(Callback<UserInfo> callback);

    Call queryUserInfo(String userId, Callback<UserInfo> callback);

    Call getUserQRCode(Callback<String> callback);

    Call queryDeviceByUserId(String sn, Callback<List<QueryDeviceByUserIdRequest>> callback);

    Call saveBabyInfo(AddBabyInfoRequest babyRequest, Callback2 callback);

    Call queryBabyInfo(Callback<AddBabyInfoRequest> callback);
}
