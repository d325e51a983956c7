/*
 * Full-screen popup that lists course filter categories in a RecyclerView and reports the user's
 * choice over EventBus. The constructor inflates the layout, wires the views and the adapter, then
 * registers the adapter's two click listeners. Callers then supply the list through setData and
 * the heading through setTitle. Every selection, including the "all" heading, posts a Bundle
 * tagged "filtrate_popup" = "CourseHomeListFragment" that carries mCategoryId and title, then
 * dismisses the window. A touch outside the content block, or a tap on view_filtrate, only
 * dismisses.
 */
package com.jallerex.yixiaoshu.module.course.popupWindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jallerex.libcore.model.course.CourseFiltrateBean;
import com.jallerex.libcore.model.course.CourseFiltrateChildrenBean;
import com.jallerex.yixiaoshu.R;
import com.jallerex.yixiaoshu.module.course.adapter.FiltratePopAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FiltratePopupWindow extends PopupWindow implements View.OnClickListener {
    private Context mContext;
    private View mView;
    private View view_filtrate;
    private TextView tv_filtrate_title;
    private RecyclerView rv_filtrate;
    private ConstraintLayout constraintLayout;
    private FiltratePopAdapter popAdapter;
    /**
     * Only setTitle changes it, and onClick reads it to pick the "all" title, so it stays 1 until
     * setTitle is called with something other than "course".
     */
    private int type = 1; //1 课程, 2 班级

    public FiltratePopupWindow(Context context) {
        super(context);
        mContext = context;
        // init must run first, because initData registers listeners on popAdapter, which init
        // creates.
        init();
        initData();
    }

    private void init() {
        // Inflated with a null root, so the layout root's own size params are not applied; the
        // window size comes from setWidth and setHeight below.
        mView = LayoutInflater.from(mContext).inflate(R.layout.pop_filtrate_course_home_list, null);

        constraintLayout = mView.findViewById(R.id.pop_cl);
        tv_filtrate_title = mView.findViewById(R.id.tv_filtrate_title);
        rv_filtrate = mView.findViewById(R.id.rv_filtrate);
        view_filtrate = mView.findViewById(R.id.view_filtrate);
        view_filtrate.setOnClickListener(this);
        tv_filtrate_title.setOnClickListener(this);

        popAdapter = new FiltratePopAdapter();

        rv_filtrate.setLayoutManager(new LinearLayoutManager(mContext));
        rv_filtrate.setAdapter(popAdapter);

        //设置View
        setContentView(mView);
        //允许弹出窗体超出屏幕范围
        setClippingEnabled(false);

        //设置弹出大小
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置显示模式，获取焦点、响应点击事件
        this.setFocusable(true);
        //点击窗口外部，让它消失
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Closes the window when a finger lifts at a y above constraintLayout's top or below its
        // bottom, compared against the touch's y in mView; e.g. with top 0 and bottom 600, lifting
        // at y=900 dismisses and lifting at y=300 does not. Returning true consumes every touch
        // that reaches mView, including the down and move events that never dismiss.
        mView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int height = constraintLayout.getBottom();//获取它的底部位置
                int top = constraintLayout.getTop();//获去它的顶部位置
                int y = (int) motionEvent.getY();//获取当前点的y坐标
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    if (y > height || y < top) {
                        dismiss();//关闭
                    }
                }
                return true;
            }
        });
    }

    private void initData() {
        // Fires for a child category row; that bean's id and name become the filter.
        popAdapter.setOnChildItemClickListener(new FiltratePopAdapter.OnChildItemClickListener() {
            @Override
            public void onChildItemClickListener(CourseFiltrateChildrenBean bean) {
                Bundle bundle = new Bundle();
                bundle.putString("filtrate_popup", "CourseHomeListFragment");
                bundle.putString("mCategoryId", bean.getId() + "");
                bundle.putString("title",bean.getName());
                EventBus.getDefault().post(bundle);
                dismiss();
            }
        });
        // Fires for a click on a child view of a top-level row; the category at that position in
        // the adapter's current list supplies the id and name.
        popAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("filtrate_popup", "CourseHomeListFragment");
                bundle.putString("mCategoryId", popAdapter.getData().get(position).getId() + "");
                bundle.putString("title",popAdapter.getData().get(position).getName());
                EventBus.getDefault().post(bundle);
                dismiss();
            }
        });
    }

    //显示Pop窗口
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }

    //让Pop窗口消失
    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_filtrate_title:
                Bundle bundle = new Bundle();
                bundle.putString("filtrate_popup", "CourseHomeListFragment");
                // Unlike the item listeners, this puts mCategoryId as null. The title follows
                // type: 1 gives 全部课程, and any other value gives 全部班级.
                bundle.putString("mCategoryId", null);
                bundle.putString("title",type == 1 ? "全部课程" : "全部班级");
                EventBus.getDefault().post(bundle);
                dismiss();
                break;

            case R.id.view_filtrate:
                dismiss();
                break;
        }
    }

    //设置Title
    public void setTitle(String type) {
        // Any value other than "course" selects class mode (type 2), and a null argument throws
        // NullPointerException from the String switch. The heading text and type change together,
        // so a later tap on the heading reports the matching title.
        switch (type) {
            case "course":
                this.type = 1;
                tv_filtrate_title.setText("全部课程");
                break;
            default:
                this.type = 2;
                tv_filtrate_title.setText("全部班级");
                break;
        }
    }

    public void setData(List<CourseFiltrateBean> data) {
        // BaseQuickAdapter.setNewData replaces the adapter's list, and later item clicks read
        // their positions from this list.
        popAdapter.setNewData(data);
    }
}
