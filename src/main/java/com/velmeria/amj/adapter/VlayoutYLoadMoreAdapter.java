/*
 * Supplies the fixed footer of a home section with two buttons, next batch and more, which call
 * onLoadNext and onLoadMore on the optional listener. No data from the list is read.
 */
package com.velmeria.amj.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velmeria.amj.R;
import com.velmeria.amj.bean.VlayoutTitleBean;
import com.velmeria.amj.tzyCommon.adapter.BaseRecycleViewAdapter;

import java.util.List;

/**
 * 首页主题块的底栏："换一批"与"更多"
 */
public class VlayoutYLoadMoreAdapter extends BaseRecycleViewAdapter<VlayoutTitleBean, RecyclerView.ViewHolder> {

    private OnLoadClickListener mOnLoadClickListener;

    public VlayoutYLoadMoreAdapter(Activity activity, List<VlayoutTitleBean> list) {
        super(activity, list);
    }

    public void setOnLoadClickListener(OnLoadClickListener listener) {
        mOnLoadClickListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_vlayout_y_load_more, parent, false);
        // Listeners are attached once per created view and check the field at tap time. A listener
        // set after creation still receives taps, and a null one makes taps do nothing.
        view.findViewById(R.id.tv_load_next).setOnClickListener(v -> {
            if (mOnLoadClickListener != null) mOnLoadClickListener.onLoadNext();
        });
        view.findViewById(R.id.tv_load_more).setOnClickListener(v -> {
            if (mOnLoadClickListener != null) mOnLoadClickListener.onLoadMore();
        });
        // An empty anonymous subclass, since ViewHolder is abstract.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // 两个按钮固定，创建时已设置
    }

    public interface OnLoadClickListener {
        void onLoadNext();

        void onLoadMore();
    }
}
