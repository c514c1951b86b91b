package com.elvarex.cloudstream3

import androidx.lifecycle.Lifecycle
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

@RunWith(AndroidJUnit4::class)
class MainActivityTest {
    @Test
    fun startReachesResumedWithItsViews() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        assertEquals(Lifecycle.State.RESUMED, activity.lifecycle.currentState)
        val b = activity.binding
        listOf(b.navHostFragment, b.navView, b.navRailView, b.composeView, b.composeBottomNav, b.castMiniControllerHolder)
            .forEach { assertNotNull(it) }
        assertEquals(b.root, b.homeRoot)
    }
}
