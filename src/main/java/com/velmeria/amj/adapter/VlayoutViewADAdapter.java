/*
 * Hosts a GDT feed ad in a FrameLayout row. The first bind of each holder asks
 * ADLoadRomUtils.showAD to fill the container with position 10013. The adapter keeps that
 * container so destroyADView can release it later.
 */
package com.velmeria.amj.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qq.e.ads.nativ.NativeExpressADView;
import com.velmeria.amj.R;
import com.velmeria.amj.ad.ADLoadRomUtils;
import com.velmeria.amj.tzyCommon.adapter.BaseRecycleViewAdapter;
import com.velmeria.amj.tzyCommon.bean.AmjDetailBean;

import java.util.List;

/**
 * 首页信息流广告行：绑定时向容器请求一次 GDT 信息流广告
 */
public class VlayoutViewADAdapter extends BaseRecycleViewAdapter<AmjDetailBean, VlayoutViewADAdapter.ADHolder> {

    /**
     * The last container an ad was requested into, and the only one destroyADView reaches.
     */
    private FrameLayout mADContainer;

    public VlayoutViewADAdapter(Activity activity, List<AmjDetailBean> list) {
        super(activity, list);
    }

    @NonNull
    @Override
    public ADHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ADHolder(LayoutInflater.from(mContext).inflate(R.layout.item_vlayout_ad, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ADHolder holder, int position) {
        // 每个容器只请求一次，重新绑定不重复加载
        if (holder.adRequested) return;
        holder.adRequested = true;
        mADContainer = holder.fl_ad_container;
        // Position 10013 maps to the feed kind, which always loads from GDT. showAD returns
        // without loading when ads are off.
        ADLoadRomUtils.showAD(mContext, mADContainer, 0, 10013, ADLoadRomUtils.PLATFORM_GDT);
    }

    /**
     * 释放容器内的广告视图
     */
    public void destroyADView() {
        if (mADContainer == null) return;
        // Walks the children from the end and calls destroy on each NativeExpressADView before
        // every view is removed.
        for (int i = mADContainer.getChildCount() - 1; i >= 0; i--) {
            View child = mADContainer.getChildAt(i);
            if (child instanceof NativeExpressADView) {
                ((NativeExpressADView) child).destroy();
            }
        }
        // This empties the container, but adRequested on the holder stays true, so a later bind of
        // the same holder will not request another ad.
        mADContainer.removeAllViews();
    }

    static class ADHolder extends RecyclerView.ViewHolder {
        final FrameLayout fl_ad_container;
        /**
         * A per-holder flag that starts false on a new holder.
         */
        boolean adRequested;

        ADHolder(View itemView) {
            super(itemView);
            fl_ad_container = itemView.findViewById(R.id.fl_ad_container);
        }
    }
}
