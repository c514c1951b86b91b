package com.elvarex.cloudstream3.ui.livetv

import com.elvarex.cloudstream3.utils.BaseComposeFragment
import com.elvarex.cloudstream4.compose.Screen

/**
 * Hosts [LiveTvScreen] as Compose content.
 */
class LiveTvFragment : BaseComposeFragment(), Screen by LiveTvScreen
