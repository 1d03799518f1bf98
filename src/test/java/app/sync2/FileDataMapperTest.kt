/*
 * Checks that IziCoreNetworkFileData.toPair puts the very file it wraps, not a copy, as the first
 * element of the pair.
 */
package app.sync2

import com.soldania.core.network.model.IziCoreNetworkFile
import com.soldania.feature.network.data.model.IziCoreNetworkFileData
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FileDataMapperTest {

    // Readers (FileRepository, WorkerDocumentRepository, FaceMatchRepository, the salary
    // requests) send toPair().first as the network file.
    @Test
    fun networkFileIsTheFirstOfThePair() {
        val file = IziCoreNetworkFile(url = "https://files.example/a.pdf", name = "a.pdf")

        val pair = IziCoreNetworkFileData(file).toPair()

        // assertSame demands the same instance, so a mapper that rebuilt or copied the file would
        // fail here.
        assertSame(file, pair.first)
    }
}
