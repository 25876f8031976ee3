/*
 * Grid of all items for one theme: SearchGridActivity sends the themeParam extra as the "theme"
 * parameter and shows it as the title.
 */
package com.velmeria.amj.ui.activity;

import com.velmeria.amj.R;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

/**
 * 主题详情：该主题的全部影视
 */
@EActivity(R.layout.activity_search_grid)
public class ThemeDetailActivity extends SearchGridActivity {

    @Extra
    String themeParam;

    @Override
    protected String filterKey() {
        return "theme";
    }

    @Override
    protected String filterValue() {
        return themeParam;
    }
}
