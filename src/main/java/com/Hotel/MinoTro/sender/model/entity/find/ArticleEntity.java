/*
 * Holds one article as plain public fields: its title, tag, counters, image-text pairs, picture
 * URLs, submit time and status.
 */
package com.Hotel.MinoTro.sender.model.entity.find;

import common.android.sender.retrofit2.lang.RetGMTCalendar;

import java.util.ArrayList;
import java.util.List;

/**
 * 文章类型，对应后台ArticleEntity
 */
public class ArticleEntity{
    public String articleTitle;
    public int sortId;
    public ArticleTagEnum articleTag;
    public int recommend;
    public long pvshow;
    public List<ArticleImgtextEntity> imgtexts;
    public List<String> picUrls;
    /**
     * Creates and stores an empty list when picUrls is null, so callers can iterate or add without
     * a null check. Reading the field directly before the first call can still give null.
     */
    public List<String> getPicUrls(){
        if(this.picUrls == null){
            picUrls = new ArrayList<String>();
        }
        return picUrls;
    }
    /**
     * 内容类型
     */
    public String newTag;
    /**
     * 文章内容
     */
    public String content;
    public long articleId;

    public RetGMTCalendar submitTime;
    public String submitterID;
    public String articleStatus;
    public long attNum;
    public long pvNum;



}
