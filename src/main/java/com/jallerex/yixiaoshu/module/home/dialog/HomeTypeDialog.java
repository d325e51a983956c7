/*
 * Full-screen dialog that lists training types in a two-column grid and reports which one the user
 * taps. Callers pass the list and the saved type code to show(List, String), which marks the
 * matching entry selected before handing the list to the adapter. A tap re-marks the selection,
 * tells the listener the position and closes the dialog. The back key is blocked while SP2Utils
 * holds no KEY_LATEL_CODE, so the first choice cannot be skipped that way.
 */
package com.jallerex.yixiaoshu.module.home.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jallerex.libcore.model.home.TrainTypeBean;
import com.jallerex.libcore.utils.SP2Utils;
import com.jallerex.yixiaoshu.R;
import com.jallerex.yixiaoshu.module.home.adapter.HomeMyTypeAdapter;

import java.util.List;

public class HomeTypeDialog extends Dialog {



    private HomeMyTypeAdapter typeAdapter;
    private RecyclerView rvHomeTitie;
    private OnMyClickListener listener;
    /**
     * HomeFragment uses this string as both key and value of the EventBus bundle it posts after a
     * type change, and its initEvenbusData matches on it to reload the page.
     */
    public static String DIALOG_STRING = "HomeTypeDialog";

    public HomeTypeDialog(Context context, OnMyClickListener listener) {

        super(context, R.style.app_Dialog_Fullscreen);
        this.listener = listener;
    }

    /**
     * Without a listener, taps still update the selection and close the dialog, but nobody
     * receives the position.
     */
    public HomeTypeDialog(Context context) {
        super(context, R.style.app_Dialog_Fullscreen);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_my_type);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setCancelable(true);

        rvHomeTitie = findViewById(R.id.rv_home_titie);

        rvHomeTitie.setLayoutManager(new GridLayoutManager(getContext(), 2));
        typeAdapter = new HomeMyTypeAdapter();
        rvHomeTitie.setAdapter(typeAdapter);

        typeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Leaves exactly one item selected: tapping position 2 of four sets items 0, 1 and
                // 3 to false and item 2 to true.
                for (int i = 0; i < typeAdapter.getData().size(); i++) {
                    typeAdapter.getData().get(i).setSelect(i == position);
                }
                if (listener != null) {
                    listener.onClick(position);
                }
                typeAdapter.notifyDataSetChanged();
                // The guard matters because the fragment's listener may already have dismissed the
                // dialog during listener.onClick above.
                if (isShowing()) {
                    dismiss();
                }
            }
        });

        // Back key is swallowed until a training type has been chosen
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                        && !SP2Utils.getInstance().contains("KEY_LATEL_CODE")) {
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * show() must come first: onCreate, which creates typeAdapter, only runs on the first show, so
     * setNewData before it would use a null adapter.
     */
    public void show(List<TrainTypeBean> typeList, String selectCode) {
        show();
        // An empty code keeps whatever select flags the beans already carry; a null code passes
        // this check and ends up deselecting every item.
        if (!"".equals(selectCode)) {
            for (int i = 0; i < typeList.size(); i++) {
                if (typeList.get(i).getCode().equals(selectCode)) {
                    typeList.get(i).setSelect(true);
                } else {
                    typeList.get(i).setSelect(false);
                }
            }
        }
        typeAdapter.setNewData(typeList);
    }

    public interface OnMyClickListener {
        void onClick(int position);
    }
}
