/*
 * One page of news articles. Each article uses AmjDetailBean, and the paging fields match
 * AmjDetailListBean without a theme.
 */
package com.velmeria.amj.tzyCommon.bean;

import java.util.List;

/**
 * 资讯文章分页列表
 */
public class AmjNewsListBean {
    /**
     * list is null when the response omits it.
     */
    private List<AmjDetailBean> list;
    private int nextPage;
    private boolean lastPage;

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
