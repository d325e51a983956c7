/*
 * Binds each collection group as a row with its title and a saved-question count, e.g. 收藏12道 for
 * twelve; it registers no click targets and keeps no state of its own.
 */
package com.jallerex.yixiaoshu.module.exercise.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jallerex.libcore.model.exercise.QuestionCollectionListBean;
import com.jallerex.yixiaoshu.R;

public class CollectionDirectoryAdapter extends BaseQuickAdapter<QuestionCollectionListBean, BaseViewHolder> {
    public CollectionDirectoryAdapter() {
        super(R.layout.app_item_collection_directory);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionCollectionListBean item) {
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_number,"收藏" + item.getCollectionTotalNum() + "道");
    }
}
