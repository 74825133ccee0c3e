package com.Hotel.MinoTro.sender.model

/**
 * Every field, dates and heat included, is kept as a non-null String with no parsing.
 */
class HotActivityEntity(
        //活动类型
        var type : String,
        //活动名称
        var activityName : String,
        //热度
        var hot : String,
        //备注
        var comments : String,
        //活动地址
        var address : String,
        //开始时间
        var startDate : String,
        //结束时间
        var endDate : String
){

}
