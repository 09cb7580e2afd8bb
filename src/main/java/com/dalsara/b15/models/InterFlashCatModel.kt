/*
 * Holds an ID, a name and an image URL string for one entry.
 */
package com.dalsara.b15.models

data class InterFlashCatModel (
   var flashId:Int,
    var flashName:String,
   var flashImageUrl: String
)
