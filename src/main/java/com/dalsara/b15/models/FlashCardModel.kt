/*
 * Mutable data holder for a card's id, its two texts and a checked flag.
 */
package com.dalsara.b15.models

data class FlashCardModel(
    var FC_id: Int,
    var FC_Soal_Text: String,
    var FC_Javab_Text: String,
    var checked: Boolean
)
