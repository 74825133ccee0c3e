/*
 * Holds an article entity together with its optional special entities and a position that defaults
 * to 2.
 */
package com.ctrip.minotro.aphone.ui.find

import com.Hotel.MinoTro.sender.model.SpecialEntity
import com.Hotel.MinoTro.sender.model.entity.find.ArticleEntity

class ArticleAdapterViewItem(
    val entity: ArticleEntity,
    val specialEntities:List<SpecialEntity>?,
    val position:Int = 2
) {
}
