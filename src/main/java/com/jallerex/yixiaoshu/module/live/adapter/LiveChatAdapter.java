/*
 * Renders top-level live comments, each with avatar, name, text, time, a reply link and a nested
 * list of its sub-comments shown through LiveChatSubAdapter. A tap on reply is passed by row
 * position to the single listener set from outside. The expand state of each comment is stored on
 * its LiveCommentBean. The expand toggle flips that flag and redraws the whole list, and convert
 * reads the flag to show either all sub-comments or only the first three.
 */
package com.jallerex.yixiaoshu.module.live.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jallerex.libcore.model.live.LiveCommentBean;
import com.jallerex.yixiaoshu.R;
import com.jallerex.yixiaoshu.utils.ImageLoaderManager;

public class LiveChatAdapter extends BaseQuickAdapter<LiveCommentBean, BaseViewHolder> {

    /**
     * Stored from the constructor and used for image loading, drawables and the nested adapters.
     */
    private Context mContext;
    private OnReplyClickListener onReplyClickListener;

    public LiveChatAdapter(Context context) {
        super(R.layout.item_live_chat);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveCommentBean item) {
        ImageView ivHead = (ImageView) helper.getView(R.id.qiv_photo);
        ImageLoaderManager.LoadHeadImage(mContext, item.getAvatar(), ivHead);
        helper.setText(R.id.tv_name, item.getUserName())
                .setText(R.id.tv_content, item.getContent())
                .setText(R.id.tv_time, item.getCreateTime());

        TextView reply = helper.getView(R.id.tv_reply);
        // The listener is set again on every bind and reads the position only when tapped, so it
        // follows the row if items have moved. Taps are ignored while no listener is set.
        reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onReplyClickListener != null) {
                    onReplyClickListener.onReplyClick(helper.getLayoutPosition());
                }
            }
        });

        RelativeLayout rcvParentView = helper.getView(R.id.rcvParentView);
        RecyclerView rlv = helper.getView(R.id.rlv);
        // A null or empty sub-list hides both the container and the nested list in the else
        // branch.
        if (item.getLiveCommentList() != null && item.getLiveCommentList().size() != 0) {
            TextView tvExpand = helper.getView(R.id.tvExpand);
            rcvParentView.setVisibility(View.VISIBLE);
            rlv.setVisibility(View.VISIBLE);
            // With three or fewer sub-comments there is nothing to collapse, so the toggle is
            // hidden.
            if (item.getLiveCommentList().size() <= 3) {
                tvExpand.setVisibility(View.GONE);
            } else {
                // The toggle only flips the flag stored on the item. notifyDataSetChanged then
                // rebinds every row, and this method reads the flag again to choose the label, the
                // arrow and how many sub-comments to show.
                tvExpand.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.isExpand()) {
                            item.setExpand(false);
                        } else {
                            item.setExpand(true);
                        }
                        notifyDataSetChanged();
                    }
                });
                tvExpand.setVisibility(View.VISIBLE);
                if (item.isExpand()) {
                    tvExpand.setText("收缩");
                    // setCompoundDrawables draws using the drawable's own bounds, so setBounds is
                    // required; without it the arrow would have no size.
                    Drawable upimg = mContext.getResources().getDrawable(R.mipmap.jiantou_top);
                    upimg.setBounds(0, 0, upimg.getMinimumWidth(), upimg.getMinimumHeight());
                    tvExpand.setCompoundDrawables(null, null, upimg, null);
                } else {
                    tvExpand.setText("展开");
                    Drawable upimg = mContext.getResources().getDrawable(R.mipmap.jiantou_down);
                    upimg.setBounds(0, 0, upimg.getMinimumWidth(), upimg.getMinimumHeight());
                    tvExpand.setCompoundDrawables(null, null, upimg, null);
                }
            }
            // A new sub-adapter and layout manager are built on every bind, not reused from the
            // holder.
            LiveChatSubAdapter subAdapter = new LiveChatSubAdapter(mContext);
            rlv.setLayoutManager(new LinearLayoutManager(mContext));
            rlv.setAdapter(subAdapter);
            // With 5 sub-comments, the collapsed state shows subList(0, 3), which is the first
            // three, and the expanded state shows all 5. subList is a view backed by the bean's
            // list.
            if (item.isExpand()) {
                subAdapter.setNewData(item.getLiveCommentList());
            } else {
                if (item.getLiveCommentList().size() > 3) {
                    subAdapter.setNewData(item.getLiveCommentList().subList(0, 3));
                } else {
                    subAdapter.setNewData(item.getLiveCommentList());
                }
            }
        } else {
            rcvParentView.setVisibility(View.GONE);
            rlv.setVisibility(View.GONE);
        }
    }

    /**
     * Only one listener is held, and each call replaces it.
     */
    public void setOnReplyClickListener(OnReplyClickListener replyClickListener) {
        this.onReplyClickListener = replyClickListener;
    }


    /**
     * position is the layout position of the tapped row in LiveChatAdapter.
     */
    public interface OnReplyClickListener {
        void onReplyClick(int position);
    }


}
