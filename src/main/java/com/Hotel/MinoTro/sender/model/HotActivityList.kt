/*
 * Groups HotActivityEntity items under one title, with both fields reassignable.
 */
package com.Hotel.MinoTro.sender.model

class HotActivityList (
    //标题栏
    var title : String,
    var hotActivities : List<HotActivityEntity>
) {

}
