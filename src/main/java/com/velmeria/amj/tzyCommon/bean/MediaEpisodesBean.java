/*
 * One playable episode: display name, media URL and a selection flag. It is Serializable so it
 * travels inside AmjDetailBean.
 */
package com.velmeria.amj.tzyCommon.bean;

import java.io.Serializable;

/**
 * 剧集：名称、播放/下载地址与是否选中
 */
public class MediaEpisodesBean implements Serializable {
    private String name;
    private String url;
    /**
     * The selection flag lives in the bean itself, so it goes along with the bean into another
     * screen.
     */
    private boolean choose;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
