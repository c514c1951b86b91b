package com.elvarex.cloudstream3

import android.app.Application
import android.content.Context

class CloudStreamApp : Application() {
    override fun onCreate() {
        super.onCreate()
        context = applicationContext
    }

    companion object {
        var context: Context? = null
    }
}
