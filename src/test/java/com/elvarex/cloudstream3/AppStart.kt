package com.elvarex.cloudstream3

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.elvarex.cloudstream3.plugins.PluginManager
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.util.concurrent.TimeUnit
import stubserver.StubServer

/**
 * The README's start command (not part of `mvn test`): starts the stub server, the broker and the
 * stand-in plugins, launches MainActivity in Robolectric and leaves target/start/screen.png and target/start/texts.txt for a person to look at.
 */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun start() {
        // The outside services this start needs: the stub server, the stand-in plugins, the broker.
        StubServer.start()
        val app = ApplicationProvider.getApplicationContext<Context>()
        com.elvarex.cloudstream3.ui.watchtogether.WtBroker.use(app)
        val plugins = PluginManager.pluginFolder(app).apply { mkdirs() }
        File(StubServer.dataDir.parentFile, "plugins").listFiles()?.forEach { it.copyTo(File(plugins, it.name), true) }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Lets the plugins load, the first screen fill and the splash finish.
        repeat(60) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(100)
        }
        val v = activity.window.decorView
        val bmp = Bitmap.createBitmap(v.width.coerceAtLeast(1), v.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        v.draw(Canvas(bmp))
        val out = File("target/start").apply { mkdirs() }
        File(out, "screen.png").outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val texts = mutableListOf<String>()
        fun walk(view: View) {
            if (view.visibility != View.VISIBLE) return
            if (view is TextView && view.text.isNotBlank()) texts += view.text.toString()
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(v)
        File(out, "texts.txt").writeText(texts.joinToString("\n"))
        println("start: ${out.absolutePath}/screen.png, texts: $texts")
    }
}
