/*
 * Lays out AmjDetailBean items as a vlayout grid of mSpan columns. Each cell shows a cover loaded
 * with GlideApp, a title and a score, and taps go through the base class's bindItemClick.
 */
package com.velmeria.amj.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.velmeria.amj.R;
import com.velmeria.amj.tzyCommon.adapter.BaseRecycleViewAdapter;
import com.velmeria.amj.tzyCommon.bean.AmjDetailBean;
import com.velmeria.amj.tzyCommon.global.GlideApp;

import java.util.List;

/**
 * 首页主题内容宫格：海报、标题、评分
 */
public class VlayoutContentAdapter extends BaseRecycleViewAdapter<AmjDetailBean, VlayoutContentAdapter.VideoContentHolder> {

    /**
     * Column count for the grid helper, fixed at construction.
     */
    private final int mSpan;

    public VlayoutContentAdapter(Activity activity, List<AmjDetailBean> list, int span) {
        super(activity, list);
        mSpan = span;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // This section gets its own grid inside the shared vlayout page. Example: a span of 3 with
        // 7 items gives rows of 3, 3 and 1.
        GridLayoutHelper helper = new GridLayoutHelper(mSpan);
        // 不足一行时保持格子宽度，不拉伸
        helper.setAutoExpand(false);
        return helper;
    }

    @NonNull
    @Override
    public VideoContentHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VideoContentHolder(LayoutInflater.from(mContext).inflate(R.layout.item_vlayout_content, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VideoContentHolder holder, int position) {
        AmjDetailBean bean = mList.get(position);
        GlideApp.with(mContext).load(bean.getCover()).into(holder.iv_content_cover);
        holder.tv_content_title.setText(bean.getTitle());
        holder.tv_content_score.setText(bean.getScore());
        // Called again on every bind, so the click reports the current position.
        bindItemClick(holder, position);
    }

    public static class VideoContentHolder extends RecyclerView.ViewHolder {
        final ImageView iv_content_cover;
        final TextView tv_content_title, tv_content_score;

        VideoContentHolder(View itemView) {
            super(itemView);
            iv_content_cover = itemView.findViewById(R.id.iv_content_cover);
            tv_content_title = itemView.findViewById(R.id.tv_content_title);
            tv_content_score = itemView.findViewById(R.id.tv_content_score);
        }
    }
}
