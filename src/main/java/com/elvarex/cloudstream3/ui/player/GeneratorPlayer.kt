package com.elvarex.cloudstream3.ui.player

import android.os.Bundle
import androidx.fragment.app.Fragment

/** The player screen: it plays what its generator gives. */
class GeneratorPlayer : Fragment() {
    companion object {
        private const val GENERATOR_KEY = "generator"
        private val generators = HashMap<Int, IGenerator>()
        private var nextKey = 0

        /** The arguments that open the player on [generator]; generators stay in memory. */
        fun newInstance(generator: IGenerator, syncTime: Int = 0): Bundle {
            val key = synchronized(generators) { nextKey++.also { generators[it] = generator } }
            return Bundle().apply {
                putInt(GENERATOR_KEY, key)
                putInt("syncTime", syncTime)
            }
        }

        fun generatorOf(arguments: Bundle?): IGenerator? =
            arguments?.let { synchronized(generators) { generators[it.getInt(GENERATOR_KEY, -1)] } }
    }
}
