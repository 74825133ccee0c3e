/*
 * Requests one article's detail by articleId; the constructor always sets operateName to "detail",
 * so callers only fill the id.
 */
package com.Hotel.MinoTro.sender.model.request.find;

import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest;

import java.io.Serializable;

public class GetArticleDetailRequestType extends EbkBaseRequest implements Serializable{
    public long articleId;
    public String operateName;

    public GetArticleDetailRequestType(){
        this.operateName = "detail"; // operateName详情
    }
}
