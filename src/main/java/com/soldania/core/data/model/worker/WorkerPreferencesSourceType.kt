/*
 * An enum with the single constant PACL, so an exhaustive when over it needs only one branch.
 */
package com.soldania.core.data.model.worker

enum class WorkerPreferencesSourceType {
    PACL
}
