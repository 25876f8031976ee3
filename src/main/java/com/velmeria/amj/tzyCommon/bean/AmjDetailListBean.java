/*
 * One page of media items, used for home theme blocks, unified search and star recommendations. It
 * carries an optional theme name and the paging fields that come back with the list.
 */
package com.velmeria.amj.tzyCommon.bean;

import java.util.List;

/**
 * 分页列表：首页主题块、统一搜索、影星推荐共用
 */
public class AmjDetailListBean {
    private String theme;
    /**
     * list can be null on an empty response. BaseRecycleViewAdapter.setPageData needs a non-null
     * list.
     */
    private List<AmjDetailBean> list;
    /**
     * nextPage and lastPage default to 0 and false when absent.
     */
    private int nextPage;
    private boolean lastPage;

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public List<AmjDetailBean> getList() {
        return list;
    }

    public void setList(List<AmjDetailBean> list) {
        this.list = list;
    }

    public int getNextPage() {
        return nextPage;
    }

    public void setNextPage(int nextPage) {
        this.nextPage = nextPage;
    }

    public boolean isLastPage() {
        return lastPage;
    }

    public void setLastPage(boolean lastPage) {
        this.lastPage = lastPage;
    }
}
