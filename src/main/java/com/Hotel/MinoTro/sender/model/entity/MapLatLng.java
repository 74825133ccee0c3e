/*
 * Holds a latitude, a longitude, an optional coordinate type and the time the position was taken,
 * in System.currentTimeMillis milliseconds. The no-argument, two-argument and three-argument
 * constructors stamp locateTime with the current time, while the four-argument constructor takes
 * it from the caller. Setters change single fields and never refresh locateTime.
 */
package com.Hotel.MinoTro.sender.model.entity;

import com.meituan.robust.ChangeQuickRedirect;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * 经纬度
 */
public class MapLatLng
{

    public static ChangeQuickRedirect changeQuickRedirect;
    private String coordinateType;
    private double lat;
    private double lon;
    private long locateTime;//定位时间

    /**
     * Leaves lat and lon at 0.0 and coordinateType null; only the timestamp is set.
     */
    public MapLatLng()
    {
        AppMethodBeat.i(2309);
        locateTime=System.currentTimeMillis();
        AppMethodBeat.o(2309);
    }



    public MapLatLng(String coordinateType, double lat, double lon)
    {
        AppMethodBeat.i(2312);
        MapLatLng.this.coordinateType=coordinateType;
        MapLatLng.this.lat=lat;
        MapLatLng.this.lon=lon;
        MapLatLng.this.locateTime=System.currentTimeMillis();
        AppMethodBeat.o(2312);
    }

    /**
     * coordinateType stays null with this constructor.
     */
    public MapLatLng(double lat, double lon)
    {
        AppMethodBeat.i(2316);
        MapLatLng.this.lat=lat;
        MapLatLng.this.lon=lon;
        MapLatLng.this.locateTime=System.currentTimeMillis();
        AppMethodBeat.o(2316);
    }
    
    

    /**
     * Unlike the other constructors, this one records no AppMethodBeat trace and keeps the given
     * locateTime as passed.
     */
    public MapLatLng(String coordinateType, double lat, double lon, long locateTime)
    {
        MapLatLng.this.coordinateType=coordinateType;
        MapLatLng.this.lat=lat;
        MapLatLng.this.lon=lon;
        MapLatLng.this.locateTime=locateTime;
    }



    public String getCoordinateType()
    {
        return coordinateType;
    }



    public double getLat()
    {
        return lat;
    }



    public long getLocateTime()
    {
        return locateTime;
    }



    public double getLon()
    {
        return lon;
    }



    public void setCoordinateType(String coordinateType)
    {
        this.coordinateType=coordinateType;
    }



    public void setLat(double lat)
    {
        this.lat=lat;
    }



    public void setLocateTime(long locateTime)
    {
        this.locateTime=locateTime;
    }



    public void setLon(double lon)
    {
        this.lon=lon;
    }
}
