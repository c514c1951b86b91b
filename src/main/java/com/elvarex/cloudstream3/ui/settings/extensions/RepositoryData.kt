/*
 * A repository's name and url as a serializable value.
 */
package com.elvarex.cloudstream3.ui.settings.extensions

import kotlinx.serialization.Serializable

/**
 * Both fields have defaults, so decoding accepts input that lacks either one.
 */
@Serializable
data class RepositoryData(val name: String = "", val url: String = "")
