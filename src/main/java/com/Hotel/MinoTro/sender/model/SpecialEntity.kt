/*
 * Mutable record of one special; articlelist holds Long ids, while submitdate and status are plain
 * strings.
 */
package com.Hotel.MinoTro.sender.model

class SpecialEntity(
    var specialid : Long,
    var title : String,
    var description : String,
    var picture : String,
    var type : Int,
    var articlelist : List<Long>,
    var count : Int,
    var sort: Int,
    var huid: String,
    var submitdate: String,
    var status: String
){}
