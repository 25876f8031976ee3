/*
 * Binds AmjDetailBean rows to a cover loaded with GlideApp plus title and description text. Row
 * clicks are bound through the base class only when a listener is present.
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

import com.velmeria.amj.R;
import com.velmeria.amj.tzyCommon.adapter.BaseRecycleViewAdapter;
import com.velmeria.amj.tzyCommon.bean.AmjDetailBean;
import com.velmeria.amj.tzyCommon.global.GlideApp;

import java.util.List;

/**
 * 资讯列表行（搜索结果也用）：配图、标题、简介；设置了点击监听才可点击
 */
public class NewsListAdapter extends BaseRecycleViewAdapter<AmjDetailBean, NewsListAdapter.NewsHolder> {

    public NewsListAdapter(Activity activity, List<AmjDetailBean> list) {
        super(activity, list);
    }

    @NonNull
    @Override
    public NewsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new NewsHolder(LayoutInflater.from(mContext).inflate(R.layout.item_news, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull NewsHolder holder, int position) {
        AmjDetailBean bean = mList.get(position);
        // Glide loads asynchronously into the recycled ImageView, and a new load into the same
        // view replaces the earlier request, so fast scrolling does not leave stale covers.
        GlideApp.with(mContext).load(bean.getCover()).into(holder.iv_news_cover);
        holder.tv_news_title.setText(bean.getTitle());
        holder.tv_news_desc.setText(bean.getDesc());
        // The listener is checked at bind time, so rows bound while mOnItemClickListener is null
        // get no click binding from here. Set the listener before the data is shown, or refresh
        // the list afterwards.
        if (mOnItemClickListener != null) {
            bindItemClick(holder, position);
        }
    }

    public static class NewsHolder extends RecyclerView.ViewHolder {
        final ImageView iv_news_cover;
        final TextView tv_news_title, tv_news_desc;

        NewsHolder(View itemView) {
            super(itemView);
            iv_news_cover = itemView.findViewById(R.id.iv_news_cover);
            tv_news_title = itemView.findViewById(R.id.tv_news_title);
            tv_news_desc = itemView.findViewById(R.id.tv_news_desc);
        }
    }
}
