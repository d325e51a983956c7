/*
 * A profile-editing screen: it loads the user's details through the presenter, fills the form, and
 * posts the edited values back when the title-bar save text is tapped. Gender, birthday and
 * location are chosen with a toggle and two wheel pickers, and the province/city/district tree is
 * fetched only on the first location tap. A new avatar goes through PhotoUtils, then an upload
 * token from the presenter, then a Qiniu upload whose returned key becomes the avatar value.
 * Results come back through the UserCenterView callbacks, which clear the loading indicator and
 * update the shared fields read by saveUserInfo.
 */
package com.jallerex.yixiaoshu.module.user.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.jallerex.libcore.base.BaseActivity;
import com.jallerex.libcore.model.CityBean;
import com.jallerex.libcore.model.ResponseShellBean;
import com.jallerex.libcore.model.user.UploadTokenBean;
import com.jallerex.libcore.model.user.UserCenterBean;
import com.jallerex.libcore.model.user.UserCenterUpdateBean;
import com.jallerex.libcore.utils.SP2Utils;
import com.jallerex.libuiwidgets.widget.ClearEditText;
import com.jallerex.libutils.timer.DateUtil;
import com.jallerex.photoutils.PhotoUtils;
import com.jallerex.yixiaoshu.R;
import com.jallerex.yixiaoshu.module.user.presenter.UserCenterPresenter;
import com.jallerex.yixiaoshu.module.user.view.UserCenterView;
import com.jallerex.yixiaoshu.utils.ImageLoaderManager;
import com.jallerex.yixiaoshu.utils.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as both the screen and the presenter's view, so every network result lands in one of the
 * overridden callbacks below.
 */
public class UserInfoCenterActivity extends BaseActivity<UserCenterView, UserCenterPresenter> implements UserCenterView {

    @BindView(R.id.qiv_avatar)
    QMUIRadiusImageView qivAvatar;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.app_cet_real_name)
    ClearEditText appCetRealName;
    @BindView(R.id.app_cet_usce_birthday)
    ClearEditText appCetUsceBirthday;
    @BindView(R.id.app_cet_usce_introduce)
    ClearEditText appCetUsceIntroduce;
    @BindView(R.id.app_cet_usce_job)
    ClearEditText appCetUsceJob;
    @BindView(R.id.app_cet_usce_locate)
    TextView appCetUsceLocate;
    @BindView(R.id.app_cet_usce_phone)
    TextView appCetUscePhone;
    @BindView(R.id.tv_usce_name)
    TextView tvUsceName;
    @BindView(R.id.ibtn_common_left)
    ImageButton ibtnCommonLeft;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.tv_common_right)
    TextView tvCommonRight;

    /**
     * 0 shows "男" with the male icon, and any other value shows "女" with the female icon; it is
     * sent as a string on save.
     */
    private int mGender = 0;//性别，值为0或1
    /**
     * Zero means no value is known, and saveUserInfo leaves a zero id out of the update.
     */
    private int provinceId = 0;//省/直辖市id
    private int cityId  = 0;//城市id
    private int areaId = 0;//区域id
    
    private UserCenterBean mCurrentBean;//当前用户信息

    /**
     * Parallel lists indexed by picker positions: city2Items[p] holds the city names of province
     * p, and city3Items[p][c] holds the district names of city c in province p.
     */
    private List<CityBean> city1Items = new ArrayList<>();
    private List<List<String>> city2Items = new ArrayList<>();
    private List<List<List<String>>> city3Items = new ArrayList<>();
    /**
     * Request code matched in onRequestPermissionsResult for the camera/storage request.
     */
    private final int NEED_CAMERA = 200;
    /**
     * Stays null until a Qiniu upload succeeds, then holds the returned key; saveUserInfo always
     * copies it, null included.
     */
    String photoStr;//准备提交服务器的图片路径

    /**
     * Written by the PhotoUtils callback and read later when the upload token arrives.
     */
    private File photoFile;//从照片中得到file
    private UserCenterUpdateBean mUpdateBean;
    /**
     * Set when an upload starts and cleared if that upload fails.
     */
    UploadTokenBean uploadTokenBean;
    @Override
    public void initData() {
        super.initData();
        //拍照捕获异常
        initPhotoError();

        // Both beans exist before the request goes out, so the picker and upload callbacks always
        // have an update bean to write into.
        mUpdateBean = new UserCenterUpdateBean();
        mCurrentBean = new UserCenterBean();
        showLoading();
        // The answer arrives in getUserCenterBean or getUserCenterBeanError, and both dismiss the
        // loading shown above.
        mPresenter.getUserInfo();
    }

    @Override
    public void initView() {
        super.initView();
        tvCommonRight.setTextColor(ContextCompat.getColor(this, R.color.text_main));
        tvCommonRight.setText("保存");
        tvCommonTitle.setText("用户信息");
        //头像相关设置
        PhotoUtils.getInstance().init(this, true, new PhotoUtils.OnSelectListener() {
            @Override
            public void onFinish(File file, Uri uri) {
                photoFile = file;
                showLoading();
                // The name is "img_" plus the current epoch milliseconds plus ".jpg"; the
                // presenter answers through uploadToken or uploadTokenError.
                mPresenter.uploadToken("img_" + System.currentTimeMillis() + ".jpg");
                // Shows the local file at once, before the upload has finished.
                ImageLoaderManager.LoadImage(UserInfoCenterActivity.this, file.getAbsolutePath(), qivAvatar, R.mipmap.photo);

            }
        });
    }

    @OnClick({R.id.tv_sex, R.id.app_cet_usce_birthday, R.id.app_cet_usce_locate,
        R.id.qiv_avatar, R.id.ibtn_common_left, R.id.tv_common_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_common_left:
                finish();
                break;
            case R.id.tv_sex://性别
                // setCompoundDrawables draws with the drawable's current bounds, so the bounds are
                // set from its minimum size before attaching it; without them the icon has no
                // size.
                Drawable drawable;
                // Each tap flips between 0 and 1 and swaps the label and icon to match.
                if (mGender == 0) {
                    mGender = 1;
                    drawable= getResources().getDrawable(R.mipmap.ic_user_center_gender_female_choosed);
                    tvSex.setText("女");
                } else {
                    mGender = 0;
                    drawable= getResources().getDrawable(R.mipmap.ic_user_center_gender_male);
                    tvSex.setText("男");
                }
                //注意，下面这一步必须要有
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                //画到控件的左边
                tvSex.setCompoundDrawables(drawable, null, null, null);
                break;
            case R.id.app_cet_usce_birthday://出生年月日
                showUserBirthdayChooser();
                break;
            case R.id.app_cet_usce_locate://地理位置--地区选择
                // The tree loads on the first tap; getTree opens the picker itself when the data
                // arrives, so returning here skips opening an empty picker.
                if(city1Items.size()==0){
                    showMsgLoading("获取省市区信息");
                    mPresenter.getTree();
                    return;
                }else{
                    showLocationChooser();
                }

                break;
            case R.id.qiv_avatar://头像
                //检查权限
                if(ContextCompat.checkSelfPermission(this,
                        Manifest.permission.CAMERA)!= PackageManager.PERMISSION_GRANTED
                        ||ContextCompat.checkSelfPermission(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED
                        ||ContextCompat.checkSelfPermission(this,
                        Manifest.permission.READ_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED){
                    // From Android M, permissions are granted at runtime, so all three are
                    // requested together whenever any one is missing; below M they are granted at
                    // install and the sheet opens directly.
                    if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) {
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},NEED_CAMERA);

                    }else{
                        settouxian();
                    }
                }else{
                    settouxian();
                }

                break;
            case R.id.tv_common_right://保存
                // All fields are read from the form at this point, so edits made after the last
                // picker choice are still sent.
                saveUserInfo();
                break;
        }
    }

    /**
     * 用户生日选择
     */
    private void showUserBirthdayChooser() {
        // The boolean array turns on only year, month and day, so no time of day can be chosen.
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The same string goes to the field and the bean; saveUserInfo later rebuilds the
                // birthday from the field text.
                appCetUsceBirthday.setText(DateUtil.birthdaytime(date));
                mUpdateBean.setBirthday(DateUtil.birthdaytime(date));
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setTitleText("日期选择")
                .setContentSize(18)//滚轮文字大小
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(false)
                .isDialog(false)
                .build();
        // The wheels open on today's date, not on the stored birthday.
        Calendar calendar = Calendar.getInstance();
        pvTime.setDate(calendar);//设置当前时间
        pvTime.show();

    }

    /**
     * 省市区三级联选
     */
    private void showLocationChooser() {
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = city1Items.get(options1).getPickerViewText()
                        + city2Items.get(options1).get(option2)
                        + city3Items.get(options1).get(option2).get(options3);
                // Ids come from the CityBean tree itself, while the display text comes from the
                // parallel string lists at the same positions.
                provinceId = city1Items.get(options1).getId();
                cityId = city1Items.get(options1).getChildren().get(option2).getId();
                // A city with no districts has only the "" placeholder in city3Items, so its
                // areaId becomes 0 and the area is left out on save.
                areaId = (city1Items.get(options1).getChildren().get(option2).getChildren() == null
                        || city1Items.get(options1).getChildren().get(option2).getChildren().size() == 0)
                        ? 0 : city1Items.get(options1).getChildren().get(option2).getChildren().get(options3).getId();
                appCetUsceLocate.setText(tx);
            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(18)//设置滚轮文字大小
                .isDialog(false)
                .setOutSideCancelable(false)
                .build();
        // The three lists must be the same shape: each index valid in one level has a matching
        // entry in the next.
        pvOptions.setPicker(city1Items, city2Items, city3Items);//三级选择器
        pvOptions.show();

    }

    /**
     * 保存用户信息
     */

    private void saveUserInfo() {
        mUpdateBean.setRealName(appCetRealName.getText().toString());
        // Null unless an upload completed in this session.
        mUpdateBean.setAvatar(photoStr);
        mUpdateBean.setSex(mGender+"");
        // An empty field sends null; otherwise the date gets a midnight time appended, e.g.
        // "1990-05-12" becomes "1990-05-12 00:00:00".
        mUpdateBean.setBirthday(TextUtils.isEmpty(appCetUsceBirthday.getText().toString())?null:(appCetUsceBirthday.getText().toString())+" 00:00:00");
        mUpdateBean.setIntroduction(appCetUsceIntroduce.getText().toString());
        mUpdateBean.setOccupation(appCetUsceJob.getText().toString());
        // Ids still at 0 are not set, so those fields keep whatever the update bean already held.
        if(provinceId != 0){
            mUpdateBean.setProvinceId(provinceId+"");
        }
        if(cityId != 0){
            mUpdateBean.setCityId(cityId+"");
        }
        if(areaId != 0){
            mUpdateBean.setAreaId(areaId+"");
        }

        try {
            mPresenter.postUpdateUserInfo(mUpdateBean);
            // Loading is shown only if the presenter call returns normally; a JSONException skips
            // it and nothing is posted.
            showLoading();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    protected UserCenterPresenter createPresenter() {
        return new UserCenterPresenter();
    }
    @Override
    protected int provideContentViewId() {
        return R.layout.app_activity_user_center;
    }

    @Override
    public void postUserCenterBean(ResponseShellBean bean) {
        dismissLoading();
        // Code 0 is treated as success, and any other code shows the server's message and keeps
        // the screen open.
        if (bean.getCode() == 0) {//更新用户信息成功
            showToast("保存信息成功！");
            // Caches the saved real name locally so other screens can read it without a request.
            SP2Utils.getInstance().put("KEY_REAL_NAME", appCetRealName.getText().toString());
            Bundle bundle = new Bundle();
            // Posts a login-success Bundle over EventBus so subscribers keyed on "login_action"
            // refresh their user data.
            bundle.putString("login_action", "ACTION_LOGIN_SUCCESS");
            EventBus.getDefault().post(bundle);//发送登录成功事件
            finish();
        } else{
            showToast(bean.getMsg());
        }
    }

    @Override
    public void postUserCenterError(String errorMsg) {
        showToast(errorMsg);
        dismissLoading();
    }

    @Override
    public void getUserCenterBean(UserCenterBean userCenterBean) {
        // A null bean leaves the form empty but still clears the loading state.
        if (userCenterBean != null) {
            this.mCurrentBean = userCenterBean;
            setUserData(userCenterBean);
        }
        dismissLoading();
    }

    private void setUserData(UserCenterBean userCenterBean) {
        // Loading the server ids means an untouched location is sent back unchanged on save.
        provinceId = userCenterBean.getProvinceId();
        cityId = userCenterBean.getCityId();
        areaId = userCenterBean.getAreaId();

        // Stores the server avatar locally whether or not it is null.
        SP2Utils.getInstance().put("KEY_NICK_PHOTO", userCenterBean.getAvatar());
        tvUsceName.setText(userCenterBean.getUsername());
        appCetRealName.setText(userCenterBean.getRealName());
        appCetUsceIntroduce.setText(userCenterBean.getIntroduction());
        if (userCenterBean.getBirthday() != null) {
            // Keeps only the first ten characters of the stored birthday, so any time part after
            // the date is dropped from the field.
            appCetUsceBirthday.setText(userCenterBean.getBirthday().substring(0, 10));
        } else {
            appCetUsceBirthday.setText(userCenterBean.getBirthday());
        }

        appCetUsceJob.setText(userCenterBean.getOccupation());
        appCetUscePhone.setText(userCenterBean.getPhone());
        //地区
        String area = "";
        // Names are joined with no separator, matching the text the location picker writes.
        if(userCenterBean.getProvinceName()!=null){
            area+=""+userCenterBean.getProvinceName();
        }
        if(userCenterBean.getCityName()!=null){
            area+=""+userCenterBean.getCityName();
        }
        if(userCenterBean.getAreaName()!=null){
            area+=""+userCenterBean.getAreaName();
        }
        appCetUsceLocate.setText(area);
        // Any non-zero server value is displayed as female.
        mGender = userCenterBean.getSex();
        tvSex.setText(mGender == 0 ? "男" : "女");

        Drawable drawable;
        if(mGender == 0){
            drawable = getResources().getDrawable(R.mipmap.ic_user_center_gender_male);
        }else {
            drawable = getResources().getDrawable(R.mipmap.ic_user_center_gender_female_choosed);
        }
        //注意，下面这一步必须要有
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        //画到控件的左边
        tvSex.setCompoundDrawables(drawable, null, null, null);

        //设置头像
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.photo)
                .error(R.mipmap.photo)
                .diskCacheStrategy(DiskCacheStrategy.ALL);//缓存源数据，本地数据
        // The placeholder and error image are the same default photo, so a missing or failed
        // avatar URL shows the default.
        Glide.with(this)
                .load(userCenterBean.getAvatar())
                .apply(options)
                .into(qivAvatar);

    }


    @Override
    public void getUserCenterBeanError(String errorMsg) {
        showToast(errorMsg);
        dismissLoading();

    }

    @Override
    public void getTree(List<CityBean> list) {
        // A null list leaves the previous tree in place.
        if(list==null){
            return;
        }
        // The lists are cleared and then rebuilt, so a second load never adds entries on top of
        // the first.
        city1Items.clear();
        city2Items.clear();
        city3Items.clear();
        city1Items = list;
        // For example, a province with cities A and B, where only A has districts d1 and d2,
        // yields city2Items entry [A, B] and city3Items entry [[d1, d2], [""]].
        for (int j = 0; j < list.size(); j++) {//遍历一级
            ArrayList<String> options2Items_01 = new ArrayList<>();
            ArrayList<List<String>> options3Items_01 = new ArrayList<>();
            for (int i = 0; i < list.get(j).getChildren().size(); i++) {//遍历二级
                String name = list.get(j).getChildren().get(i).getName();
                options2Items_01.add(name);
                ArrayList<String> options3Items_02 = new ArrayList<>();
                // A single "" placeholder keeps the third wheel from being empty for cities
                // without districts.
                if(list.get(j).getChildren().get(i).getChildren() == null || list.get(j).getChildren().get(i).getChildren().size() == 0){
                    options3Items_02.add("");
                }else{
                    for (int k = 0; k < list.get(j).getChildren().get(i).getChildren().size(); k++) {//遍历三级
                        String areaName = list.get(j).getChildren().get(i).getChildren().get(k).getName();
                        options3Items_02.add(areaName);
                    }
                }

                options3Items_01.add(options3Items_02);
            }
                // One entry per province, added in the same pass, keeps both lists aligned with
                // city1Items.
                city2Items.add(options2Items_01);
                city3Items.add(options3Items_01);
        }

        dismissLoading();
        // Opens the picker at once, finishing the tap that started the load.
        showLocationChooser();

    }

    @Override
    public void getTreeError(String errorMsg) {
        // Only loading is cleared, and city1Items stays empty, so the next location tap requests
        // the tree again.
        dismissLoading();
    }

    @Override
    public void uploadTokenError(String errorMsg) {
        // A token failure leaves photoStr as it was, so the save keeps the earlier avatar value.
        showToast("头像上传失败");
        dismissLoading();
    }

    @Override
    public void uploadToken(final UploadTokenBean bean) {
        LogUtils.e(bean.toString());
        //创建七牛的管理对象来上传
        Configuration config = new Configuration.Builder()
                .chunkSize(512 * 1024)        // 分片上传时，每片的大小
                .putThreshhold(1024 * 1024)   // 启用分片上传阀值
                .connectTimeout(600)           // 链接超时
                .useHttps(true)               // 是否使用https上传域名
                .responseTimeout(600)          // 服务器响应超时
                .zone(FixedZone.zone0)        // 设置区域，指定不同区域的上传域名、备用域名、备用IP。
                .build();

        // With chunk size 512 × 1024 = 524288 bytes and threshold 1024 × 1024 = 1048576 bytes, a
        // file over 1 MB goes up in chunks; a 3 MB file, for example, is sent as 6 chunks.
        UploadManager uploadManager = new UploadManager(config);
        // The upload runs only when both the token and the chosen file are present.
        if (bean != null && this.photoFile != null) {
            uploadTokenBean = bean;
            //开始上传
            UploadOptions options = null;
            // The object key and token both come from the presenter's bean; null options mean the
            // SDK defaults.
            uploadManager.put(this.photoFile, bean.getFileName(), bean.getToken(),
                    new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo info, JSONObject res) {
                            if (info.isOK()) {
                                Log.i("qiniu", "Upload Success");
                                showToast("头像上传成功");
                                // The key returned by Qiniu is stored both for saveUserInfo and in
                                // the update bean right away.
                                photoStr = key;
                                mUpdateBean.setAvatar(photoStr);
                            } else {
                                showToast("上传出现意外，请重新上传！");
                                Log.i("qiniu", "Upload Fail");
                                // Dropping the token bean means the next avatar choice fetches a
                                // fresh token.
                                uploadTokenBean = null;
                            }
                            Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + res);
                            dismissLoading();
                        }
                    }, options);
        }

    }

    private void initPhotoError() {
        // The VM policy in force is built from an empty builder, so file-URI exposure is not
        // flagged; detectFileUriExposure is called only after build and changes only the builder.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }

    private void settouxian() {
        // Position 0 takes a picture and position 1 opens the gallery; "取消" simply closes the
        // sheet.
        new AlertView("上传头像", null, "取消", null,
                new String[]{"拍照", "从相册中选择"},
                this, AlertView.Style.ActionSheet, new OnItemClickListener() {
            public void onItemClick(Object o, int position) {
                switch (position) {
                    case 0:
                        PhotoUtils.getInstance().takePhoto();
                        break;
                    case 1:
                        PhotoUtils.getInstance().selectPhoto();
                        break;
                }
            }
        }).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case NEED_CAMERA: {
                // Rechecks all three permissions directly rather than reading grantResults, so the
                // sheet opens only when every one is granted.
                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(this,
                        Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    settouxian();
                } else {
                    showToast("拍照需要获取相机权限");
                }
                break;
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards camera and gallery results to PhotoUtils, which then calls the onFinish
        // listener registered in initView.
        PhotoUtils.getInstance().bindForResult(requestCode, resultCode, data);

    }
}
