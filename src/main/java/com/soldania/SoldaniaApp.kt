/*
 * Application subclass calling booter.bootAll(true) after base onCreate; booter must be assigned
 * by then.
 */
package com.soldania

import app.boot.Booter
import app.injection2.AppBaseApplication

open class SoldaniaApp: AppBaseApplication() {
    lateinit var booter: Booter
    override fun onCreate() {
        super.onCreate()
        booter.bootAll(true)
    }
}
