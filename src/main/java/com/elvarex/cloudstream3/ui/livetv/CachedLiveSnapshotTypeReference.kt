/*
 * Jackson type token for reading a CachedLiveSnapshot, keeping its generic type.
 */
package com.elvarex.cloudstream3.ui.livetv

import com.fasterxml.jackson.core.type.TypeReference

private class CachedLiveSnapshotTypeReference : TypeReference<CachedLiveSnapshot>()
