/*
 * Lists onboarding steps; findByName returns the step whose exact name matches, or null.
 */
package com.soldania.core.data.model

enum class OnBoardingStep {
    ADDRESS,
    CV;

    companion object {
        fun findByName(name: String): OnBoardingStep? {
            return entries.firstOrNull { it.name == name }
        }
    }
}
