/*
 * Checks that UserMapper turns a network user into the app's User: objectId becomes id, the two
 * verification needs become the Required flags, and the worker and company Pointers give workerId
 * and companyId. With null texts and no pointers, the texts become empty strings and both ids
 * become null.
 */
package app.mapper

import com.soldania.core.network.model.IziCoreNetworkObject
import com.soldania.core.network.model.IziCoreNetworkUser
import com.soldania.core.network.model.Pointer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class UserMapperTest {

    private val mapper = UserMapper()

    @Test
    fun copiesIdentityFlagsAndPointedIds() {
        // objectId is not a constructor argument, so it is set with apply after construction.
        val output = IziCoreNetworkUser(
            email = "ana@example.com",
            firstname = "Ana",
            lastname = "Diaz",
            isAuthenticated = false,
            needPhoneVerification = true,
            needEmailVerification = false,
            additional = "+33600000000",
            worker = Pointer<IziCoreNetworkObject>("Worker", "w1", null),
            company = Pointer<IziCoreNetworkObject>("Company", "c1", null),
        ).apply { objectId = "u1" }

        // The mapper is invoked as a function on the network user.
        val user = mapper(output)

        assertEquals("u1", user.id)
        assertEquals("ana@example.com", user.email)
        assertEquals("Ana", user.firstname)
        assertEquals("Diaz", user.lastname)
        assertFalse(user.isAuthenticated)
        // Phone verification is true and email false, so swapped flags would fail one of the two
        // checks.
        assertTrue(user.isPhoneVerificationRequired)
        assertFalse(user.isEmailVerificationRequired)
        assertEquals("+33600000000", user.additional)
        assertEquals("w1", user.workerId)
        assertEquals("c1", user.companyId)
    }

    @Test
    fun missingTextsBecomeEmptyAndMissingPointersNull() {
        // Only the four texts are given, all null; every other argument, pointers included, keeps
        // its default.
        val user = mapper(
            IziCoreNetworkUser(email = null, firstname = null, lastname = null, additional = null)
        )

        assertEquals("", user.email)
        assertEquals("", user.firstname)
        assertEquals("", user.lastname)
        assertEquals("", user.additional)
        assertNull(user.workerId)
        assertNull(user.companyId)
    }
}
