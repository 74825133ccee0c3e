/*
 * View row with a nullable title and entity; isEmpty defaults to false.
 */
package com.Hotel.MinoTro.sender.model

class HotAdapterViewItem(
        var title: String?,
        var entity: HotActivityEntity?,
        var isEmpty: Boolean = false
) {

}
