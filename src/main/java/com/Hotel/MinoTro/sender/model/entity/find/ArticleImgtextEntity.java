/*
 * One picture URL paired with its text, held in ArticleEntity.imgtexts.
 */
package com.Hotel.MinoTro.sender.model.entity.find;

/**
 * 文章图文对，对应后台ArticleImgtextEntity
 */
public class ArticleImgtextEntity{
    public String picUrl;
    public String content;
}
