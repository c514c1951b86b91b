package com.elvarex.cloudstream3.ui.settings

import android.content.Context
import androidx.preference.PreferenceManager
import com.elvarex.cloudstream3.R
import java.util.Locale

/** The app's languages: (flag country, language code, name in that language). */
fun getAppLanguages(): List<Triple<String, String, String>> = listOf(
    Triple("GB", "en", "English"),
    Triple("ES", "es", "Español"),
    Triple("FR", "fr", "Français"),
    Triple("DE", "de", "Deutsch"),
    Triple("IN", "hi", "हिन्दी"),
    Triple("BR", "pt-BR", "Português (Brasil)"),
)

/** The language code the app uses: the stored choice, else the device's. */
fun getCurrentLocale(context: Context): String =
    PreferenceManager.getDefaultSharedPreferences(context).getString(context.getString(R.string.locale_key), null)
        ?: Locale.getDefault().toLanguageTag()

/** "🇬🇧 English": the country's flag made of regional indicator symbols, then the name. */
fun nameNextToFlagEmoji(language: Triple<String, String, String>): String {
    val flag = language.first.uppercase().map { String(Character.toChars(0x1F1E6 + (it - 'A'))) }.joinToString("")
    return "$flag ${language.third}"
}
