/*
 * Holds the list screen's optional launch arguments and converts them to and from the key-value
 * stores Android passes between screens. toBundle writes each field under a key equal to its
 * property name, and fromSavedStateHandle reads those same keys back, so the two must change
 * together when a field is added or renamed. Missing string keys become null and missing boolean
 * keys become false.
 */
package app.joboffer

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle

/**
 * The nine string arguments, coordinates and radius included, are kept as raw text; nothing here
 * parses or validates them.
 */
data class JobOfferListFragmentArgs(
    val city: String? = null,
    val new: String? = null,
    val latitude: String? = null,
    val longitude: String? = null,
    val radius: String? = null,
    val search: String? = null,
    val missionTypes: String? = null,
    val requiredExperiences: String? = null,
    val registerAlert: String? = null,
    val cameFromJobAlert: Boolean = false,
    val fromOnboarding: Boolean = false,
) {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        // Null strings are still written, so the bundle always holds all eleven keys and a reader
        // cannot tell an absent argument from a null one.
        val result = Bundle()
        result.putString("city", this.city)
        result.putString("new", this.new)
        result.putString("latitude", this.latitude)
        result.putString("longitude", this.longitude)
        result.putString("radius", this.radius)
        result.putString("search", this.search)
        result.putString("missionTypes", this.missionTypes)
        result.putString("requiredExperiences", this.requiredExperiences)
        result.putString("registerAlert", this.registerAlert)
        result.putBoolean("cameFromJobAlert", this.cameFromJobAlert)
        result.putBoolean("fromOnboarding", this.fromOnboarding)
        return result
    }

    companion object {
        /**
         * Each string key is checked with contains before it is read, and a key that is present
         * but holds null also gives null, so both cases end the same way.
         */
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): JobOfferListFragmentArgs {
            var city: String?
            if (savedStateHandle.contains("city")) {
                city = savedStateHandle["city"]
            }
            else {
                city = null
            }
            var newFilter: String?
            if (savedStateHandle.contains("new")) {
                newFilter = savedStateHandle["new"]
            }
            else {
                newFilter = null
            }
            var latitude: String?
            if (savedStateHandle.contains("latitude")) {
                latitude = savedStateHandle["latitude"]
            }
            else {
                latitude = null
            }
            var longitude: String?
            if (savedStateHandle.contains("longitude")) {
                longitude = savedStateHandle["longitude"]
            }
            else {
                longitude = null
            }
            var radius: String?
            if (savedStateHandle.contains("radius")) {
                radius = savedStateHandle["radius"]
            }
            else {
                radius = null
            }
            var search: String?
            if (savedStateHandle.contains("search")) {
                search = savedStateHandle["search"]
            }
            else {
                search = null
            }
            var missionTypes: String?
            if (savedStateHandle.contains("missionTypes")) {
                missionTypes = savedStateHandle["missionTypes"]
            }
            else {
                missionTypes = null
            }
            var requiredExperiences: String?
            if (savedStateHandle.contains("requiredExperiences")) {
                requiredExperiences = savedStateHandle["requiredExperiences"]
            }
            else {
                requiredExperiences = null
            }
            var registerAlert: String?
            if (savedStateHandle.contains("registerAlert")) {
                registerAlert = savedStateHandle["registerAlert"]
            }
            else {
                registerAlert = null
            }
            // A cameFromJobAlert key that exists but holds null is rejected with an exception,
            // while a missing key falls back to false.
            val cameFromJobAlert: Boolean?
            if (savedStateHandle.contains("cameFromJobAlert")) {
                cameFromJobAlert = savedStateHandle["cameFromJobAlert"]
                if (cameFromJobAlert == null) {
                    throw IllegalArgumentException("Argument \"cameFromJobAlert\" of type boolean does not support null values")
                }
            }
            else {
                cameFromJobAlert = false
            }
            // fromOnboarding is read more leniently: a missing key and a stored null both give
            // false, with no exception, unlike cameFromJobAlert above.
            val fromOnboarding: Boolean = savedStateHandle.get<Boolean>("fromOnboarding") ?: false
            // Arguments are passed by position, so this order must match the constructor's
            // parameter order; newFilter fills the new property, and swapping two strings would
            // still compile.
            return JobOfferListFragmentArgs(city, newFilter, latitude, longitude, radius, search, missionTypes, requiredExperiences, registerAlert, cameFromJobAlert, fromOnboarding)
        }
    }
}
