/*
 * Holds a group's ID, name, color string and two integer counts.
 */
package com.dalsara.b15.models

data class GroupViewModel
(
    var groupID:Int,
    var groupName:String,
    var groupColor:String,
    var tedadSoal:Int,
    var tedadReview:Int)
