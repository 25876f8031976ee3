/*
 * Binds each VlayoutTitleBean to a title row: an icon, a side icon, the name in the bean's color
 * and size, and a row click that calls the bean's own title listener.
 */
package com.velmeria.amj.adapter;

import android.app.Activity;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velmeria.amj.R;
import com.velmeria.amj.bean.VlayoutTitleBean;
import com.velmeria.amj.tzyCommon.adapter.BaseRecycleViewAdapter;

import java.util.List;

/**
 * 首页标题行：图标、标题、右侧功能图标；点击整行回调标题监听
 */
public class VlayoutTitleAdapter extends BaseRecycleViewAdapter<VlayoutTitleBean, VlayoutTitleAdapter.TitleHolder> {

    public VlayoutTitleAdapter(Activity activity, List<VlayoutTitleBean> list) {
        super(activity, list);
    }

    @NonNull
    @Override
    public TitleHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TitleHolder(LayoutInflater.from(mContext).inflate(R.layout.item_vlayout_title, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TitleHolder holder, int position) {
        VlayoutTitleBean bean = mList.get(position);
        // Both icons are resource ids taken from the bean.
        holder.iv_title_icon.setImageResource(bean.getTitleIcon());
        holder.iv_title_fun.setImageResource(bean.getFunIcon());
        holder.tv_title_name.setText(bean.getTitleName());
        // getTextColor is used as a color value, not as a resource id.
        holder.tv_title_name.setTextColor(bean.getTextColor());
        // The size from getTextSize is applied in sp.
        holder.tv_title_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, bean.getTextSize());
        // Each bind replaces the row's click listener. The bean's listener is looked up at click
        // time, so a null listener makes the tap do nothing.
        holder.itemView.setOnClickListener(v -> {
            if (bean.getOnTiTleClickListener() != null) {
                bean.getOnTiTleClickListener().onTitleClick(bean);
            }
        });
    }

    static class TitleHolder extends RecyclerView.ViewHolder {
        final ImageView iv_title_icon, iv_title_fun;
        final TextView tv_title_name;

        TitleHolder(View itemView) {
            super(itemView);
            iv_title_icon = itemView.findViewById(R.id.iv_title_icon);
            iv_title_fun = itemView.findViewById(R.id.iv_title_fun);
            tv_title_name = itemView.findViewById(R.id.tv_title_name);
        }
    }
}
