/*
 * Serializable marketing resource entry: id, image and link, start and end dates as strings, sort
 * order, location and page as boxed shorts, title, text and an int resource type.
 */
package com.Hotel.MinoTro.sender.model.response;

import java.io.Serializable;

public class MarketingResourceV2 implements Serializable {

    private static final long serialVersionUID = 8069460731553879602L;

    public Long resourceId;
    public String image;
    public String imageLink;
    public String startdate;
    public String enddate;
    public Integer sort;
    public Short location;
    public Short page;
    public String resourceTitle;
    public String text;
    public int resourceType;


}
