/*
 * Turns raw JSON text into a DataInfo with a Moshi adapter built from the Moshi instance that the
 * injected ValueProvider returns.
 */
package app.network.adapter

import app.jalvinex.helper.ValueProvider
import com.soldania.core.network.sse.internal.DataInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class DataInfoParser(private val moshiProvider: ValueProvider) : DataInfoProvider {
    /**
     * Built on the first fetchDataInfo call, not when the parser is constructed.
     */
    private val adapter: JsonAdapter<DataInfo> by lazy { createAdapter() }

    private fun createAdapter(): JsonAdapter<DataInfo> =
        (moshiProvider.get() as Moshi).adapter(DataInfo::class.java)

    @Throws(Exception::class)
    override fun fetchDataInfo(rawData: String): DataInfo =
        adapter.fromJson(rawData) ?: throw Exception("DataInfo is null")
}
