/*
 * Binds a refreshable list screen to a CertificateListViewModel: five Boolean LiveData sources
 * decide the main button's loading and enabled states and the swipe-refresh layout's refreshing
 * and enabled states, while isDrivingLicence picks the button and toolbar texts. dirtyFlags
 * records which source changed. executeBindings snapshots the flags, re-reads only the sources
 * whose masks are hit, and adds derived bits for the branches taken; those derived bits decide
 * whether the dependent second reads run. Because some sources are registered only on some passes,
 * a slot can keep its registration from an earlier pass.
 */
package app.ui.binding2;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.layouts.BR;
import app.jalvevex.nav.CellDefaults;
import app.resources.StringRes;
import app.ui.buttons.ButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import ui.binding2.ToolbarBindings;
import worker.certificates.CertificateListViewModel;

public class SwipeRefreshBinding extends BaseRefreshBinding  {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    /**
     * Only the list is found by id, into slot 4; slots 0 to 3 hold the root, toolbar, refresh
     * layout and button, as the constructor casts show.
     */
    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(CellDefaults.refreshList, 4);
    }

    // views
    private final FrameLayout rootLayout;

    // dirty flag
    private long dirtyFlags = -1L;

    public SwipeRefreshBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, INCLUDES, VIEWS_WITH_IDS));
    }
    private SwipeRefreshBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five local fields, matching registration slots 0 to 4.
        super(bindingComponent, root, 5
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.soldania.uikit.widget.swiperefreshlayout.LottieSwipeRefreshLayout) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        this.button.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.refreshLayout.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 lies in every source mask, so the first pass sets every view.
                dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            // A value of the wrong type throws ClassCastException; other ids return false.
            setViewModel((CertificateListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(CertificateListViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x20 also lies in every source mask. isDrivingLicence is not observed, so the texts
            // change only through this call or invalidateAll.
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids must match the registration slots in executeBindings: 0 full-page
        // loading, 1 sending, 2 loading, 3 cta enabled, 4 refreshing.
        switch (localFieldId) {
            case 0 :
                return onChangeRefreshState((LiveData) object, fieldId);
            case 1 :
                return onChangeErrorState((LiveData) object, fieldId);
            case 2 :
                return onChangeLoadingState((LiveData) object, fieldId);
            case 3 :
                return onChangeEmptyState((LiveData) object, fieldId);
            case 4 :
                return onChangeMenuState((LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRefreshState(LiveData RefreshState, int fieldId) {
        // Only BR._all notifications count; the four handlers below follow the same rule with bits
        // 0x2 to 0x10.
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeErrorState(LiveData ErrorState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoadingState(LiveData LoadingState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmptyState(LiveData EmptyState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMenuState(LiveData MenuState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so changes arriving mid-pass schedule another
            // pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CertificateListViewModel viewModel = this.viewModel;
        boolean refreshEnabled = false;
        LiveData ctaEnabledStateLiveData;
        Boolean ctaEnabledStateValue;
        boolean ctaEnabled;
        boolean ctaSecondaryDisabled;
        boolean sending;
        boolean refreshing;
        java.lang.String buttonText;
        java.lang.String toolbarTitle;

        // 0x7f means any source, a new model or a full pass; otherwise every value keeps its
        // default and no view is touched.
        if ((dirtyFlags & 0x7fL) != 0) {
            // 0x62 = invalidate, view model or sending (0x40 | 0x20 | 0x2).
            if ((dirtyFlags & 0x62L) != 0) {
                if (viewModel != null) {
                    // read vm.sendingLiveDataState
                    ctaEnabledStateLiveData = viewModel.getSendingLiveDataState();
                } else {
                    ctaEnabledStateLiveData = null;
                }
                // Slot 1 is registered here and again below when 0x100 is set, both times against
                // getSendingLiveDataState.
                updateLiveDataRegistration(1, ctaEnabledStateLiveData);
                if (ctaEnabledStateLiveData != null) {
                    ctaEnabledStateValue = (Boolean) ctaEnabledStateLiveData.getValue();
                } else {
                    ctaEnabledStateValue = null;
                }
                // A missing LiveData or a null value becomes false.
                ctaEnabled = ViewDataBinding.safeUnbox(ctaEnabledStateValue);
            } else {
                ctaEnabled = false;
                ctaEnabledStateLiveData = null;
                ctaEnabledStateValue = null;
            }
            // 0x65 means slot 0, slot 2, a new model or a full pass; including slot 0 lets a
            // full-page change re-derive 0x10000, so the full-page read below runs again.
            if ((dirtyFlags & 0x65L) != 0) {
                LiveData ctaSecondaryEnabledStateLiveData = null;
                if (viewModel != null) {
                    // read vm.loadingLiveData
                    ctaSecondaryEnabledStateLiveData = viewModel.getLoadingLiveData();
                }
                updateLiveDataRegistration(2, ctaSecondaryEnabledStateLiveData);
                boolean ctaSecondaryEnabled = ViewDataBinding.safeUnbox(ctaSecondaryEnabledStateLiveData != null ? (Boolean) ctaSecondaryEnabledStateLiveData.getValue() : null);
                ctaSecondaryDisabled = !ctaSecondaryEnabled;
                if ((dirtyFlags & 0x65L) != 0) {
                    if (ctaSecondaryDisabled) {
                            // These derived bits live only in the local copy: 0x10000 means
                            // not loading and 0x8000 means loading. 0x10000 later triggers
                            // the full-page loading read.
                            dirtyFlags |= 0x10000L;
                    } else {
                            dirtyFlags |= 0x8000L;
                    }
                }
            } else {
                ctaSecondaryDisabled = false;
            }
            // 0x6a also includes 0x2 because the cta-enabled branch reads sending.
            if ((dirtyFlags & 0x6aL) != 0) {
                LiveData sendingStateLiveData = null;
                if (viewModel != null) {
                    // read vm.ctaEnabledLiveData
                    sendingStateLiveData = viewModel.getCtaEnabledLiveData();
                }
                // Slot 3 observes getCtaEnabledLiveData, whose value is kept in the local named
                // sending.
                updateLiveDataRegistration(3, sendingStateLiveData);
                sending = ViewDataBinding.safeUnbox(sendingStateLiveData != null ? (Boolean) sendingStateLiveData.getValue() : null);
                if ((dirtyFlags & 0x6aL) != 0) {
                    if (sending) {
                            // 0x100 marks cta enabled true, the only case in which sending is read
                            // again below.
                            dirtyFlags |= 0x100L;
                    } else {
                            dirtyFlags |= 0x80L;
                    }
                }
            } else {
                sending = false;
            }
            // 0x71 means slot 0, slot 4, a new model or a full pass; as above, slot 0 is included
            // so the derived 0x1000 can bring about a fresh full-page read.
            if ((dirtyFlags & 0x71L) != 0) {
                LiveData refreshingStateLiveData = null;
                if (viewModel != null) {
                    // read vm.refreshingLiveData
                    refreshingStateLiveData = viewModel.getRefreshingLiveData();
                }
                updateLiveDataRegistration(4, refreshingStateLiveData);
                refreshing = ViewDataBinding.safeUnbox(refreshingStateLiveData != null ? (Boolean) refreshingStateLiveData.getValue() : null);
                if ((dirtyFlags & 0x71L) != 0) {
                    if (refreshing) {
                            // 0x1000 marks refreshing true; together with 0x10000 it forms the
                            // 0x11000 test below.
                            dirtyFlags |= 0x1000L;
                    } else {
                            dirtyFlags |= 0x800L;
                    }
                }
            } else {
                refreshing = false;
            }
            // Only a new model or a full pass re-reads isDrivingLicence.
            if ((dirtyFlags & 0x60L) != 0) {
                boolean drivingLicence = false;
                if (viewModel != null) {
                    // read vm.isDrivingLicence
                    drivingLicence = viewModel.isDrivingLicence();
                }
                if ((dirtyFlags & 0x60L) != 0) {
                    if (drivingLicence) {
                            dirtyFlags |= 0x4400L;
                    } else {
                            dirtyFlags |= 0x2200L;
                    }
                }
                // Example: isDrivingLicence true picks drivingLicenceButton and
                // drivingLicenceTitle; false picks the certificateButton and certificateTitle
                // pair.
                buttonText = this.button.getResources().getString(drivingLicence ? StringRes.drivingLicenceButton : StringRes.certificateButton);
                Resources resources;
                int titleRes;
                if (drivingLicence) {
                    resources = this.toolbar.getResources();
                    titleRes = StringRes.drivingLicenceTitle;
                } else {
                    resources = this.toolbar.getResources();
                    titleRes = StringRes.certificateTitle;
                }
                toolbarTitle = resources.getString(titleRes);
            } else {
                buttonText = null;
                toolbarTitle = null;
            }
        } else {
            ctaSecondaryDisabled = false;
            sending = false;
            refreshing = false;
            ctaEnabled = false;
            ctaEnabledStateLiveData = null;
            buttonText = null;
            toolbarTitle = null;
            ctaEnabledStateValue = null;
        }

        boolean notFullPageLoading;
        // Full-page loading is read and registered only when refreshing is true or nothing is
        // loading, the only cases that use it. Otherwise slot 0 keeps its earlier registration.
        if ((dirtyFlags & 0x11000L) != 0) {
            LiveData fullPageLoadingStateLiveData = null;
            if (viewModel != null) {
                // read vm.fullPageLoadingLiveData
                fullPageLoadingStateLiveData = viewModel.getFullPageLoadingLiveData();
            }
            updateLiveDataRegistration(0, fullPageLoadingStateLiveData);
            // Example: full-page loading true gives false here, which hides the refresh spinner
            // and disables pull-to-refresh below.
            notFullPageLoading = !ViewDataBinding.safeUnbox(fullPageLoadingStateLiveData != null ? (Boolean) fullPageLoadingStateLiveData.getValue() : null);
        } else {
            notFullPageLoading = false;
        }
        boolean buttonEnabledWhileSending;
        // Reached only while the CTA is enabled. Falls back to the value read above when the model
        // returns no LiveData.
        if ((dirtyFlags & 0x100L) != 0) {
            if (viewModel != null) {
                // read vm.sendingLiveDataState
                ctaEnabledStateLiveData = viewModel.getSendingLiveDataState();
            }
            updateLiveDataRegistration(1, ctaEnabledStateLiveData);
            ctaEnabled = ViewDataBinding.safeUnbox(ctaEnabledStateLiveData != null ? (Boolean) ctaEnabledStateLiveData.getValue() : ctaEnabledStateValue);
            // Inverts the re-read getSendingLiveDataState value: a false value there enables the
            // button.
            buttonEnabledWhileSending = !ctaEnabled;
        } else {
            buttonEnabledWhileSending = false;
        }
        // Outside a CTA-enabled pass this path never enables the button.
        if ((dirtyFlags & 0x6aL) == 0 || !sending) {
            buttonEnabledWhileSending = false;
        }
        // Parsed as ((mask hit && refreshing) ? notFullPageLoading : false). Example: refreshing
        // true with full-page loading false shows the spinner; if either one goes the other way,
        // the spinner is hidden.
        boolean refreshingShown = (dirtyFlags & 0x71L) != 0 && refreshing ? notFullPageLoading : false;
        // Pull-to-refresh is enabled only when nothing is loading and full-page loading is
        // false; in every other case it is set to false.
        if ((dirtyFlags & 0x65L) != 0 && ctaSecondaryDisabled) {
            refreshEnabled = notFullPageLoading;
        }

        if ((dirtyFlags & 0x62L) != 0) {
            // Uses the getSendingLiveDataState value, taken from the second read when 0x100 was
            // set.
            ButtonBindingAdapter.setLoading(this.button, ctaEnabled);
        }
        if ((dirtyFlags & 0x6aL) != 0) {
            // Written only under 0x6a, the bits that recompute the CTA source and the sending
            // state.
            this.button.setEnabled(buttonEnabledWhileSending);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            TextViewBindingAdapter.setText(this.button, buttonText);
            // Both texts come from the isDrivingLicence choice and are written only on a new model
            // or a full pass.
            ToolbarBindings.setTitleText(this.toolbar, toolbarTitle);
        }
        if ((dirtyFlags & 0x71L) != 0) {
            // Uses mask 0x71, the same bits that recompute refreshing.
            this.refreshLayout.setRefreshing(refreshingShown);
        }
        if ((dirtyFlags & 0x65L) != 0) {
            // Uses mask 0x65, the same bits that recompute loading and so decide whether full-page
            // loading was read.
            this.refreshLayout.setEnabled(refreshEnabled);
        }
    }
}
