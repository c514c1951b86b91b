/*
 * Walks the first-run setup in MainActivity: the language list, the layout list and the skip
 * button. After each click it checks the destination, and it also checks the preferences and the
 * setup key written. The helpers find views in the fragment the nav host currently shows; click
 * idles the main looper afterwards so navigation completes, while pick does not.
 */
package com.elvarex.cloudstream3.ui.setup

import android.widget.ListView
import androidx.core.content.edit
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.elvarex.cloudstream3.CloudStreamApp
import com.elvarex.cloudstream3.MainActivity
import com.elvarex.cloudstream3.R
import com.elvarex.cloudstream3.ui.settings.Globals
import com.elvarex.cloudstream3.ui.settings.getAppLanguages
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper

@RunWith(AndroidJUnit4::class)
class SetupFragmentLanguageTest {
    private fun start(): NavHostFragment {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        return activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    }

    /**
     * Finds a view in the fragment now on top of the nav host, failing if either one is missing.
     */
    private fun NavHostFragment.view(id: Int) =
        childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<android.view.View>(id)!!

    private fun NavHostFragment.click(id: Int) {
        view(id).performClick()
        ShadowLooper.idleMainLooper()
    }

    private fun NavHostFragment.pick(row: Int) {
        val list = view(R.id.listview1) as ListView
        // Clicks a row of listview1 by position, passing a null row view and an id of 0.
        list.performItemClick(null, row, 0)
    }

    @Test
    fun languageStepListsChecksStoresThenNextGoesToLayoutWhichFinishesSetup() {
        val prefs = PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext())
        // A stored "es" should show as the checked row, which is row 1 of the language list.
        prefs.edit { putString("app_locale", "es") }
        val host = start()
        assertEquals(R.id.navigation_setup_language, host.navController.currentDestination?.id)
        val list = host.view(R.id.listview1) as ListView
        // The list has one row per language returned by getAppLanguages.
        assertEquals(getAppLanguages().size, list.adapter.count)
        assertEquals(1, list.checkedItemPosition)
        // Picking row 5 stores "pt-BR" as the locale.
        host.pick(5)
        assertEquals("pt-BR", prefs.getString("app_locale", null))

        host.click(R.id.next_btt)
        assertEquals(R.id.navigation_setup_layout, host.navController.currentDestination?.id)
        // Picking row 1 of the layout list selects the TV layout.
        host.pick(1)
        assertTrue(Globals.isLayout(Globals.TV))
        host.click(R.id.next_btt)
        assertEquals(R.id.navigation_home, host.navController.currentDestination?.id)
        // Finishing the layout step marks setup as done and lands on home.
        assertEquals(true, CloudStreamApp.getKey<Boolean>("HAS_DONE_SETUP"))
    }

    @Test
    fun skipMarksSetupDoneAndGoesHome() {
        val host = start()
        val navBar = host.requireActivity().findViewById<android.view.View>(R.id.compose_bottom_nav)!!
        // The bottom navigation is hidden during setup and shown once setup is skipped.
        assertEquals(false, navBar.isShown)
        host.click(R.id.skip_btt)
        assertEquals(R.id.navigation_home, host.navController.currentDestination?.id)
        assertEquals(true, navBar.isShown)
        assertEquals(true, CloudStreamApp.getKey<Boolean>("HAS_DONE_SETUP"))
    }

    /**
     * A locale stored before start is applied to the activity's configuration when it launches.
     */
    @Test
    fun theStoredLanguageIsTheLocaleAtTheNextStart() {
        PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext())
            .edit { putString("app_locale", "de") }
        val host = start()
        assertEquals("de", host.requireActivity().resources.configuration.locales[0].language)
    }
}
