/*
 * Date and time helpers reached through the companion object. Date strings are year/month/day
 * split on '/'. Conversions pass the parts to CalendarTool's setGregorianDate or setIranianDate
 * and read back the other calendar's string, then tarikhDorost pads the fields, widens two-digit
 * years and maps Persian digits to ASCII.
 */
package com.dalsara.b15.classes

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class DateTimeClass {
    companion object {
        /**
         * Recomputed on every read from today's date, which is formatted in the default locale and
         * converted to the Iranian calendar.
         */
        val emroozShamsi: String
            get() {
                val now: Date = Date()
                val date = SimpleDateFormat("yyyy/MM/dd").format(now)
                return miladi2Shamsi(date, "/")
            }

        /**
         * Unlike emroozShamsi, this is evaluated once, when the companion object is initialized,
         * by converting today's Iranian date back to Gregorian, so it keeps that first value
         * afterwards.
         */
        val emroozMiladi = shamsi2Miladi(emroozShamsi)

        fun getTarikhMiladi(miladiDate: String, dayPlus: Int, dayMin: Boolean): String {
            // A zero offset returns today's date and ignores miladiDate.
            if (dayPlus == 0) return emroozMiladi
            // Normalised first so that one-digit fields and two-digit years parse, and text it
            // cannot read makes parse throw. dayMin negates the offset, so dayPlus 3 with dayMin
            // true moves three days back.
            val miladiDateThis = tarikhDorost(miladiDate, true)
            val inDateFormat = SimpleDateFormat("yyyy/MM/dd")
            val calendarThis: Calendar = Calendar.getInstance()
            val dateSelect: Date = inDateFormat.parse(miladiDateThis)!!
            calendarThis.time = dateSelect
            calendarThis.add(Calendar.DATE, if (dayMin) -dayPlus else dayPlus)
            val newMiladi = tarikhDorost(inDateFormat.format(calendarThis.time), true)
            return newMiladi
        }

        private fun shamsi2Miladi(date: String): String {
            val tool = CalendarTool()
            val explode = date.split("/").toTypedArray()
            // A two-digit year gets '14' prepended, so '03' becomes '1403'.
            val y = if (explode[0].length == 2) "14" + explode[0] else explode[0]
            val m = explode[1]
            val d = explode[2]
            tool.setIranianDate(y.toInt(), m.toInt(), d.toInt())
            return tarikhDorost(tool.gregorianDate, true)
        }

        fun miladi2Shamsi(miladi: String, jodaKonnade: String): String {
            val tool = CalendarTool()
            val explode = miladi.split("/").toTypedArray()
            val y = if (explode[0].length == 2) "20" + explode[0] else explode[0]
            val m = explode[1]
            // The day part must start with two digits, and whatever follows them, such as ' 10:30'
            // in '…/05 10:30', is appended unchanged to the result.
            val d = explode[2].substring(0, 2)
            tool.setGregorianDate(y.toInt(), m.toInt(), d.toInt())
            val shamsiStrClear = tarikhDorost(tool.iranianDate, false)
            val shamsiStr = shamsiStrClear.replace("/", jodaKonnade)
            return shamsiStr + explode[2].substring(2)
        }

        private fun tarikhDorost(tr: String, miladi: Boolean): String {
            val explode = tr.split("/").toTypedArray()
            var y = explode[0]
            if (y.length == 2) {
                y = if (miladi) "20$y" else "14$y"
            }
            var m = explode[1]
            // Month and day are padded to two digits, so '3' becomes '03'.
            if (m.length == 1) m = "0$m"
            var d = explode[2]
            if (d.length == 1) d = "0$d"
            return faNum2EnNum("$y/$m/$d")
        }

        val saat: String
            get() {
                val dateFormat = SimpleDateFormat("H:mm:ss")
                var sa = dateFormat.format(Date())
                val ha = sa.split(":").toTypedArray()
                // 'H' leaves the hour unpadded, so '9:05:07' becomes '09:05:07'.
                if (ha[0].length == 1) sa = "0$sa"
                return faNum2EnNum(sa)
            }

        /**
         * milli seconds به قالب  yyyy/MM/dd HH:mm:ss =get
         */
        fun getDateTimeFromMiliSecond(miliS: Long): String {
            val date = Date(miliS)
            // The English locale keeps ASCII digits whatever the device locale is.
            val sdf = SimpleDateFormat(
                "yyyy/MM/dd HH:mm:ss",
                Locale.ENGLISH
            ) // the format of your date
            sdf.timeZone = TimeZone.getDefault()

            return sdf.format(date)
        }

        /**
         * current time in milli seconds
         */
        val nowMiliSecond: String
            get() = Date().time.toString()

        /**
         * @param miliSecond + DateType + amount
         * DateType Must be Calendar.DATE OR Calendar.MONTH OR ...
         * @return miliSecond
         */
        fun getDateExpire(miliSecond: Long, DateType: Int, amount: Int): Long {
            val cal = Calendar.getInstance()
            cal.timeInMillis = miliSecond
            // Calendar.add carries into larger fields, so adding 40 days lands in a later month,
            // and a negative amount subtracts.
            cal.add(DateType, amount)
            return cal.timeInMillis
        }

        private fun faNum2EnNum(tr: String): String {
            return tr
                .replace("۱", "1")
                .replace("۲", "2")
                .replace("۳", "3")
                .replace("۴", "4")
                .replace("۵", "5")
                .replace("۶", "6")
                .replace("۷", "7")
                .replace("۸", "8")
                .replace("۹", "9")
                .replace("۰", "0")
        }
    }
}
