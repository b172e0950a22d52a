/*
 * City entry for a sectioned list; a null cityModel marks a letter header.
 */
package com.app.maskparty.entity

import com.chad.library.adapter.base.entity.SectionEntity

data class CitySectionEntity(
    var letter: Char, var cityModel: City?
) : SectionEntity {
    override val isHeader: Boolean
        get() = cityModel == null
}
