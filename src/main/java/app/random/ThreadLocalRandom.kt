/*
 * Serves as its random source whatever Random the store's get() returns on each read.
 */
package app.random

import java.util.Random

class ThreadLocalRandom : RandomSourceBase() {
    private val threadLocal = ThreadLocalRandomStore()

    override val random: Random get() = threadLocal.get()
}
