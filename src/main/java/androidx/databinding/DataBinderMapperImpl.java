/*
 * Builds the app's single data-binding lookup: the constructor registers one mapper per layout
 * source, and MergedDataBinderMapper asks them in turn for a binding by layout id, or for a layout
 * id by tag. AuthHostMapper answers only for the auth host layout. It checks the root view's tag
 * before it builds FragmentContainerBindingImpl, and it maps that tag back to the layout id. For
 * any other layout it returns null, so the merged mapper moves on to the next registered mapper.
 */
package androidx.databinding;

import android.view.View;

import app.auth.inject.LayoutIds;
import app.ui.binding5.FragmentContainerBindingImpl;

/**
 * The app's binder mapper, which DataBindingUtil loads by this name: it merges the library's
 * adapters mapper with the mappers of the app's layouts that are in the build. The auth module's
 * own mapper (com.soldania.feature.auth.DataBinderMapperImpl) is not yet, so its host layout
 * activity_auth is mapped here to its binding.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  /**
   * The order of the addMapper calls is the order in which the merged mapper queries them, and the
   * first non-null binding wins. A layout id claimed by two mappers is therefore served by the
   * earlier one.
   */
  DataBinderMapperImpl() {
    // Registered first, so it is asked before any of the app's mappers.
    addMapper(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    addMapper(new AuthHostMapper());
    addMapper(new app.ui.binding5.SignUpBinderMapper());
    addMapper(new binding.AuthSignInBinderMapper());
    addMapper(new binding.AuthVerificationBinderMapper());
    addMapper(new binding.AuthResetBinderMapper());
    addMapper(new com.soldania.feature.status.OutageBinderMapper());
    addMapper(new com.soldania.feature.web.WebBinderMapper());
    addMapper(new app.showcase4.ShowcaseBinderMapper());
    addMapper(new com.soldania.feature.onboarding.OnBoardingBinderMapper());
    addMapper(new com.soldania.feature.home.DataBinderMapperImpl());
    addMapper(new dashboard.DashboardBinderMapper());
    addMapper(new app.contract.binding.ContractHomeBinderMapper());
    addMapper(new app.bottomsheet.BottomSheetListBinderMapper());
    addMapper(new databinding.CashAdvanceAskBinderMapper());
    addMapper(new databinding.DocCollectionBinderMapper());
    addMapper(new app.timesheet3.TimesheetBinderMapper());
    addMapper(new hilt.fragment.MenuSheetBinderMapper());
    addMapper(new hilt.fragment.TextSheetBinderMapper());
    addMapper(new app.joboffer2.JobOfferLocationBinderMapper());
    addMapper(new selmenix.ExperiencesBinderMapper());
    addMapper(new joboffer.details.JobOfferDetailsBinderMapper());
    addMapper(new app.document.ui.DocumentBinderMapper());
    addMapper(new app.preview.viewmodel.PreviewBinderMapper());
    addMapper(new torrotro.AddDegreeBinderMapper());
    addMapper(new certificate.autocomplete.DocumentTypeBinderMapper());
    addMapper(new app.certificate.incomplete.CertificateIncompleteBinderMapper());
    addMapper(new worker.certificates.CertificateListBinderMapper());
    addMapper(new cv.certificate.ui.DateInputBinderMapper());
    addMapper(new app.cv.review.ExperiencesBinderMapper());
    addMapper(new app.quatavio.JobTitleBinderMapper());
    addMapper(new com.soldania.feature.autocomplete.AutocompleteBinderMapper());
    addMapper(new app.norvolor.inject.ConvocationBinderMapper());
    addMapper(new com.soldania.feature.document.capture.DataBinderMapperImpl());
    addMapper(new com.soldania.feature.camera.DataBinderMapperImpl());
    addMapper(new app.mission.checklist.CheckListBinderMapper());
    addMapper(new app.mission.inject.MissionCheckListCertificateBinderMapper());
    addMapper(new dranetia.SalaryDisputeBinderMapper());
    addMapper(new com.soldania.feature.mission.databinding.SecurityTrainingCorrectionBinderMapper());
    addMapper(new app.databinding.SecurityTrainingQuizBinderMapper());
    addMapper(new app.hilt.InstructionBinderMapper());
    addMapper(new com.soldania.uikit.DataBinderMapperImpl());
    addMapper(new binding.AuthJobOfferBinderMapper());
    addMapper(new com.soldania.feature.helpcenter.content.HelpCenterContentPageBinderMapper());
    addMapper(new com.soldania.feature.helpcenter.question.HelpCenterQuestionBinderMapper());
    addMapper(new com.soldania.feature.helpcenter.databinding.HelpCenterContactPhoneBinderMapper());
    addMapper(new com.soldania.feature.workercv.databinding.LanguageBinderMapper());
  }

  /** activity_auth (the auth activity's nav host and message text) -> FragmentContainerBinding. */
  static final class AuthHostMapper extends DataBinderMapper {
    /**
     * getDataBinder compares the root view's tag with this exact string, and getLayoutId maps the
     * string back to LayoutIds.activityAuth. It must equal the tag that the layout's root view
     * gets, or every lookup for this layout fails.
     */
    private static final String TAG = "layout/activity_auth_0";

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
      // Any other layout id returns null, which leaves that layout to the other mappers.
      if (layoutId != LayoutIds.activityAuth) {
        return null;
      }
      Object tag = view.getTag();
      // A root view with no tag was not inflated as a data-binding layout, so this fails loudly
      // instead of returning null and letting another mapper try.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // A tag that is present but different, for example the tag of another layout, throws with
      // the received value so the mismatch is visible.
      if (!TAG.equals(tag)) {
        throw new IllegalArgumentException("The tag for activity_auth is invalid. Received: " + tag);
      }
      // The tag has been checked, so the binding is built over this root view.
      return new FragmentContainerBindingImpl(component, view);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
      // The multi-root overload never builds a binding. It returns null for a null or empty array,
      // for another layout, and whenever the first view has a tag. Only activity_auth with an
      // untagged first view reaches the throw. For example, views of [tagged view] with
      // activityAuth returns null.
      if (views == null || views.length == 0 || layoutId != LayoutIds.activityAuth || views[0].getTag() != null) {
        return null;
      }
      throw new RuntimeException("view must have a tag");
    }

    @Override
    public int getLayoutId(String tag) {
      // Only the exact tag gives LayoutIds.activityAuth. Any other string, and null
      // (TAG.equals(null) is false), gives 0.
      return TAG.equals(tag) ? LayoutIds.activityAuth : 0;
    }

    @Override
    public String convertBrIdToString(int id) {
      // This mapper names no BR ids, so it returns null for every id and the name lookup is left
      // to the other mappers.
      return null;
    }
  }
}
