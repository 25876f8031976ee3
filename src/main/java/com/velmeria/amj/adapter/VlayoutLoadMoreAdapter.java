/*
 * Supplies a fixed button row. Tapping the button opens NaviMovieActivity with the type "全部" and
 * then tells the optional listener. No item from the list is read.
 */
package com.velmeria.amj.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velmeria.amj.R;
import com.velmeria.amj.tzyCommon.adapter.BaseRecycleViewAdapter;
import com.velmeria.amj.tzyCommon.bean.AmjDetailBean;
import com.velmeria.amj.ui.activity.NaviMovieActivity_;

import java.util.List;

/**
 * 首页"更多影视"按钮行：打开全部类型的导航页
 */
public class VlayoutLoadMoreAdapter extends BaseRecycleViewAdapter<AmjDetailBean, RecyclerView.ViewHolder> {

    private OnButtonClickListener mOnButtonClickListener;

    public VlayoutLoadMoreAdapter(Activity activity, List<AmjDetailBean> list) {
        super(activity, list);
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        mOnButtonClickListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_vlayout_load_more, parent, false);
        // The handler is attached once per created view, so rebinding never stacks listeners.
        // Navigation starts first, then the listener runs, and the listener field is read at tap
        // time.
        view.findViewById(R.id.tv_load_more).setOnClickListener(v -> {
            NaviMovieActivity_.intent(mContext).mCurrentType("全部").start();
            if (mOnButtonClickListener != null) {
                mOnButtonClickListener.OnButtonClick();
            }
        });
        // ViewHolder is abstract, so an empty anonymous subclass wraps the view.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // 按钮固定，创建时已设置
    }

    public interface OnButtonClickListener {
        void OnButtonClick();
    }
}
