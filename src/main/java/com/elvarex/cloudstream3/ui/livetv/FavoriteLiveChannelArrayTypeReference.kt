/*
 * Jackson type token for reading JSON into an array of FavoriteLiveChannel entries.
 */
package com.elvarex.cloudstream3.ui.livetv

import com.fasterxml.jackson.core.type.TypeReference

class FavoriteLiveChannelArrayTypeReference : TypeReference<Array<FavoriteLiveChannel>>()
