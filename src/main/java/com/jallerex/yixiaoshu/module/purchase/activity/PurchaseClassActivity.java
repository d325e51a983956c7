/*
 * Shows a course order passed in through the intent and pays for it with Alipay or WeChat.
 * initData reads the order, and initView fills the title, prices and image from it. The pay button
 * opens a sheet whose choice sends the order sn and a pay-way code to the presenter. Alipay
 * results come to postAliPayOrder, which runs the SDK on a worker thread and hands the result to
 * mHandler on the main thread. WeChat results come to postPayOrder, which launches the WeChat app,
 * and an EventBus bundle handled in initEvenbusData closes the screen.
 */
package com.jallerex.yixiaoshu.module.purchase.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.jallerex.libcore.base.BaseActivity;
import com.jallerex.libcore.model.PayResult_course;
import com.jallerex.libcore.model.purchase.PurchaseCreateOrderBean;
import com.jallerex.libcore.model.purchase.PurchaseWxRespBean;
import com.jallerex.libutils.LogUtils;
import com.jallerex.yixiaoshu.R;
import com.jallerex.yixiaoshu.module.purchase.presenter.PurchaseClassPresenter;
import com.jallerex.yixiaoshu.module.purchase.view.PurchaseClassView;
import com.jallerex.yixiaoshu.utils.ImageLoaderManager;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PurchaseClassActivity extends BaseActivity<PurchaseClassView, PurchaseClassPresenter> implements
        PurchaseClassView {

    @BindView(R.id.ibtn_common_left)
    ImageButton ibtnCommonLeft;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.tv_common_right)
    TextView tvCommonRight;
    @BindView(R.id.qiv_purchase_class_pic)
    QMUIRadiusImageView qivPurchaseClassPic;
    @BindView(R.id.tv_purchase_class_title)
    TextView tvPurchaseClassTitle;
    @BindView(R.id.tv_purchase_class_price_origin)
    TextView tvPurchaseClassPriceOrigin;
    @BindView(R.id.tv_purchase_class_price_infact)
    TextView tvPurchaseClassPriceInfact;
    @BindView(R.id.tv_btn_purchase_class_pay)
    TextView tvBtnPurchaseClassPay;

    /**
     * Holds whatever the "order_create" extra carried. initView reads it without a null check, so
     * that extra must be present.
     */
    private PurchaseCreateOrderBean mPurchaseBean;

    @Override
    protected PurchaseClassPresenter createPresenter() {
        return new PurchaseClassPresenter();
    }

    @Override
    public void initData() {
        mPurchaseBean = new PurchaseCreateOrderBean();
        // This replaces the instance created just above, so the field is null when the extra is
        // missing.
        mPurchaseBean = (PurchaseCreateOrderBean) getIntent().getSerializableExtra("order_create");
    }

    @Override
    public void initView() {
        tvCommonTitle.setText("购买");
        tvCommonRight.setVisibility(View.GONE);


        tvPurchaseClassTitle.setText(mPurchaseBean.getTitle());
        // Original and actual price both show the same amount, each with a "¥" prefix.
        tvPurchaseClassPriceOrigin.setText("¥" + mPurchaseBean.getAmount());
        tvPurchaseClassPriceInfact.setText("¥" + mPurchaseBean.getAmount());
        tvBtnPurchaseClassPay.setText("立即支付" + " ¥" + mPurchaseBean.getAmount());
        if (qivPurchaseClassPic != null) {
            ImageLoaderManager.LoadImage(this, mPurchaseBean.getItemImg(), qivPurchaseClassPic);
        }
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.app_activity_purchase_class;
    }


    @OnClick({R.id.ibtn_common_left, R.id.tv_btn_purchase_class_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_common_left:
                finish();
                break;
            case R.id.tv_btn_purchase_class_pay:
                // Item positions follow the array order: 0 is Alipay and 1 is WeChat. Cancel
                // triggers neither case.
                new AlertView("支付购买", null, "取消", null,
                        new String[]{"支付宝", "微信"},
                        this, AlertView.Style.ActionSheet, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        //判断哪个Item被点击
                        switch (position) {
                            case 0:
                                showMsgLoading("正在支付");
                                mPresenter.postPayOrder(mPurchaseBean.getSn(), PAY_WAY_ALIPAY);
                                break;
                            case 1:
                                // If WeChat is not installed, only a dialog is shown: no loading
                                // starts and no order is posted.
                                if (isWxAppInstalled(getApplicationContext())) {
                                    showMsgLoading("正在支付");
                                    mPresenter.postPayOrder(mPurchaseBean.getSn(), PAY_WAY_WX);
                                } else {
                                    showDialog("请先安装微信客户端", "确定", "取消", null);
                                }
                                break;
                        }
                    }
                }).show();

                break;
            default:
                break;
        }
    }

    @Override
    public void postPayOrder(PurchaseWxRespBean bean) {
        // A null bean skips the payment, but the loading started on click is still dismissed.
        if (bean != null) {
            startWechatPay(bean);
            // This reads getWxPayAppVO() again after startWechatPay has already used it.
            LogUtils.i("postPayOrder", bean.getWxPayAppVO().getAppid());
        }
        dismissLoading();
    }


    /**
     * 进行支付宝支付
     */
    @Override
    public void postAliPayOrder(PurchaseWxRespBean bean) {
        if (bean != null) {
            LogUtils.i("postAliPayOrder", bean.toString());
            // Without aliPayInfo nothing is launched. Either way, the dismissLoading below runs at
            // once, not when the payment ends.
            if (bean.getAliPayInfo() != null) {
                final String orderInfo = bean.getAliPayInfo();
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // payV2 blocks until the user finishes in the Alipay flow, which is why it
                        // runs on this separate thread.
                        PayTask alipay = new PayTask(PurchaseClassActivity.this);
                        Map<String, String> result = alipay.payV2(orderInfo, true);
                        Log.i("msp", result.toString());

                        // The result map goes to mHandler, so the toast and finish calls run on
                        // the main thread and not on the worker thread.
                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    }
                };

                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }
        }
        dismissLoading();
    }

    /**
     * 获取支付宝 SDK 支付的回调结果
     */
    public static final int SDK_PAY_FLAG = 1;
    /**
     * A Handler built with no Looper argument binds to the thread that creates it. Field
     * initialisation runs on the activity's thread, so the messages are handled there.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult_course payResult_course = new PayResult_course((Map<String, String>) msg.obj);
                    String resultInfo = payResult_course.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult_course.getResultStatus();
                    // 判断 resultStatus 为 9000 则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Bundle bundle = new Bundle();
                        // The bundle's key and value are the same string, so subscribers can
                        // recognise this event by it.
                        bundle.putString("CourseDetailActivity", "CourseDetailActivity");
                        EventBus.getDefault().post(bundle);
                        finish();
                        showToast("支付成功");
                    } else {
                        showToast("支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


    @Override
    public void postPayOrderError(String msg) {
        // The presenter's message is shown as is, and the loading started on click ends.
        showToast(msg);
        dismissLoading();
    }


    /**
     * 调起微信支付
     */
    private void startWechatPay(PurchaseWxRespBean wxRespBean) {
        dismissLoading();
        showMsgLoading("正在转入微信支付");
        // The appid comes from the server response, not from WX_APP_ID, and is used for the API,
        // for registration and for the request.
        IWXAPI api = WXAPIFactory.createWXAPI(this, wxRespBean.getWxPayAppVO().getAppid());
        api.registerApp(wxRespBean.getWxPayAppVO().getAppid());

        PayReq request = new PayReq();
        request.appId = wxRespBean.getWxPayAppVO().getAppid();
        request.partnerId = wxRespBean.getWxPayAppVO().getPartnerid();
        request.prepayId = wxRespBean.getWxPayAppVO().getPrepayid();
        request.packageValue = wxRespBean.getWxPayAppVO().getPackageX();
        request.nonceStr = wxRespBean.getWxPayAppVO().getNoncestr();
        request.timeStamp = wxRespBean.getWxPayAppVO().getTimestamp();
        request.sign = wxRespBean.getWxPayAppVO().getSign();
        // sendReq only launches the WeChat app, and nothing here waits for the outcome.
        api.sendReq(request);
    }

    @Override
    public void initEvenbusData(Bundle bundle) {
        // Only bundles whose "pay" entry equals "pay" are handled. Code 0 closes the screen; any
        // other code only ends the loading.
        String reset = bundle.getString("pay");
        if (reset != null && (reset.equals("pay"))) {
            dismissLoading();
            if (bundle.getInt("code") == 0) {
                finish();
            }
        }
    }

    //微信的appId
    private static final String WX_APP_ID = "YOUR_WX_APP_ID";
    //支付方式—微信支付
    private static final String PAY_WAY_WX = "2";
    //支付方式-支付宝
    private static final String PAY_WAY_ALIPAY = "1";

    /**
     * This registers with the WX_APP_ID constant rather than a server appid. The result depends
     * only on whether the WeChat app is on the device.
     */
    public static boolean isWxAppInstalled(Context context) {
        IWXAPI iWXAPI = WXAPIFactory.createWXAPI(context, null);
        iWXAPI.registerApp(WX_APP_ID);
        return iWXAPI.isWXAppInstalled();
    }

}
