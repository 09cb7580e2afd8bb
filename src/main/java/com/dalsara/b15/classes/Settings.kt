/*
 * Stores app options in the private SharedPreferences file "com.dalsara.b15", with one property
 * per key. Many keys end with the current group in parentheses, so those values are kept
 * separately for each group. A getter writes its default the first time a key is read. A setter
 * writes only keys that already exist, so a value is saved only after its getter has run at least
 * once. Integers are stored as strings, and every instance reads the same file, so new instances
 * are made freely wherever a value is needed.
 */
package com.dalsara.b15.classes

import android.content.Context
import android.content.SharedPreferences
import java.util.Locale

class Settings(val context: Context) {

    private val pref = "com.dalsara.b15"
    private val preferences: SharedPreferences = context.getSharedPreferences(pref, Context.MODE_PRIVATE)

    /**
     * Chooses the key by isSoal and scopes it to the group; with isSoal true and group "1", the
     * key read is "Auto_Talafoz_Soal(1)".
     */
    fun getAutoTalafoz(isSoal: Boolean): Boolean {
        val soa = if (isSoal) "Auto_Talafoz_Soal" else "Auto_Talafoz_Javab"
        return getBooleanSetting("$soa($currentGroup)")
    }

    fun setAutoTalafoz(isSoal: Boolean, value: Boolean) {
        val soa = if (isSoal) "Auto_Talafoz_Soal" else "Auto_Talafoz_Javab"
        setBooleanSetting("$soa($currentGroup)", value)
    }

    /**
     * Stored as a string and parsed back with toInt, starting at "0".
     */
    var showLevelViewCount: Int
        get() = getStringSetting("lvlCount", "0").toInt()
        set(value) = setStringSetting("lvlCount", value.toString())

    var showAzmoonViewCount: Int
        get() = getStringSetting("AzCount", "0").toInt()
        set(value) = setStringSetting("AzCount", value.toString())

    var showFlashGet: Int
        get() = getStringSetting("flCount", "0").toInt()
        set(value) = setStringSetting("flCount", value.toString())


    /**
     * The group in the key means each group keeps its own flag, which is false until it is set.
     */
    var hassasBeSaat: Boolean
        get() = getBooleanSetting("Hassas_Be_Saat($currentGroup)")
        set(value) = setBooleanSetting("Hassas_Be_Saat($currentGroup)", value)

    var dateSortable: Boolean
        get() = getBooleanSetting("Date_Sortable($currentGroup)")
        set(value) = setBooleanSetting("Date_Sortable($currentGroup)", value)

    var pasokhMakoos: Boolean
        get() = getBooleanSetting("Pasokh_Makoos($currentGroup)")
        set(value) = setBooleanSetting("Pasokh_Makoos($currentGroup)", value)

    var randomSoalat: Boolean
        get() = getBooleanSetting("Random_Soalat($currentGroup)")
        set(value) = setBooleanSetting("Random_Soalat($currentGroup)", value)

    /**
     * The default is Locale.US as a string, "en_US"; Tts turns the underscore into a hyphen before
     * looking up the locale.
     */
    var soalTtsLang: String
        get() = getStringSetting("tts_Locale_Questions($currentGroup)", Locale.US.toString())
        set(value) = setStringSetting("tts_Locale_Questions($currentGroup)", value)

    var javabTtsLang: String
        get() = getStringSetting("tts_Locale_Answers($currentGroup)", Locale.US.toString())
        set(value) = setStringSetting("tts_Locale_Answers($currentGroup)", value)

    /**
     * NetCls sends this as TargetLang and dicSourceLang as SourceLang, both for the current group.
     */
    var dicTargetLang: String
        get() = getStringSetting("Dic_Target_Lang($currentGroup)", "fa")
        set(value) = setStringSetting("Dic_Target_Lang($currentGroup)", value)

    var dicSourceLang: String
        get() = getStringSetting("Dic_Source_Lang($currentGroup)", "auto")
        set(value) = setStringSetting("Dic_Source_Lang($currentGroup)", value)


    var levelReviewType: String
        get() = getStringSetting("Level_Review_Type($currentGroup)", "Day")
        set(value) = setStringSetting("Level_Review_Type($currentGroup)", value)

    var speechRate: String
        get() = getStringSetting("SpeechRate($currentGroup)", "1")
        set(value) = setStringSetting("SpeechRate($currentGroup)", value)

    /**
     * This key is not group-scoped, and changing it switches which stored values every
     * group-scoped property reads and writes.
     */
    var currentGroup: String
        get() = getStringSetting("CurGroup", "1")
        set(value) = setStringSetting("CurGroup", value)

    var fontName: String
        get() = getStringSetting("Fa_Font_Name", "IRANYekanRegularMobile(FaNum).ttf")
        set(value) = setStringSetting("Fa_Font_Name", value)

    var textSize: Int
        get() = getStringSetting("TextSize", "0").toInt()
        set(value) = setStringSetting("TextSize", value.toString())

    var maksTime: Int
        get() = getStringSetting("MaksTime", "3").toInt()
        set(value) = setStringSetting("MaksTime", value.toString())

    var localeCoding: String
        get() = getStringSetting("Locale", "fa")
        set(value) = setStringSetting("Locale", value)

    var duplicateQuestion: Boolean
        get() = getBooleanSetting("Dublicate_Question")
        set(value) = setBooleanSetting("Dublicate_Question", value)

    var userCode: String
        get() = getStringSetting("UserCode", "")
        set(value) = setStringSetting("UserCode", value)

    var oldDC: String
        get() = getStringSetting("DC", "")
        set(value) = setStringSetting("DC", value)

    var deviceCode: String
        get() = getStringSetting("DeviceCode", "")
        set(value) = setStringSetting("DeviceCode", value)

    var themeMode: String
        get() = getStringSetting("Theme", "Light")
        set(value) = setStringSetting("Theme", value)

    var languageSelect: Boolean
        get() = getBooleanSetting("LanguageSelect")
        set(value) = setBooleanSetting("LanguageSelect", value)

    /**
     * Unlike most flags here, this one and the next two default to true.
     */
    var cardIsTop: Boolean
        get() = getBooleanSetting("cardIsTop", true)
        set(value) = setBooleanSetting("cardIsTop", value)

    var showAnimation: Boolean
        get() = getBooleanSetting("showAnimation", true)
        set(value) = setBooleanSetting("showAnimation", value)

    var elzamSoalJavab: Boolean
        get() = getBooleanSetting("elzamSoalJavab", true)
        set(value) = setBooleanSetting("elzamSoalJavab", value)

    var oldAc: Boolean
        get() = getBooleanSetting("Ac", false)
        set(value) = setBooleanSetting("Ac", value)

    var preuser: Boolean
        get() = getBooleanSetting("preus", false)
        set(value) = setBooleanSetting("preus", value)


    /**
     * When the key is missing, the default is saved with apply, which writes asynchronously, and
     * is also returned by getString. For example, a first read of "TextSize" stores "0" and
     * returns "0", so the !! holds for keys that only this class writes.
     */
    private fun getStringSetting(key: String, defaultValue: String): String {
        if (!preferences.contains(key)) {
            val editor = preferences.edit()
            editor.putString(key, defaultValue)
            editor.apply()
        }
        return preferences.getString(key, defaultValue)!!
    }

    /**
     * If the key is absent, the call does nothing; for example, setting textSize before it has
     * ever been read stores nothing. Otherwise the key is removed and applied, then the same
     * editor puts the new value and commits it synchronously.
     */
    private fun setStringSetting(key: String, value: String) {
        if (preferences.contains(key)) {
            val editor = preferences.edit()
            editor.remove(key)
            editor.apply()
            editor.putString(key, value)
            editor.commit()
        }
    }

    /**
     * Works like getStringSetting, with false as the default unless the caller passes one.
     */
    private fun getBooleanSetting(key: String, defaultValue: Boolean = false): Boolean {
        if (!preferences.contains(key)) {
            val editor = preferences.edit()
            editor.putBoolean(key, defaultValue)
            editor.apply()
        }
        return preferences.getBoolean(key, defaultValue)
    }

    /**
     * Like setStringSetting, this writes only when the key already exists, so a flag must have
     * been read once before it can be saved.
     */
    private fun setBooleanSetting(key: String, value: Boolean) {
        if (preferences.contains(key)) {
            val editor = preferences.edit()
            editor.remove(key)
            editor.apply()
            editor.putBoolean(key, value)
            editor.commit()
        }
    }

}
