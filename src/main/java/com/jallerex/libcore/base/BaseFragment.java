/*
 * Base fragment for the MVP pattern, following BaseActivity. onCreate registers with EventBus,
 * attaches the presenter and keeps the host, which must be a BaseActivity. onCreateView inflates
 * the layout, binds views and runs initView and initCache, and onActivityCreated then runs
 * initData and initListener. Loading, dialog and toast calls are forwarded to the host activity.
 * onResume and setUserVisibleHint feed a single visibility handler, which gives ViewPager pages a
 * once-only lazy load plus visible and invisible callbacks.
 */
package com.jallerex.libcore.base;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jallerex.libcore.R;
import com.jallerex.libcore.utils.HintDialog;
import com.jallerex.libcore.utils.MyHintDialog;
import com.jallerex.libutils.ACache;
import com.jallerex.libutils.LogUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

abstract public class BaseFragment<V,T extends BasePresenter<V>> extends Fragment implements IBaseApiAction {

    protected T mPresenter;
    private Unbinder mUnbinder;
    protected BaseActivity mActivity;
    /**
     * Set on first visibility and never reset, so onLazyLoadOnce runs at most once per fragment
     * instance, even when its view is rebuilt.
     */
    private boolean mIsLoadedData = false;
    protected ACache mCache;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initPresenter();  //MVP
        // The cast throws ClassCastException if the host is not a BaseActivity; the forwarding
        // helpers below all depend on it.
        mActivity = (BaseActivity) getActivity();
    }
    /**
     * 创建p层
     */
    private void initPresenter(){
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView((V) this);
        }
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view=inflater.inflate(provideContentViewId(), container, false);
        // The Unbinder is kept so onDestroyView can release the bindings to this view.
        mUnbinder= ButterKnife.bind(this,view);
        mCache= ACache.get(getContext());
        // initView and initCache both run before onActivityCreated, so initData and initListener
        // see bound views.
        initView(view);
        initCache();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
        initListener();
    }
    public void showLoading() {
        // Forwards to the host, so the fragment and its activity share one loading dialog.
        mActivity.showLoading();
    }
    public void showMsgLoading(String msg) {
        mActivity.showMsgLoading(msg);
    }
    public void showMsgLoading(String msg,boolean cancelable) {
        mActivity.showMsgLoading(msg,cancelable);
    }
    @Override
    public void dismissLoading() {
        mActivity.dismissLoading();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        // EventBus is unregistered here, matching registration in onCreate, so Bundles still
        // arrive while only the view is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            // Any exception from unbind is logged as a warning, so it does not interrupt view
            // teardown.
            mUnbinder.unbind();
        }catch (Exception e){
            LogUtils.w("BaseFragment",e.getMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getData(Bundle bundle){
        initEvenbusData(bundle);
    }
    public void initEvenbusData(Bundle bundle){
    }

    @Override
    public void onResume() {
        super.onResume();
        // getUserVisibleHint defaults to true, so a fragment outside a ViewPager gets its lazy
        // load on first resume. An off-screen ViewPager page has it false and waits for
        // setUserVisibleHint.
        if (getUserVisibleHint()) {
            handleOnVisibilityChangedToUser(true);
        }
    }

    /**
     * 如果是与ViewPager一起使用，调用的是setUserVisibleHint
     * @param isVisibleToUser 是否显示出来了
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isResumed()) { // fragment已经运行后才进入这里
            // Before resume the hint is only stored and onResume acts on it later, so each
            // visibility change is handled exactly once.
            handleOnVisibilityChangedToUser(isVisibleToUser);
        }
    }
    /**
     * 统一处理onResume和setUserVisibleHint的逻辑
     */
    private void handleOnVisibilityChangedToUser(boolean isVisibleToUser) {
        // Example in a ViewPager: a page created off-screen does nothing on resume. Swiping to it
        // calls onLazyLoadOnce and then onVisibleToUser, swiping away calls onInvisibleToUser, and
        // returning calls only onVisibleToUser.
        if (isVisibleToUser) {
            if (!mIsLoadedData) {
                mIsLoadedData = true;
                onLazyLoadOnce();
            }
            onVisibleToUser();
        } else {
            onInvisibleToUser();
        }
    }
    /**
     * 只执行一次的数据懒加载
     */
    protected void onLazyLoadOnce() {
    }

    /**
     * fragment显示的时候调用
     */
    protected void onVisibleToUser() {
    }

    /**
     * fragment隐藏的时候调用
     */
    protected void onInvisibleToUser() {
    }

    //提示对话框
    public void showDialog(String title,String message,String right_txt, MyHintDialog.OnMyClickListener onMyClickListener){
        // isClose defaults to true, as in BaseActivity.
        showDialog(title,message,right_txt,true,onMyClickListener);
    }
    public void showDialog(String title,String message,String right_txt,boolean isClose, MyHintDialog.OnMyClickListener onMyClickListener){
        mActivity.showDialog(title,message,right_txt,isClose,onMyClickListener);
    }

    public void showHintDialog(String title, String message, String right_txt, boolean isClose, HintDialog.OnMyClickListener onMyClickListener) {
        mActivity.showHintDialog(title,message,right_txt,isClose,onMyClickListener);
    }

    //更新数据
    public void updateData(){
    }

    //显示全局提示消息
    public void showToast(String strings){
        mActivity.showToast(strings);
    }

    //recyclerview 添加无数据提示
    public void setAdapterHint(BaseQuickAdapter adapter, boolean isNetworkError, String text){
        // Same as BaseActivity's version but uses the fragment's layout inflater. The adapter's
        // data is cleared and refreshed before the hint becomes its empty view.
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        View inflate= getLayoutInflater().inflate(R.layout.app_no_message_img, null);
        ConstraintLayout clNoMessage=inflate.findViewById(R.id.cl_no_message);
        TextView tvNoMessage=inflate.findViewById(R.id.app_title);
        ImageView ivNoMessage=inflate.findViewById(R.id.app_imageview2);
        if (isNetworkError){
            ivNoMessage.setImageResource(R.mipmap.no_message);
        }else {
            ivNoMessage.setImageResource(R.mipmap.icon_unusual);
        }
        tvNoMessage.setText(text);
        clNoMessage.setVisibility(View.VISIBLE);
        adapter.setEmptyView(inflate);
    }
    //recyclerview 添加无数据提示
    public void setAdapterHint(BaseQuickAdapter adapter, boolean isNetworkError, SpannableString text){
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        View inflate= getLayoutInflater().inflate(R.layout.app_no_message_img, null);
        ConstraintLayout clNoMessage=inflate.findViewById(R.id.cl_no_message);
        TextView tvNoMessage=inflate.findViewById(R.id.app_title);
        ImageView ivNoMessage=inflate.findViewById(R.id.app_imageview2);
        if (isNetworkError){
            ivNoMessage.setImageResource(R.mipmap.no_message);
        }else {
            ivNoMessage.setImageResource(R.mipmap.icon_unusual);
        }
        tvNoMessage.setText(text);
        // Lets ClickableSpans in the hint respond to taps.
        tvNoMessage.setMovementMethod(LinkMovementMethod.getInstance());
        clNoMessage.setVisibility(View.VISIBLE);
        adapter.setEmptyView(inflate);
    }

    protected abstract T createPresenter();
    public void initCache(){
    }
    /**
     * 初始化数据
     */
    public void initData(){
    }
    /**
     * 初始化监听器
     */
    public void initListener(){
    }
    /**
     * 初始化view
     */
    public void initView(View view){
    }
    /**
     * 提供根布局,返回界面id
     */
    protected abstract int provideContentViewId();
}
