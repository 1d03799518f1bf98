/*
 * Four fixed source values whose ordinals follow declaration order.
 */
package com.soldania.core.data.model.mission

enum class MissionHomeSource {
    JOB_SEARCH,
    MY_APPLICATION,
    MY_MISSION,
    JOB_ALERT
}
