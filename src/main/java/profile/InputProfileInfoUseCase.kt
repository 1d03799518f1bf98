/*
 * Builds the profile input page by combining the document collection's stored profile input id
 * with the worker country list flattened from its sections. combineLatest waits until both sources
 * have emitted once, then emits a fresh page whenever either one emits again. The nested private
 * mapper objects only reshape data and hold no state.
 */
package profile

import com.soldania.core.data.model.document.collection.DocumentCollectionProfileInputId
import com.soldania.core.data.model.worker.WorkerCountry
import com.soldania.core.data.model.worker.WorkerCountryListPage
import com.soldania.core.data.model.worker.profile.InputProfileInfoPage
import datasource.DocumentDataSource
import datasource.WorkerDataSource
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.Observables
import app.core.rx.UseCase

class InputProfileInfoUseCase(private val workerDataSource: WorkerDataSource, private val documentDataSource: DocumentDataSource) : UseCase<Unit, Observable<InputProfileInfoPage>> {

    override fun invoke(
        param: Unit,
    ): Observable<InputProfileInfoPage> {
		
        return Observables.combineLatest(
				documentDataSource.getDocumentCollectionProfileInputId().cast(DocumentCollectionProfileInputId::class.java),
                workerDataSource.getCountryListPage()
                    .map { page ->
                        InputProfileInfoMapper.CountryListMapper.flattenCountries(page)
                    }
			).map { (profileInputId, countries) ->
                InputProfileInfoMapper.toInputProfileInfoPage(
                    profileInputId = profileInputId, countries = countries
                )
        }
    }

    private object InputProfileInfoMapper {
		
        object CountryListMapper {

            // Joins the contents of all sections into a single list
            fun flattenCountries(page: WorkerCountryListPage): List<WorkerCountry> {
				
                // Sections [[A, B], [C]] yield [A, B, C]; a section with empty content adds
                // nothing, and a page with no sections yields an empty list.
                return page.sections.flatMap { section ->
					
                    section.sectionContent
                }
            }
        }

        fun toInputProfileInfoPage(
            profileInputId: DocumentCollectionProfileInputId, countries: List<WorkerCountry>
        ): InputProfileInfoPage {
			
            return InputProfileInfoPage(
                profileInputId,
                countries
            )
        }
    }
}
