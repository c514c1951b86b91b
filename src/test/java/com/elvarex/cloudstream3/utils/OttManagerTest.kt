/*
 * Runs the TMDB cast lookup against StubServer and checks its results: fifteen entries for the
 * film, an actor without an image beside one with a full image URL, two names for the series
 * search, and an empty list for a title with no match.
 */
package com.elvarex.cloudstream3.utils

import com.elvarex.cloudstream3.Actor
import com.elvarex.cloudstream3.ActorData
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import stubserver.StubServer

class OttManagerTest {
    @Test
    fun castOfTheFirstMatchingTitleAtMost15() = runBlocking {
        StubServer.start()
        val cast = OttManager.fetchTmdbCastForTitle("Star Harbor (2021)", isSeries = false)
        assertEquals(15, cast.size)
        assertEquals(ActorData(Actor("Mara Quill", null), "Role 1"), cast[0])
        assertEquals(ActorData(Actor("Tobin Ash", "https://image.tmdb.org/t/p/w185/p2.jpg"), "Role 2"), cast[1])
        assertEquals(listOf("Kai Berg", "Lio Sand"), OttManager.fetchTmdbCastForTitle("harbor", isSeries = true).map { it.actor.name })
        assertEquals(emptyList<ActorData>(), OttManager.fetchTmdbCastForTitle("No Such Title", isSeries = false))
    }
}
