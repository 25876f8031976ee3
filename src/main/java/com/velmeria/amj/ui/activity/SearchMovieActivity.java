/*
 * Keyword entry screen. The go button trims the typed text; it shows a warning and stays on empty
 * input, or opens SearchResultActivity with the keyword as an extra.
 */
package com.velmeria.amj.ui.activity;

import android.widget.EditText;

import com.velmeria.amj.R;
import com.velmeria.amj.basic.BaseActivity;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 搜索：输入关键词后打开搜索结果
 */
@EActivity(R.layout.activity_search_movie)
public class SearchMovieActivity extends BaseActivity {

    @ViewById
    EditText et_search_keyword;

    @Override
    protected void initViewData() {
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void OtherOperates() {
    }

    @Override
    protected void loadData4NetWork() {
    }

    @Click
    void tv_search_go() {
        // Trimming first makes input of only spaces count as empty.
        String keyword = et_search_keyword.getText().toString().trim();
        if (keyword.isEmpty()) {
            toastWarning("请输入搜索关键词");
            return;
        }
        SearchResultActivity_.intent(this).mKeyword(keyword).start();
    }
}
