package com.elvarex.cloudstream3.databinding

import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.viewbinding.ViewBinding
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import java.lang.reflect.Modifier

@RunWith(AndroidJUnit4::class)
class BindingsInflateTest {
    // A fresh activity's inflater each time: the nav host in activity_main inflates only inside a FragmentActivity.
    private val inflater get() = Robolectric.buildActivity(FragmentActivity::class.java).setup().get().layoutInflater

    /** Every public field is a view of its declared class, or an included binding checked the same way. */
    private fun check(binding: ViewBinding, seen: MutableSet<Class<*>>) {
        seen += binding.javaClass
        for (f in binding.javaClass.fields.filter { !Modifier.isStatic(it.modifiers) }) {
            val v = f.get(binding)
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
        assertTrue(seen.map { it.simpleName }.toString(), seen.size == 26)
    }
}
