package app.usermodal

import app.ids2.ShowcaseCetArgs
import com.soldania.core.data.model.worker.UserModalFlow
import com.soldania.core.data.model.worker.UserModalType

/**
 * Résout le type et le flux de la modal depuis les args.
 * Fallback CET si le type est inconnu.
 */
internal fun ShowcaseCetArgs.resolveModalSelection(): Pair<UserModalType, UserModalFlow?> {
    val modalType = UserModalType.entries.firstOrNull { it.name == typeName } ?: UserModalType.CET
    // Matching uses the exact enum name, so a flow name that is null or unknown gives a null flow,
    // with no fallback.
    val flow = UserModalFlow.entries.firstOrNull { it.name == flowName }
    return modalType to flow
}
