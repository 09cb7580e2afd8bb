/*
 * Wraps an Android TextToSpeech engine built from the given context. When the engine reports a
 * successful start, it applies the speech rate from Settings. Before each utterance, speechToMe
 * chooses a locale from the group settings for one of two roles, turning a stored form like
 * "en_US" into the tag "en-US". An empty setting falls back to the engine's default voice.
 * getTTSLangs lists the choices, whose codes match the strings saved in those settings.
 */
package com.dalsara.b15.classes

import android.content.Context
import android.speech.tts.TextToSpeech
import com.dalsara.b15.R
import com.dalsara.b15.models.TtsModel
import java.util.Locale

class Tts(context: Context) {
    lateinit var textToSpeech: TextToSpeech
    val settings = Settings(context)

    init {
        textToSpeech = TextToSpeech(context, TextToSpeech.OnInitListener { status ->
            if (status != TextToSpeech.ERROR) {
                // The rate string is parsed to a float, so "1" gives 1.0f. It is read only at
                // start-up, so a later change applies only to a new Tts.
                val rate = settings.speechRate
                textToSpeech.setSpeechRate(rate.toFloat())
            }
        })
    }

    fun speechToMe(text: String, isSoal: Boolean) {
        if (isSoal)
            textToSpeech.language =
                if (settings.soalTtsLang != "") Locale.forLanguageTag(settings.soalTtsLang.replace('_', '-')) else textToSpeech.defaultVoice.locale
        else textToSpeech.language =
            if (settings.javabTtsLang != "") Locale.forLanguageTag(settings.javabTtsLang.replace('_', '-')) else textToSpeech.defaultVoice.locale
        // QUEUE_FLUSH drops any pending text.
        textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, null)
    }

    companion object {
        /**
         * The codes are Locale strings with underscores, ready to store in soalTtsLang or
         * javabTtsLang. The last entry's empty code makes speechToMe use the default voice.
         */
        fun getTTSLangs(): ArrayList<TtsModel> {
            val ttsLang = ArrayList<TtsModel>()
            ttsLang.add(TtsModel(R.string.American, Locale.US.toString()))
            ttsLang.add(TtsModel(R.string.British, Locale.UK.toString()))
            ttsLang.add(TtsModel(R.string.Germany, Locale.GERMANY.toString()))
            ttsLang.add(TtsModel(R.string.Spanish, "es_ES"))
            ttsLang.add(TtsModel(R.string.French, Locale.FRANCE.toString()))
            ttsLang.add(TtsModel(R.string.Italian, Locale.ITALY.toString()))
            ttsLang.add(TtsModel(R.string.Turkish, "tr_TR"))
            ttsLang.add(TtsModel(R.string.Chinese, Locale.CHINA.toString()))
            ttsLang.add(TtsModel(R.string.Russian, "ru_RU"))
            ttsLang.add(TtsModel(R.string.SystemDefault, ""))
            return ttsLang
        }
    }

}
