package com.dalsara.b15.classes

/**
 * Converts one date between the Persian (Solar Hijri) and the Gregorian calendar. Set either side
 * with setIranianDate or setGregorianDate; both sides are then read as "y/m/d" without padding,
 * e.g. 2024/3/20 gives 1403/1/1.
 */
class CalendarTool {
    private var gYear = 0
    private var gMonth = 0
    private var gDay = 0
    private var iYear = 0
    private var iMonth = 0
    private var iDay = 0

    val gregorianDate: String
        get() = "$gYear/$gMonth/$gDay"

    val iranianDate: String
        get() = "$iYear/$iMonth/$iDay"

    fun setGregorianDate(year: Int, month: Int, day: Int) {
        gYear = year; gMonth = month; gDay = day
        val monthStart = intArrayOf(0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334)
        // Days counted from a fixed epoch; the Persian year repeats every 12053 days (33 years).
        val gy2 = if (month > 2) year + 1 else year
        var days = 355666 + 365 * year + (gy2 + 3) / 4 - (gy2 + 99) / 100 + (gy2 + 399) / 400 +
                day + monthStart[month - 1]
        var jy = -1595 + 33 * (days / 12053)
        days %= 12053
        jy += 4 * (days / 1461)
        days %= 1461
        if (days > 365) {
            jy += (days - 1) / 365
            days = (days - 1) % 365
        }
        iYear = jy
        // The first six months have 31 days, the next five 30, and the last 29 or 30.
        if (days < 186) {
            iMonth = 1 + days / 31; iDay = 1 + days % 31
        } else {
            iMonth = 7 + (days - 186) / 30; iDay = 1 + (days - 186) % 30
        }
    }

    fun setIranianDate(year: Int, month: Int, day: Int) {
        iYear = year; iMonth = month; iDay = day
        val jy = year + 1595
        var days = -355668 + 365 * jy + (jy / 33) * 8 + ((jy % 33) + 3) / 4 + day +
                if (month < 7) (month - 1) * 31 else (month - 7) * 30 + 186
        var gy = 400 * (days / 146097)
        days %= 146097
        if (days > 36524) {
            days--
            gy += 100 * (days / 36524)
            days %= 36524
            if (days >= 365) days++
        }
        gy += 4 * (days / 1461)
        days %= 1461
        if (days > 365) {
            gy += (days - 1) / 365
            days = (days - 1) % 365
        }
        var gd = days + 1
        val leap = (gy % 4 == 0 && gy % 100 != 0) || gy % 400 == 0
        val monthDays = intArrayOf(31, if (leap) 29 else 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31)
        var gm = 0
        while (gm < 12 && gd > monthDays[gm]) {
            gd -= monthDays[gm]
            gm++
        }
        gYear = gy; gMonth = gm + 1; gDay = gd
    }
}
