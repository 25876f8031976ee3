/*
 * Base class for vlayout sub-adapters. It holds the item list shown by RecyclerView and lays items
 * out linearly unless a subclass overrides the layout helper. It also offers a page-aware setter
 * and wires row taps to an optional listener. Subclasses create and bind their own ViewHolders,
 * and they call bindItemClick while binding to make a row clickable.
 */
package com.velmeria.amj.tzyCommon.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * vlayout 子适配器基类：持有数据列表与条目点击监听
 */
public abstract class BaseRecycleViewAdapter<T, VH extends RecyclerView.ViewHolder> extends DelegateAdapter.Adapter<VH> {
    protected final Context mContext;
    protected final List<T> mList;
    protected OnItemClickListener<T, VH> mOnItemClickListener;

    public BaseRecycleViewAdapter(Context context, List<T> list) {
        mContext = context;
        // A non-null list is kept by reference, not copied, so changes the caller makes later show
        // up here only after a notify call.
        mList = list == null ? new ArrayList<>() : list;
    }

    /**
     * 默认线性布局，网格类适配器自行覆盖
     */
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * 分页数据：第 1 页替换列表，其余追加
     */
    public void setPageData(int page, List<T> items) {
        // Page 1 replaces the content and any other page appends. For example, page 1 with 10
        // items then page 2 with 10 items gives 20 rows. Page 0 appends too. items must be
        // non-null.
        if (page == 1) {
            mList.clear();
        }
        // notifyDataSetChanged rebinds every row, which also refreshes the click positions set in
        // bindItemClick.
        mList.addAll(items);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<T, VH> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * 条目点击时回调监听（position 为本适配器内的位置）
     */
    protected void bindItemClick(final VH holder, final int position) {
        holder.itemView.setOnClickListener(v -> {
            // The position is captured at bind time. The bounds check keeps a stale position from
            // indexing past a list that has shrunk since.
            if (mOnItemClickListener != null && position >= 0 && position < mList.size()) {
                mOnItemClickListener.onItemClick(mList.get(position), holder, position, getItemViewType(position));
            }
        });
    }

    public interface OnItemClickListener<T, VH> {
        void onItemClick(T item, VH holder, int position, int viewType);
    }
}
