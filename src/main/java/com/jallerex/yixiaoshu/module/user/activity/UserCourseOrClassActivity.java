/*
 * Shows the signed-in user's own courses or classes in one screen, chosen by the intent extra
 * "user_own_list_type": "1" for courses, "2" for classes, and courses when the extra is missing.
 * initData fixes the type and starts a presenter request. initView, which relies on that type,
 * sets the title, refresh behaviour and list layout, then requests again with a loading indicator.
 * The presenter answers through the four view callbacks, which fill the matching adapter or swap
 * in an empty-state view. Pull-to-refresh repeats the request for the same type, and tapping an
 * item opens a player unless it has nothing to play.
 */
package com.jallerex.yixiaoshu.module.user.activity;

import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jallerex.libcore.base.BaseActivity;
import com.jallerex.libcore.model.user.UserClassListBean;
import com.jallerex.libcore.model.user.UserCourseListBean;
import com.jallerex.libcore.router.PathRouter;
import com.jallerex.libcore.utils.SP2Utils;
import com.jallerex.yixiaoshu.R;
import com.jallerex.yixiaoshu.module.user.adapter.UserClassListAdapter;
import com.jallerex.yixiaoshu.module.user.adapter.UserCourseListAdapter;
import com.jallerex.yixiaoshu.module.user.presenter.UserCourseOrClassPresenter;
import com.jallerex.yixiaoshu.module.user.view.UserCourseOrClassView;
import com.jallerex.yixiaoshu.utils.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class UserCourseOrClassActivity extends BaseActivity<UserCourseOrClassView, UserCourseOrClassPresenter> implements UserCourseOrClassView {

  private static final String TAG = "UserCourseClassAct..";
  private static final String TYPE_COURSE = "1";
  private static final String TYPE_CLASS = "2";
  private static final String KEY_BUNDLE_NAME = "user_own_list_type";

  @BindView(R.id.ibtn_common_left)
  ImageButton ibtnCommonLeft;
  @BindView(R.id.tv_common_title)
  TextView tvCommonTitle;
  @BindView(R.id.tv_common_right)
  TextView tvCommonRight;

  @BindView(R.id.rcv_user_course_class_list)
  RecyclerView rcvUserCourseClassList;
  @BindView(R.id.sfl_user_course_class_list)
  SmartRefreshLayout sflUserCourseClassList;
  @BindView(R.id.cl_no_message)
  ConstraintLayout clNoMessage;

  private UserClassListAdapter mClassAdapter;
  private UserCourseListAdapter mCourseAdapter;

  /**
   * "0" only marks that no type has been read yet; initData always overwrites it, and an extra
   * other than "1" or "2" leaves no title, no list and no requests.
   */
  private String mCurrentType = "0";

  private List<UserClassListBean> mClassList;
  private List<UserCourseListBean> mCourseList;

  @Override
  protected UserCourseOrClassPresenter createPresenter() {
    return new UserCourseOrClassPresenter();
  }

  @Override
  protected int provideContentViewId() {
    return R.layout.app_activity_users_course_or_class;
  }

  @Override
  public void initData() {
    // Only the request is started here; the adapter that receives the result is created later in
    // initView through initListByType.
    mCurrentType = getIntent().getStringExtra(KEY_BUNDLE_NAME);
    if (mCurrentType != null) {
      if (mCurrentType.equals(TYPE_COURSE)) {
        mPresenter.getUserCourseList();
      } else if (mCurrentType.equals(TYPE_CLASS)) {
        mPresenter.getUserClassList();
      }
    } else {
      mCurrentType = TYPE_COURSE;
      mPresenter.getUserCourseList();
    }
  }

  @Override
  public void initView() {
    tvCommonRight.setVisibility(View.GONE);
    // The title is chosen from the type that initData stored, so initView has to run after it;
    // with the initial "0" no branch sets a title.
    if (mCurrentType.equals(TYPE_COURSE)) {
      tvCommonTitle.setText("我的课程");
    } else if (mCurrentType.equals(TYPE_CLASS)) {
      tvCommonTitle.setText("我的班级");
    } else if (mCurrentType.equals("0")) {

    }

    initRefreshLayout();
    initListByType(mCurrentType);
  }

  private void initRefreshLayout() {
    // Load-more is off because each request returns the whole list at once.
    sflUserCourseClassList.setEnableLoadMore(false);
    sflUserCourseClassList.setOnRefreshListener(refreshlayout -> {
      // The refresh reuses the current type, so the screen never switches between courses and
      // classes.
      refreshListFromHttp(mCurrentType);
      // The refresh spinner is closed after a 1000 ms delay, whether or not the response has
      // arrived by then.
      refreshlayout.finishRefresh(1000);
    });
  }

  private void initListByType(final String type) {
    switch (type) {
      // Each case builds its adapter before requesting, because the callbacks write into that
      // adapter.
      case TYPE_COURSE:
        initCourseList();
        showLoading();
        mPresenter.getUserCourseList();
        break;
      case TYPE_CLASS:
        initClassList();
        showLoading();
        mPresenter.getUserClassList();
        break;
      default:
        break;
    }
  }

  private void refreshListFromHttp(final String type) {
    switch (type) {
      case TYPE_COURSE:
        mPresenter.getUserCourseList();
        break;
      case TYPE_CLASS:
        mPresenter.getUserClassList();
        break;
      default:
        break;
    }
  }

  private void initCourseList() {
    mCourseList = new ArrayList<>();
    mCourseAdapter = new UserCourseListAdapter();
    mCourseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A course with zero lessons only shows a toast, so the player is never opened with
        // nothing to play.
        if (((UserCourseListBean) mCourseAdapter.getData().get(position)).getLessonNum() == 0) {
          showToast("该课程没有课时，无法查看");
          return;
        }
        // The course id and title come from the tapped row.
        PathRouter.route2CoursePalyer(((UserCourseListBean) mCourseAdapter.getData().get(position)).getId(), ((UserCourseListBean) mCourseAdapter.getData().get(position)).getTitle(), null, 1, "0");
      }
    });

    // Courses use a two-column grid with an 8dp gap between items.
    rcvUserCourseClassList.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
    rcvUserCourseClassList.setAdapter(mCourseAdapter);
    final int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.app_dp_8);
    rcvUserCourseClassList.addItemDecoration(new SpaceItemDecoration(2, spacingInPixels, false));
  }

  private void initClassList() {
    mClassList = new ArrayList<>();
    mClassAdapter = new UserClassListAdapter();
    mClassAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A class with zero courses is blocked the same way as an empty course.
        if (((UserClassListBean) mClassAdapter.getData().get(position)).getCourseNum() == 0) {
          showToast("该班级没有课程，无法查看");
          return;
        }
        String token = SP2Utils.getInstance().getString("KEY_LOGIN_TOKEN_KEY");
        token = token.substring(7);
        // courseIds is a comma-separated list, and only its first id is opened; for "12,15,20"
        // split gives ids[0] = "12". When courseIds is null the tap does nothing.
        if (((UserClassListBean) mClassAdapter.getData().get(position)).getCourseIds() != null) {
          String[] ids = ((UserClassListBean) mClassAdapter.getData().get(position)).getCourseIds().split(",");

          PathRouter.route2ClassPalyer(((UserClassListBean) mClassAdapter.getData().get(position)).getId(), ids[0], ((UserClassListBean) mClassAdapter.getData().get(position)).getTitle(), null, 1, "0");
        }
      }

    });

    // Classes use a single-column list with no spacing decoration.
    rcvUserCourseClassList.setLayoutManager(new LinearLayoutManager(this));
    rcvUserCourseClassList.setAdapter(mClassAdapter);
  }

  @Override
  public void getUserCourseList(List<UserCourseListBean> info) {
    // An empty result keeps whatever rows are already shown. If the adapter is still empty, as on
    // the first load, the check below shows the no-data view.
    if (info.size() != 0) {
      mCourseList = info;
      mCourseAdapter.setNewData(mCourseList);
      mCourseAdapter.notifyDataSetChanged();
    }
    if (mCourseAdapter.getData().size() == 0) {
      setAdapterMassage(mCourseAdapter, false, "暂无数据");
    }
    dismissLoading();
  }

  @Override
  public void getUserCourseListError(String message) {
    // The error message is only logged; the user sees a generic network text.
    Log.i(TAG, "getUserCourseListError:" + message);
    // Passing true selects the image used for errors, and setAdapterMassage also clears any rows
    // already shown.
    setAdapterMassage(mCourseAdapter, true, "网络异常");
    dismissLoading();
  }

  @Override
  public void getUserClassList(List<UserClassListBean> info) {
    if (info.size() != 0) {
      mClassList = info;
      mClassAdapter.setNewData(mClassList);
      mClassAdapter.notifyDataSetChanged();
    }
    if (mClassAdapter.getData().size() == 0) {
      setAdapterMassage(mClassAdapter, false, "暂无数据");
    }
    dismissLoading();
    dismissLoading();
  }

  @Override
  public void getUserClassListError(String message) {
    Log.i(TAG, "getCourseListError:" + message);
    setAdapterMassage(mClassAdapter, true, "网络异常");
    dismissLoading();
  }

  /**
   * The header's left button simply closes the screen.
   */
  @OnClick(R.id.ibtn_common_left)
  public void onViewClicked() {
    finish();
  }

  private void setAdapterMassage(BaseQuickAdapter adapter, boolean flag, String message) {
    // Clearing the rows lets the adapter show its empty view in their place, so old items never
    // remain next to the message.
    adapter.getData().clear();
    adapter.notifyDataSetChanged();
    // A new empty-state view is inflated on every call, and the lookups below search that view,
    // not the activity's bound clNoMessage.
    View nodataview = this.getLayoutInflater().inflate(R.layout.app_no_message_img, null);
    ConstraintLayout clNoMessage = nodataview.findViewById(R.id.cl_no_message);
    TextView textView = nodataview.findViewById(R.id.app_title);
    ImageView imageView = nodataview.findViewById(R.id.app_imageview2);
    // flag picks the image: the error callbacks pass true and the empty-result paths pass false.
    if (flag) {
      imageView.setImageResource(R.mipmap.no_message);
    } else {
      imageView.setImageResource(R.mipmap.icon_unusual);
    }
    textView.setText(message);
    clNoMessage.setVisibility(View.VISIBLE);
    adapter.setEmptyView(nodataview);
  }
}
