/*
 * On first use, creates the shared session repository, then refreshes the session if it is valid,
 * silently swallowing any exception from creation, validation or refresh.
 */
package app.session

import app.config.SharedSessionRepository

object SessionManager {

    lateinit var sharedSessionRepository: SharedSessionRepository

    @JvmStatic
    fun checkSession(){
        try{
            if (!::sharedSessionRepository.isInitialized) {
                sharedSessionRepository = SharedSessionRepository.create()
            }

            if (sharedSessionRepository.isValid()){
                sharedSessionRepository.refresh()
            }

        } catch (exception: Exception){
        }
    }
}
