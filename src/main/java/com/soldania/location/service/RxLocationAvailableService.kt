/*
 * Three-way choice of available location service: HMS, GMS or NONE.
 */
package com.soldania.location.service

enum class RxLocationAvailableService {
    HMS,
    GMS,
    NONE
}
