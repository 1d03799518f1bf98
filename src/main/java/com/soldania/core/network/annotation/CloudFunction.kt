/*
 * Declares a Moshi JSON qualifier that can annotate functions and can be read at runtime.
 */
package com.soldania.core.network.annotation

import com.squareup.moshi.JsonQualifier

@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class CloudFunction
