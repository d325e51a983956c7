/*
 * Collects a feedback message, an optional phone number and up to three photos, and submits them
 * through the presenter. The picked photos are kept in two places, the photos list and the adapter
 * data. On submit, the photos are compressed with Luban and then uploaded one at a time to Qiniu.
 * Each upload first asks the presenter for a token, and the chain continues in the token and
 * upload callbacks. Keys of successful uploads collect in fileName, and once every compressed file
 * has been tried, submitMsg sends the form. The isButton flag blocks repeat submits until the
 * server rejects the request or the request fails.
 */
package com.jallerex.yixiaoshu.module.user.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.jallerex.libcore.base.BaseActivity;
import com.jallerex.libcore.model.ResponseShellBean;
import com.jallerex.libcore.model.user.UploadTokenBean;
import com.jallerex.libuiwidgets.view.BoldTextView;
import com.jallerex.yixiaoshu.R;
import com.jallerex.yixiaoshu.module.user.adapter.FeedbackAdapter;
import com.jallerex.yixiaoshu.module.user.presenter.FeedbackPresenter;
import com.jallerex.yixiaoshu.module.user.view.FeedbackView;
import com.jallerex.yixiaoshu.utils.GlideEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class FeedbackActivity extends BaseActivity<FeedbackView, FeedbackPresenter> implements FeedbackView {

    @BindView(R.id.app_view)
    TextView appView;
    @BindView(R.id.tv_common_title)
    BoldTextView tvCommonTitle;
    @BindView(R.id.tv_common_right)
    TextView tvCommonRight;
    @BindView(R.id.et_leave_a_message)
    EditText etLeaveAMessage;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.rv_photo)
    RecyclerView rvPhoto;
    FeedbackAdapter feedbackAdapter;
    /**
     * Set when a submit starts and cleared only on a failed or rejected response, so taps on the
     * send button during a submit are ignored; on success the screen finishes instead.
     */
    private boolean isButton = false;
    /**
     * Current selection, kept in step with the adapter data by the remove listener and by
     * onActivityResult.
     */
    private List<Photo> photos;
    /**
     * Keys of successful uploads, later joined into the imgs field; cleared at the start of each
     * submit that has photos.
     */
    private List<String> fileName;
    /**
     * Compressed files in the order Luban reports them; rebuilt on each call to luban.
     */
    List<File> newFileList;
    /**
     * Counts compression callbacks of either kind, so uploading starts only after every photo has
     * reported.
     */
    int num = 0;
    /**
     * Index in newFileList of the file being uploaded; advanced after each attempt whether it
     * succeeded or not.
     */
    private int uploadNum = 0;

    @Override
    protected FeedbackPresenter createPresenter() {
        return new FeedbackPresenter();
    }

    @Override
    public void initView() {
        setbar(appView);
        tvCommonRight.setVisibility(View.GONE);
        tvCommonTitle.setText("留言反馈");
        fileName = new ArrayList<>();
        photos = new ArrayList<>();
        feedbackAdapter = new FeedbackAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvPhoto.setLayoutManager(layoutManager);
        rvPhoto.setAdapter(feedbackAdapter);
        addFooterView();
        feedbackAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The footer with the add button is removed when three photos are shown, so deleting
            // one at that size adds it back; for example 3 photos minus one leaves 2 plus the add
            // button.
            if (feedbackAdapter.getData().size() == 3) {
                photos.remove(position);
                feedbackAdapter.remove(position);
                addFooterView();
            } else {
                photos.remove(position);
                feedbackAdapter.remove(position);
            }
        });
    }

    private void addFooterView() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.feedback_img_photo, null);
        ImageView ivAddPhoto = inflate.findViewById(R.id.iv_add_photo);
        feedbackAdapter.addFooterView(inflate);
        ivAddPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the album with the camera enabled, a limit of three and the current photos
                // preselected; the result comes back in onActivityResult under request code 200.
                EasyPhotos.createAlbum(FeedbackActivity.this, true, GlideEngine.getInstance())
                        .setFileProviderAuthority(getPackageName() + ".fileprovider")
                        .setCount(3)
                        .setSelectedPhotos((ArrayList<Photo>) feedbackAdapter.getData())
                        .start(200);
            }
        });
    }

    @OnClick({R.id.ibtn_common_left, R.id.qmui_btn_feedback})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_common_left:
                finish();
                break;
            case R.id.qmui_btn_feedback:
                if (isButton) {
                    return;
                }
                // Only the message is required; an empty phone field is simply left out of the
                // request.
                if (TextUtils.isEmpty(etLeaveAMessage.getText())) {
                    showToast("请输入留言信息");
                } else {
                    isButton = true;
                    showMsgLoading("留言提交中...", false);
                    // With photos, the form goes out only after compression and uploads finish;
                    // keys from an earlier attempt are cleared first so they are not sent twice.
                    if (photos.size() != 0) {
                        fileName.clear();
                        luban();
                    } else {
                        submitMsg();
                    }
                }
                break;
            default:
                break;
        }
    }

    private void submitMsg() {
        Map<String, String> map = new HashMap<>();
        map.put("content", etLeaveAMessage.getText().toString().trim());
        if (!TextUtils.isEmpty(etPhone.getText())) {
            map.put("telephone", etPhone.getText().toString().trim());
        }
        // Joins keys with commas and drops the trailing one, e.g. keys a and b give "a,b," then
        // "a,b".
        if (fileName.size() != 0) {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < fileName.size(); i++) {
                sb.append(fileName.get(i));
                sb.append(",");
            }
            sb.deleteCharAt(sb.length() - 1);
            map.put("imgs", sb.toString());
        }
        mPresenter.feedBack(map);
    }

    /**
     * Resets both counters, then compresses every picked photo path with an ignore threshold of
     * 100; the callbacks below drive the upload chain.
     */
    private void luban() {
        num = 0;
        uploadNum = 0;
        List<String> photoPath = new ArrayList<>();
        for (int i = 0; i < photos.size(); i++) {
            photoPath.add(photos.get(i).path);
        }
        newFileList = new ArrayList<>();
        Luban.with(this)
                .load(photoPath)
                .ignoreBy(100)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        num += 1;
                        newFileList.add(file);
                        Log.e("aaaaaaaaaaa", file.length() + "========");
                        // Success and error both count toward num, so the chain starts once all
                        // photos have reported; e.g. 3 photos with one error reach num 3 holding
                        // two files, and upload begins at index 0. If none compressed, the form is
                        // sent without images.
                        if (num == photos.size()) {
                            if (newFileList.size() != 0) {
                                mPresenter.uploadTokenFeedback(newFileList.get(uploadNum).getName());
                            } else {
                                submitMsg();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        num += 1;
                        if (num == photos.size()) {
                            if (newFileList.size() != 0) {
                                mPresenter.uploadTokenFeedback(newFileList.get(uploadNum).getName());
                            } else {
                                submitMsg();
                            }
                        }
                    }
                }).launch();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, and 200 matches the album request started from the footer.
        if (-1 == resultCode && requestCode == 200) {
            ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            if (resultPhotos != null) {
                // The album returns the full selection because it was opened with the current
                // photos preselected, so the list is replaced rather than appended.
                photos.clear();
                photos.addAll(resultPhotos);
                feedbackAdapter.setNewData(resultPhotos);
            }
            // At the limit of three the add button is hidden.
            if (feedbackAdapter.getData().size() == 3) {
                feedbackAdapter.removeAllFooterView();
            }
        }
    }

    @Override
    public void uploadTokenFeedbackData(UploadTokenBean bean) {
        qiniu(bean);
    }

    @Override
    public void uploadTokenFeedbackError(String errorInfo) {
        // A token failure skips this file and moves to the next; after the last one the form is
        // sent with whatever keys were collected.
        uploadNum += 1;
        if (uploadNum != newFileList.size()) {
            mPresenter.uploadTokenFeedback(newFileList.get(uploadNum).getName());
        } else {
            submitMsg();
        }
    }

    @Override
    public void feedBackData(ResponseShellBean bean) {
        dismissLoading();
        // Code 0 means accepted; any other code shows the server message and re-enables submit.
        if (bean.getCode() == 0) {
            showToast("提交成功，感谢您的反馈");
            finish();
        } else {
            isButton = false;
            showToast(bean.getMsg());
        }
    }

    @Override
    public void feedBackError(String errorInfo) {
        isButton = false;
        showToast(errorInfo);
        dismissLoading();
    }

    /**
     * Uploads newFileList[uploadNum] under the key and token from the presenter's response, using
     * 2 MB chunks and put threshold, timeouts of 600, HTTPS and fixed zone0.
     */
    private void qiniu(UploadTokenBean data) {
        Configuration config = new Configuration.Builder().chunkSize(2 * 1024 * 1024)
                .putThreshhold(2 * 1024 * 1024).connectTimeout(600)
                .useHttps(true).responseTimeout(600).zone(FixedZone.zone0).build();
        UploadManager uploadManager = new UploadManager(config);
        if (data != null) {
            uploadManager.put(newFileList.get(uploadNum), data.getFileName(), data.getToken(), new UpCompletionHandler() {
                @Override
                public void complete(String key, ResponseInfo info, JSONObject res) {
                    // The index advances before branching so both success and failure continue the
                    // chain, and only a successful upload records its key; e.g. with 2 files,
                    // after the second completes uploadNum is 2, equal to the size, so the form is
                    // sent.
                    uploadNum += 1;
                    if (info.isOK()) {//是否上传成功
                        Log.i("qiniu", "Upload Success");
                        fileName.add(key);
                        Log.e("aaaaaaaaaaaaaaaaaaa", fileName.toString());
                    }
                    if (uploadNum != newFileList.size()) {
                        mPresenter.uploadTokenFeedback(newFileList.get(uploadNum).getName());
                    } else {
                        submitMsg();
                    }
                }
            }, null);
        } else {
            // A null token response is handled like a token failure: skip this file and continue.
            uploadNum += 1;
            if (uploadNum != newFileList.size()) {
                mPresenter.uploadTokenFeedback(newFileList.get(uploadNum).getName());
            } else {
                submitMsg();
            }
        }
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_feedback;
    }
}
