/*
 * Serializable comment tag. Its tagType marks it positive (1) or negative (2), and its popularity
 * drives the ordering and totals computed in HotelCommentTagEntity.
 */
package com.Hotel.MinoTro.sender.model.entity.hotelStatistics;

import java.io.Serializable;

public class CommentTagEntity implements Serializable {

    private static final long serialVersionUID = -1252206507730073367L;

    public int commentTagId;//评论标签Id
    public String commentTagName;//评论标签名
    public int tagType;//标签类型：1正面，2负面
    public int tagGroup;
    public int priority;//排序权值
    public int businessLeisure;
    public int popularity;
}
