/*
 * Each list item is itself a list of AmjDetailBean stars and becomes one scrollable row. Binding
 * rebuilds the row's LinearLayout with a circular avatar and a name for each star. Tapping a star
 * opens SearchResultActivity with the star's title as the keyword.
 */
package com.velmeria.amj.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velmeria.amj.R;
import com.velmeria.amj.tzyCommon.adapter.BaseRecycleViewAdapter;
import com.velmeria.amj.tzyCommon.bean.AmjDetailBean;
import com.velmeria.amj.tzyCommon.global.GlideApp;
import com.velmeria.amj.ui.activity.SearchResultActivity_;

import java.util.List;

/**
 * 首页影星行：每项是一行可横向滑动的影星（圆形头像 + 名字），点击按名字搜索
 */
public class VlayoutVideoStarLineAdapter extends BaseRecycleViewAdapter<List<AmjDetailBean>, VlayoutVideoStarLineAdapter.StarLineHolder> {

    public VlayoutVideoStarLineAdapter(Activity activity, List<List<AmjDetailBean>> list) {
        super(activity, list);
    }

    @NonNull
    @Override
    public StarLineHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new StarLineHolder(LayoutInflater.from(mContext).inflate(R.layout.item_vlayout_star_line, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull StarLineHolder holder, int position) {
        // Clears the views left from the holder's previous row first. Without this, a recycled
        // holder would show the old stars followed by the new ones.
        holder.ll_star_line.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // An empty inner list leaves the row blank. Views are inflated anew on every bind, so the
        // cost grows with the number of stars.
        for (AmjDetailBean star : mList.get(position)) {
            View item = inflater.inflate(R.layout.item_vlayout_star, holder.ll_star_line, false);
            GlideApp.with(mContext).load(star.getCover()).circleCrop().into((ImageView) item.findViewById(R.id.iv_star_cover));
            ((TextView) item.findViewById(R.id.tv_star_name)).setText(star.getTitle());
            // The search keyword is the same title shown under the avatar.
            item.setOnClickListener(v -> SearchResultActivity_.intent(mContext).mKeyword(star.getTitle()).start());
            holder.ll_star_line.addView(item);
        }
    }

    static class StarLineHolder extends RecyclerView.ViewHolder {
        final LinearLayout ll_star_line;

        StarLineHolder(View itemView) {
            super(itemView);
            ll_star_line = itemView.findViewById(R.id.ll_star_line);
        }
    }
}
