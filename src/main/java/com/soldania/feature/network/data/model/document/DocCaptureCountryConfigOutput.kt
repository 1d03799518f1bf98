package com.soldania.feature.network.data.model.document

import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkObject
import com.soldania.feature.network.data.model.ds.DSBlocInfoOutput
import com.soldania.feature.network.data.model.worker.WorkerCountryListPageOutput

/**
 * Configuration des pays utilisée dans le flux de capture de document.
 *
 * Contient deux éléments :
 * - [blocs] : blocs d’information associés à la configuration.
 * - [countries] : liste paginée des pays.
 */
@GenerateAdapterAnnotation(generateAdapter = true)
data class DocCaptureCountryConfigOutput(

    /**
     * Liste des blocs d’information.
     */
    @FieldOverride(name = "blocs")
    val blocs: List<DSBlocInfoOutput> = emptyList(),

    /**
     * Liste paginée des pays.
     */
    @FieldOverride(name = "countries")
    val countries: WorkerCountryListPageOutput

) : android.os.Parcelable, IziCoreNetworkObject() {

    override fun describeContents(): Int = 0

    /**
     * Field order here is the parcel format: the bloc count, each bloc, then countries.
     * CountryConfigParcelCreator reads in exactly this order, so both must change together.
     */
    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        // Écriture de la liste des blocs (taille + éléments)
        dest.writeInt(blocs.size)
        // Blocs are written back to back with no per-element null flag, and the reader expects
        // exactly blocs.size of them.
        blocs.forEach { it.writeToParcel(dest, flags) }

        // Écriture du bloc countries (objet parcelable)
        countries.writeToParcel(dest, flags)
    }

    /**
     * Implémentation de Parcelable.Creator pour la configuration des pays.
     */
    class CountryConfigParcelCreator : android.os.Parcelable.Creator<DocCaptureCountryConfigOutput> {

        /**
         * Reads the leading count, then that many blocs, then countries, which has no presence
         * flag. An empty list gives a count of 0, and only countries follows.
         */
        override fun createFromParcel(parcel: android.os.Parcel): DocCaptureCountryConfigOutput {
            // Lecture de la taille de la liste de blocs
            val blocSize = parcel.readInt()

            // Lecture des blocs un par un
            val blocs = ArrayList<DSBlocInfoOutput>(blocSize)
            repeat(blocSize) {
                blocs.add(DSBlocInfoOutput.CREATOR.createFromParcel(parcel))
            }

            // Lecture de l'objet WorkerCountryListPageOutput
            val countries = WorkerCountryListPageOutput.CREATOR.createFromParcel(parcel)

            // Reconstruction de l’objet complet
            return DocCaptureCountryConfigOutput(blocs, countries)
        }

        override fun newArray(size: Int): Array<DocCaptureCountryConfigOutput?> =
            arrayOfNulls(size)
    }

    companion object {
        /**
         * Créateur utilisé pour recréer l’objet depuis un Parcel.
         */
        @JvmField
        val CREATOR: android.os.Parcelable.Creator<DocCaptureCountryConfigOutput> =
            CountryConfigParcelCreator()
    }
}
