/*
 * Wraps a network file as parcelable UrlFileData, with url delegating to the wrapped file.
 * Equality, hash code and string form all depend only on that URL, so two wrappers of different
 * file objects with the same URL are equal.
 */
package com.soldania.feature.network.data.model

import com.soldania.core.data.model.UrlFileData
import com.soldania.core.network.model.IziCoreNetworkFile
import kotlinx.parcelize.Parcelize

@Parcelize
class IziCoreNetworkFileData(
    val file: IziCoreNetworkFile
) : UrlFileData {
    override val url: String
        get() = file.url

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (this.javaClass != other?.javaClass) return false
        other as IziCoreNetworkFileData

        return file.url == other.file.url
    }

    override fun hashCode(): Int {
        return file.url.hashCode()
    }

    override fun toString(): String {
        return file.url
    }
}
