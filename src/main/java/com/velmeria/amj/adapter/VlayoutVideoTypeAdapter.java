/*
 * Builds one row of type buttons from the R.array.home_video_types string array. Each tap opens
 * NaviMovieActivity filtered to that type string, then tells the optional listener. The list
 * passed in is not read for the buttons.
 */
package com.velmeria.amj.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velmeria.amj.R;
import com.velmeria.amj.tzyCommon.adapter.BaseRecycleViewAdapter;
import com.velmeria.amj.tzyCommon.bean.AmjDetailBean;
import com.velmeria.amj.ui.activity.NaviMovieActivity_;

import java.util.List;

/**
 * 首页影视类型按钮行：每个按钮打开对应类型的导航页
 */
public class VlayoutVideoTypeAdapter extends BaseRecycleViewAdapter<AmjDetailBean, RecyclerView.ViewHolder> {

    private OnButtonClickListener mOnButtonClickListener;

    public VlayoutVideoTypeAdapter(Activity activity, List<AmjDetailBean> list) {
        super(activity, list);
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        mOnButtonClickListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        LinearLayout row = (LinearLayout) inflater.inflate(R.layout.item_vlayout_video_type, parent, false);
        // Buttons are created once per holder in array order, and nothing is redone on bind, so
        // the row changes only with the array.
        for (String type : mContext.getResources().getStringArray(R.array.home_video_types)) {
            TextView button = (TextView) inflater.inflate(R.layout.item_vlayout_video_type_button, row, false);
            button.setText(type);
            // type is captured per button. The listener field is read at tap time, so a listener
            // set later still applies.
            button.setOnClickListener(v -> {
                NaviMovieActivity_.intent(mContext).mCurrentType(type).start();
                if (mOnButtonClickListener != null) {
                    mOnButtonClickListener.OnButtonClick();
                }
            });
            row.addView(button);
        }
        // An empty anonymous subclass, because ViewHolder is abstract.
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // 按钮固定，创建时已全部设置
    }

    public interface OnButtonClickListener {
        void OnButtonClick();
    }
}
