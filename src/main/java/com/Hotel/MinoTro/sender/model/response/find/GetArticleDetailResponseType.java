package com.Hotel.MinoTro.sender.model.response.find;

import com.Hotel.MinoTro.sender.model.EbkBaseResponse;
import com.Hotel.MinoTro.sender.model.entity.find.ArticleEntity;

/**
 * The article asked for; data is null when the server returns none.
 */
public class GetArticleDetailResponseType extends EbkBaseResponse {

    /**
     * 文章详情
     */
    public ArticleEntity data;
}
