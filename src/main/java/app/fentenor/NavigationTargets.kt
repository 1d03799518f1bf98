package app.fentenor

import com.soldania.R

/**
 * The navigation graphs of the document capture (DocCapture) flow that DocCaptureFlowHandler opens and
 * pops: the capture graph itself and the graph of each flow type.
 */
object NavigationTargets {
    val docCaptureGraph = R.id.mireLiaGraph
    val certificateGraph = R.id.certificateGraph
    val certificateMultipleGraph = R.id.certificateMultipleGraph
    val idFormGraph = R.id.idFormGraph
    val ibanFormGraph = R.id.ibanFormGraph
    val disabilityFormGraph = R.id.disabilityFormGraph
    val absenceProofFormGraph = R.id.absenceProofFormGraph
    val vmFormGraph = R.id.vmFormGraph
    val vitalFormGraph = R.id.vitalFormGraph
    val cvLoaderGraph = R.id.cvLoaderGraph
}
