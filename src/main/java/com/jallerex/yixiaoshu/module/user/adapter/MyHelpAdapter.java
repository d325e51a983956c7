/*
 * Lists help topics by title and styles the rows as one rounded card. The first row rounds its top
 * corners, the last row its bottom corners, and rows in between are plain white, with the divider
 * view toggled per row.
 */
package com.jallerex.yixiaoshu.module.user.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jallerex.libcore.model.home.NewsBean;
import com.jallerex.yixiaoshu.R;

public class MyHelpAdapter extends BaseQuickAdapter<NewsBean,BaseViewHolder> {


    public MyHelpAdapter() {
        super(R.layout.item_my_help);

    }

    @Override
    protected void convert(BaseViewHolder helper, NewsBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        if (helper.getAdapterPosition() == 0) {
            helper.setBackgroundRes(R.id.tv_title, R.drawable.bg_white_top_12)
                    .setGone(R.id.view, true);
        } else if (helper.getAdapterPosition() == getData().size() - 1) {
            helper.setBackgroundRes(R.id.tv_title, R.drawable.bg_white_bottom_12)
                    .setGone(R.id.view, false);
        } else {
            helper.setBackgroundRes(R.id.tv_title, R.color.app_white)
                    .setGone(R.id.view, true);
        }
        // This check runs after the position branches because, with a single item, position 0
        // first gets the top-rounded style. This block then replaces it with fully rounded
        // corners.
        if (getData().size() == 1) {
            helper.setBackgroundRes(R.id.tv_title, R.drawable.bg_white_12)
                    .setGone(R.id.view, true);
        }
    }
}
