package app.profile2

import app.core.rx.UseCase

interface ExperienceContract : UseCase<ExperienceContract.Params> {

    /**
     * As a data class, Params with equal lists and flag compare equal.
     */
    data class Params(val experienceList: List<Any>, val skipGenerator: Boolean)
}
