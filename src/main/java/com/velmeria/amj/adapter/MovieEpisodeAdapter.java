/*
 * Binds each MediaEpisodesBean in the base adapter's list to one grid cell showing its name,
 * styled by whether the bean is chosen. Clicks go through the base class's bindItemClick.
 */
package com.velmeria.amj.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velmeria.amj.R;
import com.velmeria.amj.tzyCommon.adapter.BaseRecycleViewAdapter;
import com.velmeria.amj.tzyCommon.bean.MediaEpisodesBean;

import java.util.List;

/**
 * 剧集格子：显示剧集名称，选中的剧集高亮
 */
public class MovieEpisodeAdapter extends BaseRecycleViewAdapter<MediaEpisodesBean, MovieEpisodeAdapter.MovieEpisodeHolder> {

    public MovieEpisodeAdapter(Activity activity, List<MediaEpisodesBean> list) {
        super(activity, list);
    }

    @NonNull
    @Override
    public MovieEpisodeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MovieEpisodeHolder(LayoutInflater.from(mContext).inflate(R.layout.item_movie_episode, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MovieEpisodeHolder holder, int position) {
        MediaEpisodesBean bean = mList.get(position);
        holder.tv_episode_name.setText(bean.getName());
        // 背景随 selected 状态切换（bg_episode_item），文字颜色随之变化
        holder.tv_episode_name.setSelected(bean.isChoose());
        holder.tv_episode_name.setTextColor(ContextCompat.getColor(mContext,
                bean.isChoose() ? R.color.rgb_255_255_255 : R.color.rgb_51_51_51));
        // This is called on every bind with the current position, so a rebound cell reports its
        // new index.
        bindItemClick(holder, position);
    }

    public static class MovieEpisodeHolder extends RecyclerView.ViewHolder {
        final TextView tv_episode_name;

        MovieEpisodeHolder(View itemView) {
            super(itemView);
            tv_episode_name = itemView.findViewById(R.id.tv_episode_name);
        }
    }
}
