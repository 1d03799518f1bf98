/*
 * Implements ExperienceRepository by forwarding each overridden call, with its arguments
 * unchanged, to the wrapped source; it keeps no state and adds no validation.
 */
package app.api.delegate

import app.data.ExperienceRepository

class ExperienceServiceDelegate(private val source: ExperienceRepository): ExperienceRepository {
    override fun getExperiences(
    ) = source.getExperiences()

    /**
     * A null isVisible is passed through as null; its meaning is up to the source.
     */
    override fun setExperienceVisible(
        isVisible: Boolean?
    ) = source.setExperienceVisible(isVisible)

    override fun addExperiences(
        experiences: List<*>
    ) = source.addExperiences(experiences)

    override fun searchExperiences(
        query: String
    ) = source.searchExperiences(query)

    override fun updateExperiences(
        experiences: List<*>,
        areFinancialDetailsRequired: Boolean
    ) = source.updateExperiences(experiences, areFinancialDetailsRequired)

}
