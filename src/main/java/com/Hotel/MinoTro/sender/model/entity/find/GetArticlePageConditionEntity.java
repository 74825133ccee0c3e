/*
 * Filters and paging for an article page query, wrapped by GetArticlePageRequestType.
 */
package com.Hotel.MinoTro.sender.model.entity.find;

import java.io.Serializable;

public class GetArticlePageConditionEntity implements Serializable{
    public int pageNo;
    public int pageSize;
    public String newTag;
    //操作相关...
    public String articleTag;


    public String articleStatus;
    public boolean sortBySetting = true;
    /**
     * A boxed Integer, so unlike the int paging fields it can be left null.
     */
    public Integer recommend;


}
