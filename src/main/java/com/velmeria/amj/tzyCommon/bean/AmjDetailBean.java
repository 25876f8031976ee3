/*
 * One media item as it arrives from the server. The same shape is reused for stars and news
 * articles, with title carrying the name and cover the picture. Its properties map to JSON keys of
 * the same name. It is Serializable so it can travel in an Intent, as
 * UserModel.startAmjDetailActivity does. Every nested episode must therefore be Serializable too.
 */
package com.velmeria.amj.tzyCommon.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 影视条目；影星与资讯文章也用它（title 为名称，cover 为头像/配图）
 */
public class AmjDetailBean implements Serializable {
    /**
     * id is 0 when the response leaves it out.
     */
    private long id;
    private String title;
    private String cover;
    private String desc;
    /**
     * Score and year are kept as the strings the server sends. No numeric parsing happens here.
     */
    private String score;
    private String region;
    private String type;
    private String tag;
    private String year;
    private String status;
    private String actors;
    /**
     * episodes is null when the response has none. Read it with a null check.
     */
    private List<MediaEpisodesBean> episodes;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getActors() {
        return actors;
    }

    public void setActors(String actors) {
        this.actors = actors;
    }

    public List<MediaEpisodesBean> getEpisodes() {
        return episodes;
    }

    public void setEpisodes(List<MediaEpisodesBean> episodes) {
        this.episodes = episodes;
    }
}
