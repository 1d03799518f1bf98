/*
 * Base for backend objects, giving each a type name, className and objectId with defaults that
 * subclasses can override.
 */
package com.soldania.core.network.model

import android.os.Parcelable
import com.squareup.moshi.Json

abstract class IziCoreNetworkObject : Parcelable {

    @Json(name = "__type")
    open var __type: String = "Object"
        set(value) {
            check(__type == "Object") {
                "Expected type Object, found $value"
            }
            field = value
        }

    @Json(name = "className")
    open var className: String = ""

    @Json(name = "objectId")
    open var objectId: String = ""

    companion object
}

/**
 * The object's backend type under the name that the JSON adapters use.
 */
var IziCoreNetworkObject.type: String
    get() = __type
    set(value) {
        // Goes through the __type setter of the runtime class, which a subclass may have
        // overridden.
        __type = value
    }
