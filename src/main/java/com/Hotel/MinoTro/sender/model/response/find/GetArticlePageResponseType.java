package com.Hotel.MinoTro.sender.model.response.find;

import com.Hotel.MinoTro.sender.model.EbkBaseResponse;
import com.Hotel.MinoTro.sender.model.entity.find.ArticleEntity;

import java.util.List;

/**
 * One page of articles; list may be null when the page is empty.
 */
public class GetArticlePageResponseType extends EbkBaseResponse {

    /**
     * 文章列表
     */
    public List<ArticleEntity> list;
}
