/*
 * Pull-to-refresh header for SmartRefreshLayout made of one centred TextView. onStateChanged swaps
 * its text between the pull, release and refreshing prompts, and every other state goes back to
 * the pull prompt.
 */
package com.velmeria.amj.ui.view.refresh;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * 下拉刷新头：一行随状态变化的文字
 */
public class DeliveryHeader extends SimpleComponent implements RefreshHeader {

    private final TextView mTitleText;

    public DeliveryHeader(Context context) {
        super(context, null, 0);
        // Converts 16dp to pixels; at density 3.0 this gives 48 px of top and bottom padding.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        mTitleText = new TextView(context);
        mTitleText.setGravity(Gravity.CENTER);
        mTitleText.setPadding(0, padding, 0, padding);
        // The one-argument setTextSize is in sp.
        mTitleText.setTextSize(14);
        mTitleText.setText("下拉刷新");
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(mTitleText, params);
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        switch (newState) {
            // Released and refreshing share a text, so the label does not change between letting
            // go and the start of loading.
            case Refreshing:
            case RefreshReleased:
                mTitleText.setText("正在刷新");
                break;
            case ReleaseToRefresh:
                mTitleText.setText("释放刷新");
                break;
            // Every other state, including the idle state after a refresh ends, puts the first
            // prompt back.
            default:
                mTitleText.setText("下拉刷新");
                break;
        }
    }
}
