/*
 * Holds the sign-up form values, and its toString masks a non-null password and prints a null one
 * as null.
 */
package app.usecase2

data class SignUpParams(
    val firstname: String,
    val lastname: String,
    val phone: String,
    val email: String?,
    val password: String?,
    val cet: Boolean,
    val jobReferenceConsent: Boolean,
    val authType: String
){
    override fun toString(): String {
        // For example, password "abc" prints password=****, while null prints password=null.
        return "SignUpParams(firstname=$firstname, lastname=$lastname, phone=$phone, email=$email, password=${if (password == null) "null" else "****"}, cet=$cet, jobReferenceConsent=$jobReferenceConsent, authType=$authType)"
    }
}
