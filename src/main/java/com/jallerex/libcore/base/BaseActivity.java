/*
 * Base screen for the MVP pattern. onCreate registers the activity with AppManager and the default
 * EventBus, sets a translucent light status bar, creates the presenter and attaches this activity
 * as its view, sets the layout, binds views, and then calls initData, initView and initListener in
 * that order. Network state is read once at creation and is then updated by a connectivity
 * receiver registered on first resume. BaseFragment forwards its loading, dialog and toast calls
 * to the helpers here. onDestroy undoes each registration, detaches the presenter and disposes
 * mDisposable.
 */
package com.jallerex.libcore.base;

import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.jallerex.libcore.R;
import com.jallerex.libcore.utils.AppManager;
import com.jallerex.libcore.utils.CustomToast;
import com.jallerex.libcore.utils.HintDialog;
import com.jallerex.libcore.utils.MyHintDialog;
import com.jallerex.libcore.utils.NetBroadcastReceiver;
import com.jallerex.libuiwidgets.dialog.LoadingDialog;
import com.jallerex.libutils.ACache;
import com.jallerex.libutils.NetUtils;

import io.reactivex.disposables.CompositeDisposable;

import me.leefeng.promptlibrary.PromptDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

abstract public class BaseActivity<V,T extends BasePresenter<V>> extends AppCompatActivity implements IBaseApiAction, NetBroadcastReceiver.NetEvevt {

    private Unbinder mUnbinder;
    protected T mPresenter;
    private LoadingDialog loadingDialog;
    private PromptDialog mPromptDialog;
    private NetBroadcastReceiver netBroadcastReceiver;
    /**
     * Last connectivity code from NetUtils or from the receiver; isNetConnect treats 1 and 0 as
     * connected and any other value as not connected.
     */
    private int netMobile;
    protected ACache mBaseCache;
    private BaseQuickAdapter adapter;
    private String msg;
    private boolean isError;
    /**
     * Shared by subclasses for their own subscriptions. It is disposed in onDestroy, and after
     * that a CompositeDisposable disposes anything added to it at once.
     */
    public CompositeDisposable mDisposable = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.create().addActivity(this);
        // Guarded because EventBus throws if the same subscriber is registered twice; getData is
        // the @Subscribe method that makes registration valid.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initBar();
        initLoadingView();
        mBaseCache= ACache.get(getApplicationContext());
        // Seeds netMobile so isNetConnect has a value before the first connectivity broadcast
        // arrives.
        inspectNet();
        // The presenter is created and attached before setContentView, so it already exists when
        // the three init hooks run.
        initPresenter(); //MVP
        setContentView(provideContentViewId());
        // Binding must follow setContentView, because ButterKnife looks up views in the content
        // just set; initData, initView and initListener can therefore use bound fields.
        initButterKnife(); //ButterKnife
        initData();
        initView();
        initListener();
    }
    /**
     * 创建p层
     */
    private void initPresenter(){
        // createPresenter may return null for screens without a presenter; then no view is
        // attached and onDestroy skips detachView.
        mPresenter = createPresenter();
        if (mPresenter != null) {
            // Unchecked cast: the subclass must implement V, or a ClassCastException surfaces
            // later where the presenter uses its view.
            mPresenter.attachView((V) this);
        }
    }
    /**
     * 注册ButterKnife
     */
    private void initButterKnife(){
        ButterKnife.bind(this);
        mUnbinder = ButterKnife.bind(this);
    }
    public void setbar(View statusBar){
        // The view must already have layout params, as it does when it comes from an inflated
        // layout. Only its height changes, to the status bar height, which gives a spacer for
        // content drawn under the translucent bar from initBar.
        ViewGroup.LayoutParams layoutParams = statusBar.getLayoutParams();
        layoutParams.height = QMUIDisplayHelper.getStatusBarHeight(this);
        statusBar.setLayoutParams(layoutParams);
    }
    @Override
    public void showLoading() {
        showMsgLoading("正在加载");
    }
    @Override
    public void showMsgLoading(String msg) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this,true);
        }
        // One LoadingDialog is reused. If it is already showing, nothing happens, so a new msg
        // does not replace the current title.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
            loadingDialog.setTitle(msg);
        }
    }
    /**
     *
     * @param cancelable 是否可以取消
     */
    public void showLoading(boolean cancelable){
        showMsgLoading("正在加载",cancelable);
    }
    public void showMsgLoading(String msg,boolean cancelable) {
        if (loadingDialog == null) {
            // Whichever overload creates the dialog first fixes its constructor flag: true in the
            // one-argument overload, false here. Later calls reuse that instance.
            loadingDialog = new LoadingDialog(this,false);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
            loadingDialog.setTitle(msg);
        }
        // Unlike the title, cancelability is applied on every call, even when the dialog was
        // already showing.
        loadingDialog.setCancelable(cancelable);
    }
    @Override
    public void dismissLoading() {
        // Does nothing if no dialog was created yet or it is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, but the null check inside means registration happens once. The
        // receiver is not unregistered in onPause, so it stays active until onDestroy.
        registerBroadcastReceiver();
    }
    /**
     * 注册广播
     */
    private void registerBroadcastReceiver() {
        if (netBroadcastReceiver == null) {
            netBroadcastReceiver = new NetBroadcastReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(netBroadcastReceiver, filter);
            // From here on the receiver reports connectivity changes through onNetChange.
            netBroadcastReceiver.setEvevt(this);
        }
    }
    @Override
    public void onPause() {
        super.onPause();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getData(Bundle bundle){
        initEvenbusData(bundle);
    }
    /**
     * Empty by default, so a subclass that does not override it ignores the Bundle.
     */
    public void initEvenbusData(Bundle bundle){
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Teardown mirrors onCreate. The presenter is detached first, which disposes its own
        // subscriptions, then EventBus, AppManager and this activity's disposables are released.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        AppManager.create().finishActivity(this);
        mDisposable.dispose();
        CustomToast.downToast();
        // Guarded because the receiver exists only if onResume ran at least once.
        if (netBroadcastReceiver != null) {
            unregisterReceiver(netBroadcastReceiver);
        }
    }
    private void initLoadingView() {
        mPromptDialog = new PromptDialog(this);
    }
    public void initBar(){
        // The translucent status bar lets content extend under it; setbar sizes a spacer view to
        // match.
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
    }

    /**
     * 检查网络状态
     *
     * @return 是否连接网络
     */
    public boolean inspectNet() {
        this.netMobile = NetUtils.getNetWorkState(this);
        return isNetConnect();
    }
    @Override
    public void onNetChange(int netMobile) {
        // Called by NetBroadcastReceiver on each connectivity broadcast; keeping netMobile current
        // makes later isNetConnect calls reflect the change.
        this.netMobile = netMobile;
        isNetConnect();
    }
    @Override
    public Resources getResources() {//还原字体大小
        // Runs on every call and rewrites the shared Resources with a default Configuration, whose
        // fontScale is 1, so text sizes ignore the system font-size setting.
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();//设置默认
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }
    public boolean isNetConnect() {
        // Codes 1 and 0 both count as connected, while -1 and any other value count as not
        // connected. Example: after onNetChange(-1), isNetConnect() returns false.
        if (netMobile == 1) {
            return true;
        } else if (netMobile == 0) {
            return true;
        } else if (netMobile == -1) {
            return false;
        }
        return false;
    }

    //提示对话框
    public void showDialog(String title, String message, String right_txt, MyHintDialog.OnMyClickListener onMyClickListener) {
        // Same dialog with isClose set to true.
        showDialog(title, message, right_txt, true, onMyClickListener);
    }
    //可以设置关闭弹窗提示弹窗
    public void showDialog(String title, String message, String right_txt, int titleStatus, int messageStatus, MyHintDialog.OnMyClickListener onMyClickListener) {
        MyHintDialog myHintDialog = new MyHintDialog(this, onMyClickListener, title, message, right_txt, titleStatus, messageStatus);
        myHintDialog.show();
    }
    public void showDialog(String title, String message, String right, boolean isClose, MyHintDialog.OnMyClickListener onMyClickListener) {
        MyHintDialog myHintDialog = new MyHintDialog(this, onMyClickListener, title, message, right, isClose);
        myHintDialog.show();
    }

    public void showHintDialog(String title, String message, String right, boolean isClose, HintDialog.OnMyClickListener onMyClickListener) {
        HintDialog myHintDialog = new HintDialog(this, onMyClickListener, title, message, right,isClose);
        myHintDialog.show();
    }

    //显示全局提示消息
    public void showToast(String strings) {
        CustomToast.makeText(this, strings).show();
    }
    //recyclerview 添加无数据提示
    public void setAdapterHint(BaseQuickAdapter adapter, boolean isNetworkError, String text) {
        // Empties the adapter's data list and refreshes it first, so the hint replaces the old
        // rows instead of sitting beside them.
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        // A fresh view is inflated without a parent on each call and replaces any earlier empty
        // view.
        View inflate = getLayoutInflater().inflate(R.layout.app_no_message_img, null);
        ConstraintLayout clNoMessage = inflate.findViewById(R.id.cl_no_message);
        TextView tvNoMessage = inflate.findViewById(R.id.app_title);
        ImageView ivNoMessage = inflate.findViewById(R.id.app_imageview2);
        // true shows the no_message image; false shows icon_unusual.
        if (isNetworkError) {
            ivNoMessage.setImageResource(R.mipmap.no_message);
        } else {
            ivNoMessage.setImageResource(R.mipmap.icon_unusual);
        }
        tvNoMessage.setText(text);
        clNoMessage.setVisibility(View.VISIBLE);
        adapter.setEmptyView(inflate);
    }
    //recyclerview 添加无数据提示
    public void setAdapterHint(BaseQuickAdapter adapter, boolean isNetworkError, SpannableString text) {
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        View inflate = getLayoutInflater().inflate(R.layout.app_no_message_img, null);
        ConstraintLayout clNoMessage = inflate.findViewById(R.id.cl_no_message);
        TextView tvNoMessage = inflate.findViewById(R.id.app_title);
        ImageView ivNoMessage = inflate.findViewById(R.id.app_imageview2);
        if (isNetworkError) {
            ivNoMessage.setImageResource(R.mipmap.no_message);
        } else {
            ivNoMessage.setImageResource(R.mipmap.icon_unusual);
        }
        tvNoMessage.setText(text);
        // LinkMovementMethod makes ClickableSpans in the text respond to taps; the String overload
        // has no spans and skips it.
        tvNoMessage.setMovementMethod(LinkMovementMethod.getInstance());
        clNoMessage.setVisibility(View.VISIBLE);
        adapter.setEmptyView(inflate);
    }
    // 设置WebView中显示图片的大小
    public String setWebVIewImage(String html) {
        // Wraps an HTML fragment in a full document whose viewport meta and CSS cap images and
        // tables at 100% width with auto height, so wide content shrinks to fit. The fragment is
        // inserted as is. Example: "<p>a</p>" becomes
        // <html><head>…</head><body><p>a</p></body></html>.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("<html>");
        stringBuilder.append("<head>");
        stringBuilder.append("<meta name=\"viewport\" content=\"width=device-width, " +
                "initial-scale=1.0, user-scalable=no\">");
        stringBuilder.append(" <style>img{max-width: 100%; width:auto; height:auto;}</style>");
        stringBuilder.append("<style>table{max-width: 100%; width:auto; height:auto;}</style>");
        stringBuilder.append("</head>");
        stringBuilder.append("<body>");
        stringBuilder.append(html);
        stringBuilder.append("</body>");
        stringBuilder.append("</html>");
        return stringBuilder.toString();
    }
    /**
     * May return null; initPresenter and onDestroy both handle that case.
     */
    protected abstract T createPresenter();

    /**
     * ButterKnifeinit后，初始化数据
     */
    public void initData(){
    }
    /**
     * 初始化view
     */
    public void initView(){
    }
    /**
     * 初始化监听器
     */
    public void initListener(){
    }
    /**
     * 提供根布局,返回界面id
     */
    protected abstract int provideContentViewId();
}
