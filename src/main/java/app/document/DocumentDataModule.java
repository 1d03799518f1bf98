/*
 * Builds the document data source from the network service provider and four converters taken from
 * the graph, and creates every other converter by hand. The capture converter is a nested tree.
 * Several converters are reused across branches, so one document converter and one bloc-info
 * converter serve many answers. Callers receive only the DocumentDataSource interface, with
 * WorkerDocumentRepository behind it.
 */
package app.document;

import com.soldania.core.data.model.FileData;
import com.soldania.core.data.model.document.Document;
import com.soldania.core.data.model.ds.DSBlocInfo;
import com.soldania.core.data.model.ds.DSBottomSheet;
import com.soldania.core.data.model.worker.WorkerCountryListPage;
import com.soldania.core.network.model.IziCoreNetworkFile;
import com.soldania.feature.network.data.model.document.DocumentOutput;
import com.soldania.feature.network.data.model.ds.DSBlocInfoOutput;
import com.soldania.feature.network.data.model.ds.DSBottomSheetOutput;
import com.soldania.feature.network.data.model.worker.WorkerCountryListPageOutput;

import app.document.mapper.CameraConfigConverter;
import app.document.mapper.CaptureConfigConverter;
import app.document.mapper.CaptureConverter;
import app.document.mapper.ConfirmBottomSheetConverter;
import app.document.mapper.CountryConfigConverter;
import app.document.mapper.DocumentPreviewConverter;
import app.document.mapper.DocumentProcessingModalMapper;
import app.document.mapper.FlowConverter;
import app.document.mapper.InputIdConverter;
import app.document.mapper.InstructionConverter;
import app.document.mapper.ShowcaseConfigConverter;
import app.document.mapper.WorkerDocumentAutocompleteListMapper;
import app.document.mapper.WorkerDocumentAutocompleteMapper;
import app.document.mapper.WorkerDocumentResultMapper;
import app.documentcollection.convert.DocumentCollectionCaptureFlowCardConverter;
import app.documentcollection.convert.DocumentCollectionCaptureFlowConverter;
import app.documentcollection.convert.DocumentCollectionDocumentInputIdConverter;
import app.documentcollection.convert.DocumentCollectionDocumentInputVitalConverter;
import app.documentcollection.convert.DocumentCollectionErrorConverter;
import app.documentcollection.convert.DocumentCollectionListDocumentConverter;
import app.documentcollection.convert.DocumentCollectionListPageConverter;
import app.documentcollection.convert.DocumentCollectionListSectionConverter;
import app.iban2.WorkerIbanOutputMapper;
import app.iban2.WorkerIbanParseOutputMapper;
import app.iban2.WorkerIbanParsingMapper;
import app.mapper.LinkActionMapper;
import app.network.ApiServiceProvider;
import app.repository3.WorkerDocumentRepository;
import dagger.Module;
import dagger.Provides;
import datasource.DocumentDataSource;
import document.personal.converter.PersonalDocumentConverter;
import document.personal.converter.PersonalDocumentPageConverter;
import document.personal.converter.PersonalDocumentPageSectionConverter;
import format.LoggedMapper;
import mappers.CtaOutputMapper;

/**
 * The worker's documents on the server: {@link WorkerDocumentRepository} with the converter of
 * each of its answers.
 */
@Module
public abstract class DocumentDataModule {
  /**
   * Never instantiated; Dagger calls the static provider without a module instance.
   */
  private DocumentDataModule() {}

  /**
   * There is no scope annotation, so Dagger runs this each time a DocumentDataSource is injected,
   * building a new repository and converter tree each time. The suppressed warnings cover the
   * raw-type casts below.
   */
  @Provides
  @SuppressWarnings({"unchecked", "rawtypes"})
  static DocumentDataSource documentDataSource(
      ApiServiceProvider serviceProvider,
      LoggedMapper<DocumentOutput, Document> documentConverter,
      LoggedMapper<DSBlocInfoOutput, DSBlocInfo> blocInfoConverter,
      LoggedMapper<DSBottomSheetOutput, DSBottomSheet> bottomSheetConverter,
      LoggedMapper<WorkerCountryListPageOutput, WorkerCountryListPage> countryPageConverter) {
    // One instance, shared by the showcase config converter and the camera config converter below.
    InstructionConverter instructionConverter = new InstructionConverter();
    // Built inside out: the showcase and camera configs feed the capture config, which joins the
    // country config and the bottom-sheet converter in the flow converter, and the capture
    // converter wraps it last. It is held as a raw LoggedMapper so it can be passed without a
    // cast.
    LoggedMapper docCaptureConverter = new CaptureConverter(
        new FlowConverter(
            new CaptureConfigConverter(
                new ShowcaseConfigConverter(instructionConverter, new ConfirmBottomSheetConverter()),
                new CameraConfigConverter(instructionConverter)),
            new CountryConfigConverter(blocInfoConverter, countryPageConverter),
            bottomSheetConverter));
    // The fifteen converters after the service provider are passed by position, and each is a raw
    // LoggedMapper, so the compiler checks neither their type parameters nor their order and would
    // not catch two swapped converters. documentConverter reaches four of them, some nested, and
    // blocInfoConverter reaches three.
    return new WorkerDocumentRepository(
        serviceProvider,
        (LoggedMapper) new WorkerDocumentResultMapper(documentConverter),
        (LoggedMapper) new DocumentPreviewConverter(documentConverter),
        (LoggedMapper) new DocumentCollectionCaptureFlowConverter(new DocumentCollectionCaptureFlowCardConverter()),
        (LoggedMapper) new DocumentCollectionDocumentInputIdConverter(),
        (LoggedMapper) new DocumentCollectionDocumentInputVitalConverter(),
        (LoggedMapper) new DocumentCollectionErrorConverter(blocInfoConverter, new CtaOutputMapper(new LinkActionMapper())),
        (LoggedMapper) new PersonalDocumentPageConverter(blocInfoConverter, new PersonalDocumentPageSectionConverter(new PersonalDocumentConverter(documentConverter))),
        (LoggedMapper) new WorkerDocumentAutocompleteListMapper(new WorkerDocumentAutocompleteMapper()),
        docCaptureConverter,
        (LoggedMapper) new WorkerIbanParsingMapper(),
        (LoggedMapper) new WorkerIbanOutputMapper(),
        (LoggedMapper) new WorkerIbanParseOutputMapper(),
        (LoggedMapper) new DocumentProcessingModalMapper(),
        (LoggedMapper) new InputIdConverter(),
        (LoggedMapper) new DocumentCollectionListPageConverter(new DocumentCollectionListSectionConverter(new DocumentCollectionListDocumentConverter(documentConverter))));
  }
}
