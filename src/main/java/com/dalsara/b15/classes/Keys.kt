/*
 * Six string constants, held as compile-time const values in a companion object, so other code
 * reads them as Keys members without an instance.
 */
package com.dalsara.b15.classes

class Keys {
    companion object {
        const val CafeBazaarKey = "YOUR_CAFEBAZAAR_PUBLIC_KEY"
        const val TapCellKey = "YOUR_TAPSELL_KEY"
        const val go_to_levels = "YOUR_GO_TO_LEVELS_ZONE_ID"
        const val group_standard_bannerKey = "YOUR_GROUP_BANNER_ZONE_ID"
        const val levelStandardBannerKey = "YOUR_LEVEL_BANNER_ZONE_ID"
        const val yehooie = "YOUR_YEHOOIE_ZONE_ID"
    }
}
