/*
 * Grid page filtered by the "type" parameter, whose value is the mCurrentType extra and also
 * serves as the title. When the type is the stars list, tapping a cell opens a keyword search on
 * that cell's title; any other type keeps the base detail behaviour.
 */
package com.velmeria.amj.ui.activity;

import com.velmeria.amj.R;
import com.velmeria.amj.tzyCommon.bean.AmjDetailBean;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

/**
 * 导航：按类型浏览；"热门影星" 列出影星，点击影星按名字搜索
 */
@EActivity(R.layout.activity_search_grid)
public class NaviMovieActivity extends SearchGridActivity {

    /**
     * Compared with mCurrentType to decide whether a tap searches or opens the detail page.
     */
    private static final String TYPE_STARS = "热门影星";

    @Extra
    String mCurrentType;

    @Override
    protected String filterKey() {
        return "type";
    }

    @Override
    protected String filterValue() {
        return mCurrentType;
    }

    @Override
    protected void onItemClick(AmjDetailBean item) {
        if (TYPE_STARS.equals(mCurrentType)) {
            SearchResultActivity_.intent(this).mKeyword(item.getTitle()).start();
        } else {
            super.onItemClick(item);
        }
    }
}
