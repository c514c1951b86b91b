package com.elvarex.cloudstream3.ui.download.button

import android.content.Context
import android.util.AttributeSet

/** The result page's download button (fragment_result). */
class DownloadButton(context: Context, attrs: AttributeSet) : PieFetchButton(context, attrs)
