/*
 * Builds a Context whose resources use the language code saved in Settings, and offers a second
 * path that forces that language onto an existing context. wrap reads the saved code and compares
 * it with the current configuration's first locale, rewriting the configuration only when they
 * differ. It then applies that configuration through a new configuration context on API 24 and up,
 * or by updating Resources in place on older versions. The small get and set helpers split locale
 * access between the list-based API and the older single locale field.
 */
package com.dalsara.b15.classes

import android.annotation.TargetApi
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build

import java.util.Locale

class ApplicationLanguageHelper (base: Context) : ContextWrapper(base){
    companion object{
        fun wrap(context: Context):ContextWrapper {
            var context = context
            var mConfig: Configuration
            val setting = Settings(context)
            val language = setting.localeCoding
            val res: Resources = context.getResources()
            mConfig = res.getConfiguration()
            val systemLocale: Locale?
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) systemLocale = getSystemLocale(mConfig)
            else systemLocale = getSystemLocaleLegacy(mConfig)
            // An empty saved code keeps the system language; for example, saved code de against
            // system locale en_US triggers the switch, while saved en against en_US leaves the
            // configuration untouched but still applies it below.
            if (language != "" && systemLocale!!.getLanguage() != language) {
                val locale = Locale(language)
                // This also changes the process-wide default Locale, which affects formatting that
                // does not go through this context.
                Locale.setDefault(locale)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) setSystemLocale(mConfig, locale)
                else setSystemLocaleLegacy(mConfig, locale)
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                // On API 24 and up the passed context stays unchanged and the returned wrapper
                // carries the new configuration; older versions update the existing Resources
                // instead.
                context = context.createConfigurationContext(mConfig)
            else {
                context.getResources()
                    .updateConfiguration(mConfig, context.getResources().getDisplayMetrics())
            }
            return ApplicationLanguageHelper(context)
        }

        private fun getSystemLocaleLegacy(config: Configuration): Locale {
            return config.locale
        }
        @TargetApi(Build.VERSION_CODES.N)
        fun getSystemLocale(config: Configuration): Locale {
            return config.locales.get(0)
        }
        private fun setSystemLocaleLegacy(config: Configuration, locale: Locale) {
            config.locale=locale
            // Layout direction follows the locale so that right-to-left languages mirror the
            // layout.
            config.setLayoutDirection(locale)
        }
        @TargetApi(Build.VERSION_CODES.N)
        fun setSystemLocale(config: Configuration, locale: Locale) {
            config.setLocale(locale)
            config.setLayoutDirection(locale)
        }
        /**
         * Unlike wrap, this applies the stored language even when it is already the current one
         * and changes the given context's Resources directly; an empty one keeps the system locale.
         */
        fun setLocale(context: Context) {
            val setting = Settings(context)
            val language= setting.localeCoding
            if (language == "") return
            val locale = Locale(language)
            Locale.setDefault(locale)
            val resources: Resources = context.getResources()
            val configuration: Configuration = resources.getConfiguration()
            configuration.setLocale(locale)
            resources.updateConfiguration(configuration, resources.getDisplayMetrics())
        }
    }
}
