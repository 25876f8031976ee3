/*
 * Shows the whole list as a single RecyclerView row holding a ViewPager, with one page per
 * AmjDetailBean. The outer adapter reports one item, or none for an empty list. Each bind copies
 * mList into the inner BannerPagerAdapter and notifies it, and the pager builds its page views
 * from that copy. Page clicks go to mOnBannerClickListener, which is read at click time.
 */
package com.velmeria.amj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.velmeria.amj.R;
import com.velmeria.amj.tzyCommon.adapter.BaseRecycleViewAdapter;
import com.velmeria.amj.tzyCommon.bean.AmjDetailBean;
import com.velmeria.amj.tzyCommon.global.GlideApp;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页轮播图：一行 ViewPager，每页显示封面与标题；列表为空时不显示
 */
public class VlayoutBannerPagerAdapter extends BaseRecycleViewAdapter<AmjDetailBean, VlayoutBannerPagerAdapter.BannerHolder> {

    /**
     * Pages look this field up when clicked, so setting it later also applies to pages that
     * already exist.
     */
    private OnBannerClickListener mOnBannerClickListener;

    public VlayoutBannerPagerAdapter(Context context, List<AmjDetailBean> list) {
        super(context, list);
    }

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        mOnBannerClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // Example: 5 banners give one row with 5 pages, while an empty list gives no row at all,
        // so the carousel disappears.
        return mList.isEmpty() ? 0 : 1;
    }

    @NonNull
    @Override
    public BannerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BannerHolder holder = new BannerHolder(LayoutInflater.from(mContext).inflate(R.layout.item_vlayout_banner, parent, false));
        // The inner adapter is made once per holder and reused on every bind.
        holder.vp_banner.setAdapter(new BannerPagerAdapter());
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BannerHolder holder, int position) {
        // ViewPager 持有自己的副本，只在这里随 mList 更新，页数变化总伴随通知
        BannerPagerAdapter pagerAdapter = (BannerPagerAdapter) holder.vp_banner.getAdapter();
        pagerAdapter.mPages.clear();
        pagerAdapter.mPages.addAll(mList);
        // Needed because the page count may have changed. Because getItemPosition returns
        // POSITION_NONE, every page is destroyed and rebuilt from the new copy.
        pagerAdapter.notifyDataSetChanged();
    }

    private class BannerPagerAdapter extends PagerAdapter {
        /**
         * A private copy owned by the pager, written only by onBindViewHolder.
         */
        private final List<AmjDetailBean> mPages = new ArrayList<>();

        @Override
        public int getCount() {
            return mPages.size();
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Reports every page as gone, so notifyDataSetChanged always recreates all pages
            // instead of keeping stale ones.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself as the key, so an identity comparison
            // is enough.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            AmjDetailBean bean = mPages.get(position);
            View page = LayoutInflater.from(mContext).inflate(R.layout.item_vlayout_banner_page, container, false);
            GlideApp.with(mContext).load(bean.getCover()).into((ImageView) page.findViewById(R.id.iv_banner_cover));
            ((TextView) page.findViewById(R.id.tv_banner_title)).setText(bean.getTitle());
            // bean and position are captured when the page is built. After a data change the page
            // is rebuilt, so they stay in step with mPages.
            page.setOnClickListener(v -> {
                if (mOnBannerClickListener != null) {
                    mOnBannerClickListener.onBannerClick(bean, position);
                }
            });
            // The page must be added to the container here, and destroyItem removes the same view.
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    static class BannerHolder extends RecyclerView.ViewHolder {
        final ViewPager vp_banner;

        BannerHolder(View itemView) {
            super(itemView);
            vp_banner = itemView.findViewById(R.id.vp_banner);
        }
    }

    public interface OnBannerClickListener {
        void onBannerClick(AmjDetailBean itemBindBean, int position);
    }
}
