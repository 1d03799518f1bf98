package app.stream

import app.feature.scope.FeatureScopeTwo
import platform.SystemDataSource
import wr.k_2

class SourceStreamMapper(private val source: SystemDataSource) : FeatureScopeTwo<Unit, k_2<*>> {

    /**
     * The Unit parameter carries nothing; each call delegates straight to source.stream().
     */
    override fun invoke(param: Unit): k_2<*> {
        return source.stream()
    }
}
