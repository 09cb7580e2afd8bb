/*
 * Mutable data holder for a group's id, name and color, with the color kept as a String.
 */
package com.dalsara.b15.models

data class GroupModel(
    var groupID: Int,
    var groupName: String,
    var groupColor: String
)
