/*
 * Shows the setup screen where the user picks the app language from a single-choice list. The list
 * comes from getAppLanguages, and the entry matching the current locale is checked up front. Each
 * tap applies that language through CommonActivity.setLocale and saves its code under the locale
 * preference key. Next goes on to the layout setup screen, while skip ends setup and goes home.
 */
package com.elvarex.cloudstream3.ui.setup

import android.content.Context
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.core.content.edit
import androidx.navigation.fragment.findNavController
import androidx.preference.PreferenceManager
import com.elvarex.cloudstream3.CloudStreamApp
import com.elvarex.cloudstream3.CommonActivity
import com.elvarex.cloudstream3.R
import com.elvarex.cloudstream3.databinding.FragmentSetupLanguageBinding
import com.elvarex.cloudstream3.mvvm.safe
import com.elvarex.cloudstream3.ui.BaseFragment
import com.elvarex.cloudstream3.ui.settings.getAppLanguages
import com.elvarex.cloudstream3.ui.settings.getCurrentLocale
import com.elvarex.cloudstream3.ui.settings.nameNextToFlagEmoji
import com.elvarex.cloudstream3.utils.UIHelper

class SetupFragmentLanguage : BaseFragment<FragmentSetupLanguageBinding>(
    BaseFragment.BindingCreator.Inflate(FragmentSetupLanguageBinding::inflate)
) {
    override fun fixLayout(view: View) {
        UIHelper.fixSystemBarsPadding(view)
    }

    override fun onBindingCreated(binding: FragmentSetupLanguageBinding) {
        safe {
            val ctx = context ?: return@safe
            val settingsPrefs = PreferenceManager.getDefaultSharedPreferences(ctx)

            val arrayAdapter = ArrayAdapter<String>(ctx, R.layout.sort_bottom_single_choice)
            safe { binding.appIconImage.setImageResource(R.mipmap.ic_launcher) }

            // Build the list of languages
            val lang = getAppLanguages()
            val codes = lang.map { it.second }
            // Underscores become hyphens so a locale such as en_US is compared as en-US against
            // the language codes.
            val currentLocale = getCurrentLocale(ctx).replace('_', '-')

            // Try exact locale match first, then language-only match (e.g. "en" matches "en-US")
            val index = codes.indexOf(currentLocale).takeIf { it >= 0 }
                ?: codes.indexOf(currentLocale.substringBefore('-'))

            // Adapter positions line up with codes only because both lists come from
            // getAppLanguages in the same order.
            arrayAdapter.addAll(getAppLanguages().map {
                nameNextToFlagEmoji(it)
            })

            binding.listview1.adapter = arrayAdapter
            binding.listview1.choiceMode = ListView.CHOICE_MODE_SINGLE

            // index is -1 when neither the exact nor the language-only lookup matched, and then no
            // entry starts checked.
            if (index >= 0) {
                binding.listview1.setItemChecked(index, true)
            }

            // The clicked position indexes codes directly, so this relies on the adapter order
            // matching codes.
            binding.listview1.setOnItemClickListener { _, _, clickedIndex, _ ->
                val langCode = codes[clickedIndex]
                CommonActivity.setLocale(activity as? Context, langCode)
                settingsPrefs.edit {
                    putString(getString(R.string.locale_key), langCode)
                }
            }

            binding.nextBtt.setOnClickListener {
                findNavController().navigate(R.id.navigation_setup_layout)
            }

            binding.skipBtt.setOnClickListener {
                // Only skip marks setup as done; the next button leaves the flag unset.
                CloudStreamApp.setKey("HAS_DONE_SETUP", true)
                findNavController().navigate(R.id.navigation_home)
            }
        }
    }
}
