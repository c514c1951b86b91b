/*
 * Inflates each listed view binding with a themed inflater and checks every public instance field
 * by reflection. A field must hold a view of its declared type, or a nested binding that is
 * checked the same way. The shared set collects each binding class reached, so the final count
 * covers included layouts as well as the listed ones.
 */
package com.elvarex.cloudstream3.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.viewbinding.ViewBinding
import com.elvarex.cloudstream3.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import java.lang.reflect.Modifier

@RunWith(AndroidJUnit4::class)
class BindingsInflateTest {
    /**
     * Layouts inflate under R.style.AppTheme, so the theme attributes they reference resolve
     * against it.
     */
    private val inflater = LayoutInflater.from(ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme))

    /** Every public field is a view of its declared class, or an included binding checked the same way. */
    private fun check(binding: ViewBinding, seen: MutableSet<Class<*>>) {
        seen += binding.javaClass
        // Static fields are left out, so only the per-instance views and bindings are checked.
        for (f in binding.javaClass.fields.filter { !Modifier.isStatic(it.modifiers) }) {
            val v = f.get(binding)
            // Recursion adds the included binding's class to seen. A null field fails here, since
            // null is not a View.
            if (v is ViewBinding) check(v, seen)
            else assertTrue("${binding.javaClass.simpleName}.${f.name}", v is View && f.type.isInstance(v))
        }
    }

    @Test
    fun everyBindingInflatesWithAllItsViews() {
        val seen = mutableSetOf<Class<*>>()
        listOf<(LayoutInflater) -> ViewBinding>(
            ActivityMainBinding::inflate, ActivityMainTvBinding::inflate, DownloadChildEpisodeBinding::inflate,
            FragmentHomeBinding::inflate, FragmentHomeTvBinding::inflate, FragmentHomeHeadBinding::inflate,
            FragmentHomeHeadTvBinding::inflate, FragmentPlayerBinding::inflate, FragmentPlayerTvBinding::inflate,
            FragmentPluginsBinding::inflate, FragmentResultBinding::inflate, FragmentResultSwipeBinding::inflate,
            FragmentResultTvBinding::inflate, FragmentSearchBinding::inflate, HomeResultBigGridBinding::inflate,
            HomeResultGridBinding::inflate, HomeSelectMainpageBinding::inflate, HomepageParentBinding::inflate,
            QuickSearchBinding::inflate, SearchSuggestionItemBinding::inflate,
            SortBottomSingleProviderChoiceBinding::inflate, FragmentSetupLanguageBinding::inflate,
        ).forEach { inflate -> check(inflate(inflater), seen) }
        // The 22 listed classes and those reached through includes must come to 26 distinct
        // classes, so adding or removing an include changes the expected count.
        assertTrue(seen.map { it.simpleName }.toString(), seen.size == 26)
    }
}
