/*
 * Collects a feedback form with a product type, a contact, text and up to six picked photos,
 * uploads each photo in its own call, then posts everything as JSON. photoPaths drives the photo
 * strip and ends with the "addPhoto" tile; onActivityResult refills it from the picker. A send tap
 * first validates the fields. While uploadedImageUrls holds fewer URLs than there are real photos,
 * it starts the uploads and returns; onAvatarUploaded taps send again once the last URL arrives,
 * and that second pass builds the request. onFeedbackSent shows a toast and closes the screen.
 */
package com.belvara.iot.presentation.ui.common;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.api.common.StateResult;
import com.belvara.iot.base.AppBaseActivity;
import com.belvara.iot.bean.UploadAvatarResponse;
import com.belvara.iot.view.component.ItemView;
import com.belvara.iot.view.component.TitleView;
import com.belvara.iot.view.dialog.CommonBottomSelectDialog;
import com.belvara.iot.view.widget.HorizontalListView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import app.common.json.DeviceUtils;
import app.common.json.JsonUtils2;
import app.common.json.ToastUtils2;
import app.api.ApiClient;
import app.account.AccountContract;
import app.account.AccountPresenter;
import app.message.center.FeedbackObserver;
import app.message.center.MessageCallbacks;
import app.message.center.MessagePresenter;
import app.ui.handler.FeedbackListener;
import app.ui.handler.FeedbackSelectListener;
import app.ui.handler.adapter.PhotoAdapter;
import app.common.log.Logger2;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class FeedbackActivity extends AppBaseActivity implements TitleView.OnTitleClickListener, MessageCallbacks.FeedbackListener, AccountContract.AvatarCallback{
    /**
     * Created in initData; the send path casts it to MessagePresenter, so it must stay that type.
     */
    public MessageCallbacks presenter = null;
    /**
     * Created in initData as an AccountPresenter; the upload loop casts it back to that class.
     */
    public AccountContract uploadPresenter = null;

    @BindView(R.id.view_title)
    public TitleView mViewTitle;
    @BindView(R.id.item_feedback_type)
    public ItemView mViewFeedbackType;
    @BindView(R.id.et_feedback_content)
    public EditText mEtFeedbackContent;
    @BindView(R.id.et_telephone)
    public EditText mEtTelephone;
    @BindView(R.id.hlv_photo)
    public HorizontalListView mGridView;


    /**
     * Built on the first tap of the type row and then reused, so its selectedIndex carries over
     * and picks the feedback title at send time.
     */
    public CommonBottomSelectDialog selectDialog;
    public PhotoAdapter imageAdapter;
    /**
     * Compressed image paths followed by the "addPhoto" sentinel for the add tile. size() - 1 is
     * taken as the number of real photos, so the sentinel must appear exactly once.
     */
    public ArrayList<String> photoPaths = new ArrayList<>();
    /**
     * URLs from finished uploads for the current send; emptied when uploads restart and again
     * after the request body is built.
     */
    public List<String> uploadedImageUrls = new ArrayList<>();
    /**
     * Last picker result, handed back to the picker as its preselection so reopening it shows the
     * earlier choices.
     */
    public List<LocalMedia> selectedMedia = new ArrayList<>();

    @Override
    public void onAvatarUploaded(UploadAvatarResponse avatarResponse) {
        // Each finished upload appends its CDN URL here. The last of a send's uploads taps send
        // again, which joins this list into the "images" field.
        uploadedImageUrls.add(avatarResponse.getFileCDNUrl());
        // Only successful uploads add here, so this fires when the count equals the real photos.
        // Example: photoPaths [a, b, addPhoto] gives 3 - 1 = 2, so the second URL re-runs the send
        // branch, validation included.
        if (uploadedImageUrls.size() == photoPaths.size() - 1) {
            onViewClicked(findViewById(R.id.tv_send_message));
        }
    }

    @Override
    public void onAvatarFailed(StateResult error) {

    }


    @Override
    public void initData() {
        // The row starts on Android, which matches the title used at send time when the dialog was
        // never opened.
        mViewFeedbackType.setItemName(MainApplication.sInstance.getString(R.string.feedback_products));
        mViewFeedbackType.setItemRightName("Android");

        presenter = new MessagePresenter(this,this);
        uploadPresenter = new AccountPresenter(this,this);

        // Seeds the add tile, so an empty strip still offers a way to pick photos while counting
        // zero real photos.
        photoPaths.add("addPhoto");
        imageAdapter = new PhotoAdapter(this, photoPaths, R.layout.activity_feedback_image_item);
        mGridView.setAdapter(imageAdapter);
        imageAdapter.removeListener = new FeedbackListener(this);
        imageAdapter.addListener = () -> {
            WeakReference<Activity> activityReference = new WeakReference<>(this);
            WeakReference<Fragment> fragmentReference = new WeakReference<>(null);
            // The picker intent below carries no extras, so the picker's limits are the ones set
            // on this config object: six picks at most, compression on, and the earlier selection
            // preselected. Compression must stay on because onActivityResult reads
            // getCompressPath.
            PictureSelectionConfig selectionConfig = PictureSelectionConfig.getCleanInstance();
            selectionConfig.mimeType = 1;
            selectionConfig.maxSelectNum = 6;
            selectionConfig.isCompress = true;
            selectionConfig.selectionMedias = selectedMedia;
            // ignore repeated taps
            if (!DeviceUtils.isFastClick()) {
                Activity activity = activityReference.get();
                if (activity != null) {
                    Intent intent = new Intent(activity, PictureSelectorActivity.class);
                    // fragmentReference is created holding null, so the activity branch runs.
                    // Either way, request code 188 must match the case in onActivityResult.
                    Fragment fragment = fragmentReference.get();
                    if (fragment != null) {
                        fragment.startActivityForResult(intent, 188);
                    } else {
                        activity.startActivityForResult(intent, 188);
                    }
                    // Slides the picker up from the bottom; 0 leaves the outgoing screen without
                    // an animation.
                    activity.overridePendingTransition(R.anim.slide_bottom_in, 0);
                }
            }
        };

    }

    @Override
    public void initView() {
        initTitleBar(mViewTitle, MainApplication.sInstance.getString(R.string.suggestion_feedback),true,false);
        mViewTitle.setOnTitleClick(this);
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @OnClick({R.id.tv_send_message, R.id.item_feedback_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.item_feedback_type:
                final ArrayList<String> datas = new ArrayList<>();
                datas.add("Android");
                datas.add("iOS");
                // Only the first datas list reaches the dialog; the list built on later taps is
                // discarded.
                if (selectDialog == null) {
                    selectDialog = new CommonBottomSelectDialog(this, datas);
                    selectDialog.listener = new FeedbackSelectListener(this, datas);
                }
                selectDialog.show();
                // An empty title hides the dialog's name row instead of showing a blank one.
                String dialogTitle = MainApplication.sInstance.getString(R.string.select_product_type);
                if (TextUtils.isEmpty(dialogTitle)) {
                    selectDialog.mTvName.setVisibility(View.GONE);
                } else {
                    selectDialog.mTvName.setVisibility(View.VISIBLE);
                    selectDialog.mTvName.setText(dialogTitle);
                }
                break;

            case R.id.tv_send_message:
                // The contact text fills both the username and the contact fields of the request.
                String mEdit = Logger2.getText(mEtTelephone);
                String feedbackContent = Logger2.getText(mEtFeedbackContent);
                // Both fields must be non-empty; each failure shows a toast and returns before any
                // upload begins.
                if (TextUtils.isEmpty(mEdit)) {
                    ToastUtils2.show(this,MainApplication.sInstance.getString(R.string.contact_information_cannot_be_empty));
                    return;
                }
                if (TextUtils.isEmpty(feedbackContent)) {
                    ToastUtils2.show(this,MainApplication.sInstance.getString(R.string.feedback_content_cannot_be_empty));
                    return;
                }

                // Until each photo has its URL, each real path gets its own upload call and the
                // send waits: results arrive through onAvatarUploaded, whose last one sends on.
                if (uploadedImageUrls.size() < photoPaths.size() - 1) {
                    // URLs from an earlier, incomplete round are dropped so the count restarts at
                    // zero. With no real photos the target is 0 and this branch is skipped, so the
                    // form sends at once with an empty images field.
                    uploadedImageUrls.clear();
                    for (String getPath : photoPaths){
                       // The sentinel is not a file and is skipped. Each real path gets its own
                       // upload, whose result returns through onAvatarUploaded or onAvatarFailed.
                       if (!getPath.equals("addPhoto")){
                           File getFile = new File(getPath);
                           ((AccountPresenter) uploadPresenter).uploadAvatar(getFile);
                       }
                    }
                    return;
                }

                // Localized titles in the dialog's order, Android then iOS, so selectedIndex maps
                // straight onto them.
                ArrayList<String> tempArrayList = new ArrayList<>();
                tempArrayList.add(MainApplication.sInstance.getString(R.string.android_feedback));
                tempArrayList.add(MainApplication.sInstance.getString(R.string.ios_feedback));

                // Default when the dialog was never shown.
                String feedbackType = MainApplication.sInstance.getString(R.string.android_feedback);
                if (selectDialog != null) {
                    feedbackType = tempArrayList.get(selectDialog.selectedIndex);
                }

                MessageCallbacks feedbackPresenter = presenter;
                String images = "";
                // URLs are joined in the order the uploads finished, skipping "addPhoto" entries.
                // A separator is requested only once images is non-empty, so none leads the
                // string.
                for (int i = 0 ; i < uploadedImageUrls.size(); i++){
                    if (!uploadedImageUrls.get(i).equals("addPhoto")){
                        if (!TextUtils.isEmpty(images)) {
                            images = Logger2.appendSeparator(images, ",");
                        }
                        images = Logger2.newStringBuilder(images).append(uploadedImageUrls.get(i)).toString();
                    }
                }
                // A later send uploads its photos afresh.
                uploadedImageUrls.clear();

                MessagePresenter messagePresenter = (MessagePresenter) feedbackPresenter;
                // The loading state shows before the request goes out.
                messagePresenter.view.showLoading(MainApplication.sInstance.getString(R.string.your_valuable_comments_are_being_submitted));
                // title is the localized type and images is the joined URL string, which may be
                // empty.
                HashMap<String, String> params = new HashMap<>();
                params.put("username", mEdit);
                params.put("title", feedbackType);
                params.put("content", feedbackContent);
                params.put("images", images);
                params.put("contact", mEdit);
                String json = JsonUtils2.toJson(params);
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                // Network work runs on the io scheduler, and results are observed on the main
                // thread so the observer may touch the UI.
                new ApiClient("https://service.example", true).getService().submitFeedback(body)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new FeedbackObserver(messagePresenter, messagePresenter));
                break;
        }
    }

    @Override
    public void onFeedbackSent(StateResult response) {
        // Reports success and closes the form.
        ToastUtils2.show(this,MainApplication.sInstance.getString(R.string.feedback_successful));
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the strip and the selection unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // The new result replaces the old selection, so it also becomes the
                    // preselection next time.
                    selectedMedia = PictureSelector.obtainMultipleResult(data);
                    // Clearing also drops the old add tile; it is appended again after the real
                    // paths, so it stays last and single.
                    photoPaths.clear();
                    for (LocalMedia singleMedia : selectedMedia) {
                        // Compressed paths are used here, which relies on isCompress having been
                        // set when the picker was opened.
                        String imagePath = singleMedia.getCompressPath();
                        photoPaths.add(imagePath);
                    }
                    if (!photoPaths.contains("addPhoto")) {
                        photoPaths.add("addPhoto");
                    }
                    imageAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }
}
