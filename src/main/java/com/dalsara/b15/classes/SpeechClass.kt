/*
 * Stops whatever the given Tts is speaking, then has it speak the text in the language chosen by
 * isSoal.
 */
package com.dalsara.b15.classes

import android.content.Context

class SpeechClass {

    companion object {
        fun speech(context: Context, textToSpeech: String, isSoal: Boolean, info_id: Int, ts: Tts) {

            ts.textToSpeech.stop()
            ts.speechToMe(textToSpeech, isSoal)

        }

    }


}
