/*
 * Checks plugin loading end to end. A manifest naming TestPlugin is written into the plugin
 * folder, and MainActivity is then started. Starting the activity is expected to load the plugin,
 * fire both plugin-loaded events with true, and register the provider the plugin adds. The
 * registered provider and the stored plugin are then both tied back to the file's absolute path.
 */
package com.elvarex.cloudstream3.plugins

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.elvarex.cloudstream3.APIHolder
import com.elvarex.cloudstream3.MainAPI
import com.elvarex.cloudstream3.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

class TestProvider : MainAPI() {
    override var name = "Test Provider"
}

class TestPlugin : Plugin() {
    override fun load(context: Context) {
        registerMainAPI(TestProvider())
    }
}

@RunWith(AndroidJUnit4::class)
class PluginManagerTest {
    @Test
    fun startLoadsPluginFileRegistersProvidersAndFiresEvents() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val file = File(PluginManager.pluginFolder(context).apply { mkdirs() }, "Test.cs3")
        // The .cs3 file holds only JSON naming the plugin class, which lives on the test
        // classpath.
        file.writeText("""{"pluginClassName": "${TestPlugin::class.java.name}"}""")
        // A count of two, one for each event, and each listener counts down only when the event
        // reports true.
        val fired = CountDownLatch(2)
        // Listeners are attached before the activity is built, so an event fired during setup is
        // not missed.
        MainActivity.mainPluginsLoadedEvent += { if (it) fired.countDown() }
        MainActivity.afterPluginsLoadedEvent += { if (it) fired.countDown() }

        Robolectric.buildActivity(MainActivity::class.java).setup()

        assertTrue(fired.await(10, TimeUnit.SECONDS))
        val api = APIHolder.getApiFromNameNull("Test Provider")
        // A null api fails here too, since null never equals the path.
        assertEquals(file.absolutePath, api?.sourcePlugin)
        assertTrue(PluginManager.plugins[file.absolutePath] is TestPlugin)
    }
}
