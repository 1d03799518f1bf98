/*
 * Binds an add-or-edit degree form to a DegreeAddViewModel. Nine LiveData values drive the save
 * button, three text inputs and their error messages, and an included title cell, while add mode
 * decides whether the form group or the progress container is shown. Setters and LiveData
 * callbacks only set bits in dirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits, re-reads and re-registers just the affected LiveData, and writes only the
 * views whose masks match. Bit 0x400 from invalidateAll and bit 0x200 from setViewModel are part
 * of every slot mask, so either of them refreshes the whole form.
 */
package app.ui.binding2;

import app.ui.binding3.ImageCardBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.layouts.BR;
import app.jalvevex.nav.CellDefaults;
import app.layouts.LayoutIds;

import ui.binding2.TextInputBindings;
import ui.binding2.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.soldania.core.data.model.cv.degree.Degree;
import com.soldania.core.data.model.cv.degree.DegreeType;

import common.state.reporting.StateViewModel;

import torrotro.DegreeAddViewModel;

import app.ui.buttons.ButtonBindingAdapter;

import resources.StringRes;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class AddDegreeBinding extends AddDegreeBindingBase {

    /**
     * Describes one include: the view at index 1 receives the cell__title layout, and its binding
     * is placed at index 10 of the 12-entry components array.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts;

    /**
     * Maps the toolbar's view id to components index 11, which the constructor reads as the
     * Toolbar.
     */
    private static final SparseIntArray viewsWithIds;

    private final FrameLayout rootLayout;

    /**
     * Binding of the included title layout. This binding forwards lifecycle owner, invalidation,
     * pending checks and execution to it.
     */
    private final ImageCardBinding titleCell;

    /**
     * Group that is animated to visible only in add mode; see the last view block of
     * executeBindings.
     */
    private final Group formGroup;

    /**
     * Pending-update bits. Bits 0 to 8 mirror LiveData slots 0 to 8, 0x200 marks a new view model
     * and 0x400 a full invalidate. Values from 0x800 upward exist only in the local copy inside
     * executeBindings. The field starts at -1, and the constructor's invalidateAll narrows it to
     * 0x400. Every access is synchronized on this.
     */
    private long dirtyFlags = -1L;

    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(12);
        includedLayouts.setIncludes(1, new String[]{"cell__title"}, new int[]{10}, new int[]{LayoutIds.cellTitle});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(CellDefaults.toolbar, 11);
    }

    /**
     * mapBindings collects the 12 views and included bindings under root, and the resulting array
     * is passed to the private constructor.
     */
    public AddDegreeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includedLayouts, viewsWithIds));
    }

    private AddDegreeBinding(DataBindingComponent bindingComponent, View root, Object[] components) {
        // The order of components is fixed by mapBindings: 0 root, 1 progress container, 2 form
        // group, 3 to 8 layouts and inputs, 9 save button, 10 title cell, 11 toolbar. The 9 passed
        // up is the number of LiveData slots that onFieldChange dispatches.
        super(bindingComponent, root, 9, (MaterialButton) components[9],
                (TextInputEditText) components[8], (TextInputEditText) components[6],
                (TextInputEditText) components[4], (TextInputLayout) components[7],
                (TextInputLayout) components[5], (TextInputLayout) components[3],
                (FrameLayout) components[1], (Toolbar) components[11]);

        // Each view's tag is reset to null once the view is held in a field.
        saveButton.setTag(null);
        firstInput.setTag(null);
        secondInput.setTag(null);
        thirdInput.setTag(null);
        firstLayout.setTag(null);
        secondLayout.setTag(null);
        thirdLayout.setTag(null);
        progressContainer.setTag(null);
        rootLayout = (FrameLayout) components[0];
        rootLayout.setTag(null);
        titleCell = (ImageCardBinding) components[10];
        // Ties the included title cell's binding to this one, so it is handled as part of this
        // binding.
        setContainedBinding(titleCell);
        formGroup = (Group) components[2];
        formGroup.setTag(null);
        // setRootTag links root to this binding; invalidateAll then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Each handler reacts only to BR._all on its own slot N and marks bit 1<<N; for example, slot
     * 4 marks 0x10. Any other field id returns false.
     */
    private boolean onField0Changed(LiveData observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onField1Changed(LiveData observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onField2Changed(LiveData observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onField3Changed(LiveData observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onField4Changed(LiveData observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onField5Changed(LiveData observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onField6Changed(LiveData observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onField7Changed(LiveData observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onField8Changed(LiveData observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Routes a LiveData change to the handler for its slot, 0 to 8, matching the slots registered
     * in executeBindings. A true result reports that this binding is now dirty; any other slot
     * returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onField0Changed((LiveData) object, fieldId);
            case 1:
                return onField1Changed((LiveData) object, fieldId);
            case 2:
                return onField2Changed((LiveData) object, fieldId);
            case 3:
                return onField3Changed((LiveData) object, fieldId);
            case 4:
                return onField4Changed((LiveData) object, fieldId);
            case 5:
                return onField5Changed((LiveData) object, fieldId);
            case 6:
                return onField6Changed((LiveData) object, fieldId);
            case 7:
                return onField7Changed((LiveData) object, fieldId);
            case 8:
                return onField8Changed((LiveData) object, fieldId);
        }
        return false;
    }

    /**
     * Passes the same owner to the included title cell, so both bindings share one lifecycle.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.titleCell.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Accepts only BR.viewModel; any other variable id returns false and changes nothing. A value
     * of the wrong type throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((DegreeAddViewModel) variable);
            return true;
        }

        return false;
    }

    /**
     * Sets 0x200, which every slot mask contains, so the next executeBindings re-fetches and
     * re-registers all nine LiveData from the new model. With null, each slot is registered as
     * null and every value falls back to null or false.
     */
    @Override
    public void setViewModel(DegreeAddViewModel viewModel) {
        this.viewModel = viewModel;

        synchronized (this) {
            dirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirty;

        // Copying and clearing under the lock means that changes arriving during the bind set
        // fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0;
        }

        DegreeAddViewModel viewModel = this.viewModel;
        LiveData sendingStateLiveData;
        Boolean isSending;
        String degreeTypeError;
        String degreeNameError;
        String degreeNameText;
        String dateText;
        boolean ctaVisibleState;
        boolean ctaEnabledState;
        String dateError;
        String degreeTypeText;
        boolean isAddingDegree;
        boolean isEditingDegree;
        StateViewModel stateViewModel;
        String degreeTitle;

        // 0x7ff is the union of bits 0 to 10. When none of them is set, every value keeps its
        // default, no view is written, and only the title cell is executed.
        if ((dirty & 0x7ffL) != 0) {
            // Slot 0, the sending state. Its Boolean feeds setLoading directly and, through the
            // second stage, the button's enabled state.
            if ((dirty & 0x601L) != 0) {
                if (viewModel != null) {
                    sendingStateLiveData = viewModel.getSendingLiveDataState();
                } else {
                    sendingStateLiveData = null;
                }
                updateLiveDataRegistration(0, sendingStateLiveData);
                if (sendingStateLiveData != null) {
                    isSending = (Boolean) sendingStateLiveData.getValue();
                } else {
                    isSending = null;
                }
            } else {
                sendingStateLiveData = null;
                isSending = null;
            }

            // Slot 1: a true degree-type-missing flag yields the required message for the third
            // layout. A false value, a null value or a null model yields no error, because
            // safeUnbox turns null into false.
            long degreeTypeMissingDirty = dirty & 0x602L;
            if (degreeTypeMissingDirty != 0) {
                LiveData degreeTypeMissingLiveData;
                if (viewModel != null) {
                    degreeTypeMissingLiveData = viewModel.degreeTypeMissingLiveData();
                } else {
                    degreeTypeMissingLiveData = null;
                }
                updateLiveDataRegistration(1, degreeTypeMissingLiveData);
                boolean isDegreeTypeMissing = ViewDataBinding.safeUnbox(
                        degreeTypeMissingLiveData != null ? (Boolean) degreeTypeMissingLiveData.getValue() : null);
                if (degreeTypeMissingDirty != 0) {
                    dirty |= isDegreeTypeMissing ? 16384L : 8192L;
                }
                if (isDegreeTypeMissing) {
                    degreeTypeError = thirdLayout.getResources().getString(StringRes.degreeTypeRequired);
                } else {
                    degreeTypeError = null;
                }
            } else {
                degreeTypeError = null;
            }

            // Slot 2 works the same way for the missing degree name, whose message goes to the
            // second layout.
            long degreeNameMissingDirty = dirty & 0x604L;
            if (degreeNameMissingDirty != 0) {
                LiveData degreeNameMissingLiveData;
                if (viewModel != null) {
                    degreeNameMissingLiveData = viewModel.degreeMissingLiveData();
                } else {
                    degreeNameMissingLiveData = null;
                }
                updateLiveDataRegistration(2, degreeNameMissingLiveData);
                boolean isDegreeNameMissing = ViewDataBinding.safeUnbox(
                        degreeNameMissingLiveData != null ? (Boolean) degreeNameMissingLiveData.getValue() : null);
                if (degreeNameMissingDirty != 0) {
                    dirty |= isDegreeNameMissing ? 4096L : 2048L;
                }
                if (isDegreeNameMissing) {
                    degreeNameError = secondLayout.getResources().getString(StringRes.degreeNameRequired);
                } else {
                    degreeNameError = null;
                }
            } else {
                degreeNameError = null;
            }

            // Slot 3 gives the degree name text for the second input; with a null model or a null
            // value the text is null.
            if ((dirty & 0x608L) != 0) {
                LiveData degreeNameLiveData;
                if (viewModel != null) {
                    degreeNameLiveData = viewModel.degreeNameLiveData();
                } else {
                    degreeNameLiveData = null;
                }
                updateLiveDataRegistration(3, degreeNameLiveData);
                if (degreeNameLiveData != null) {
                    degreeNameText = (String) degreeNameLiveData.getValue();
                } else {
                    degreeNameText = null;
                }
            } else {
                degreeNameText = null;
            }

            // Slot 4 gives the date text for the first input.
            if ((dirty & 0x610L) != 0) {
                LiveData dateTextLiveData;
                if (viewModel != null) {
                    dateTextLiveData = viewModel.dateTextLiveData();
                } else {
                    dateTextLiveData = null;
                }
                updateLiveDataRegistration(4, dateTextLiveData);
                if (dateTextLiveData != null) {
                    dateText = (String) dateTextLiveData.getValue();
                } else {
                    dateText = null;
                }
            } else {
                dateText = null;
            }

            // Slot 5 decides whether the save button is animated to visible; a missing value
            // counts as false.
            if ((dirty & 0x620L) != 0) {
                LiveData ctaVisibleStateLiveData;
                if (viewModel != null) {
                    ctaVisibleStateLiveData = viewModel.getCtaSecondaryVisibleLiveData();
                } else {
                    ctaVisibleStateLiveData = null;
                }
                updateLiveDataRegistration(5, ctaVisibleStateLiveData);
                ctaVisibleState = ViewDataBinding.safeUnbox(
                        ctaVisibleStateLiveData != null ? (Boolean) ctaVisibleStateLiveData.getValue() : null);
            } else {
                ctaVisibleState = false;
            }

            // Slot 6, the enabled flag. Its mask 0x641 also includes slot 0's bit, so a change in
            // the sending state alone re-reads this flag as well.
            long ctaEnabledDirty = dirty & 0x641L;
            if (ctaEnabledDirty != 0) {
                LiveData ctaEnabledStateLiveData;
                if (viewModel != null) {
                    ctaEnabledStateLiveData = viewModel.getCtaEnabledLiveData();
                } else {
                    ctaEnabledStateLiveData = null;
                }
                updateLiveDataRegistration(6, ctaEnabledStateLiveData);
                ctaEnabledState = ViewDataBinding.safeUnbox(
                        ctaEnabledStateLiveData != null ? (Boolean) ctaEnabledStateLiveData.getValue() : null);
                if (ctaEnabledDirty != 0) {
                    // the sending state is only read again when the button may be enabled
                    if (ctaEnabledState) {
                        // 0x40000 switches on the second stage below, which combines this flag
                        // with the sending state.
                        dirty |= 0x40000L;
                    } else {
                        dirty |= 0x20000L;
                    }
                }
            } else {
                ctaEnabledState = false;
            }

            // Slot 7: a true date-missing flag puts the required message on the first layout.
            long dateMissingDirty = dirty & 0x680L;
            if (dateMissingDirty != 0) {
                LiveData dateMissingLiveData;
                if (viewModel != null) {
                    dateMissingLiveData = viewModel.dateMissingLiveData();
                } else {
                    dateMissingLiveData = null;
                }
                updateLiveDataRegistration(7, dateMissingLiveData);
                boolean isDateMissing = ViewDataBinding.safeUnbox(
                        dateMissingLiveData != null ? (Boolean) dateMissingLiveData.getValue() : null);
                if (dateMissingDirty != 0) {
                    dirty |= isDateMissing ? 65536L : 32768L;
                }
                if (isDateMissing) {
                    dateError = firstLayout.getResources().getString(StringRes.dateRequired);
                } else {
                    dateError = null;
                }
            } else {
                dateError = null;
            }

            // Slot 8 gives the degree type text for the third input.
            if ((dirty & 0x700L) != 0) {
                LiveData degreeTypeLiveData;
                if (viewModel != null) {
                    degreeTypeLiveData = viewModel.degreeTypeLiveData();
                } else {
                    degreeTypeLiveData = null;
                }
                updateLiveDataRegistration(8, degreeTypeLiveData);
                if (degreeTypeLiveData != null) {
                    degreeTypeText = (String) degreeTypeLiveData.getValue();
                } else {
                    degreeTypeText = null;
                }
            } else {
                degreeTypeText = null;
            }

            // These values come from the model itself, not from LiveData, so they are recomputed
            // only on a new model or a full invalidate. The degree's type title and name fill the
            // title format string; with no degree, both arguments are passed as null.
            if ((dirty & 0x600L) != 0) {
                Degree degree;
                if (viewModel != null) {
                    degree = viewModel.degree();
                    isAddingDegree = viewModel.isAddMode();
                } else {
                    isAddingDegree = false;
                    degree = null;
                }
                DegreeType degreeType;
                String degreeName;
                if (degree != null) {
                    degreeName = degree.getTitle();
                    degreeType = degree.getType();
                } else {
                    degreeName = null;
                    degreeType = null;
                }
                isEditingDegree = !isAddingDegree;
                String degreeTypeLabel = degreeType != null ? degreeType.getTitle() : null;
                View root = getRoot();
                // The same object, typed as StateViewModel, is used by the second stage to fetch
                // the sending state.
                stateViewModel = viewModel;
                degreeTitle = root.getResources().getString(StringRes.degreeTitleFormat, degreeTypeLabel, degreeName);
            } else {
                stateViewModel = viewModel;
                degreeTitle = null;
                isAddingDegree = false;
                isEditingDegree = false;
            }
        } else {
            stateViewModel = viewModel;
            degreeTitle = null;
            degreeNameError = null;
            sendingStateLiveData = null;
            dateError = null;
            isSending = null;
            degreeTypeError = null;
            degreeNameText = null;
            dateText = null;
            ctaVisibleState = false;
            degreeTypeText = null;
            ctaEnabledState = false;
            isAddingDegree = false;
            isEditingDegree = false;
        }

        boolean degreeSubmissionEnabled;
        boolean isNotSending;

        // Second stage. For example, if only slot 6 changed to true, dirty is 0x40 plus 0x40000.
        // Slot 0 was not read above, so it is fetched here, and the button ends up enabled exactly
        // when isSending is not true.
        if ((dirty & 0x40000L) != 0) {
            if (stateViewModel != null) {
                sendingStateLiveData = stateViewModel.getSendingLiveDataState();
            }
            degreeSubmissionEnabled = false;
            updateLiveDataRegistration(0, sendingStateLiveData);
            if (sendingStateLiveData != null) {
                isSending = (Boolean) sendingStateLiveData.getValue();
            }
            isNotSending = !ViewDataBinding.safeUnbox(isSending);
        } else {
            degreeSubmissionEnabled = false;
            isNotSending = false;
        }

        // The button is enabled only when the enabled flag is true and sending is not true.
        // Enabled true with sending true gives false; enabled false gives false without the
        // sending state being read.
        long ctaEnabledDirty = dirty & 0x641L;
        if (ctaEnabledDirty != 0 && ctaEnabledState) {
            degreeSubmissionEnabled = isNotSending;
        }

        // Each view write below runs only when its own slot bit, 0x200 or 0x400 is present.
        // setLoading receives the raw Boolean, which can be null when there is no model or no
        // value.
        if ((dirty & 0x601L) != 0) {
            ButtonBindingAdapter.setLoading(this.saveButton, isSending);
        }
        if (ctaEnabledDirty != 0) {
            this.saveButton.setEnabled(degreeSubmissionEnabled);
        }
        if ((dirty & 0x620L) != 0) {
            ViewBindings.animateVisibility(this.saveButton, ctaVisibleState, null, null, null);
        }
        if ((dirty & 0x610L) != 0) {
            TextViewBindingAdapter.setText(this.firstInput, dateText);
        }
        if ((dirty & 0x608L) != 0) {
            TextViewBindingAdapter.setText(this.secondInput, degreeNameText);
        }
        if ((dirty & 0x700L) != 0) {
            TextViewBindingAdapter.setText(this.thirdInput, degreeTypeText);
        }
        if ((dirty & 0x680L) != 0) {
            TextInputBindings.setErrorText(this.firstLayout, dateError);
        }
        if ((dirty & 0x604L) != 0) {
            TextInputBindings.setErrorText(this.secondLayout, degreeNameError);
        }
        if ((dirty & 0x602L) != 0) {
            TextInputBindings.setErrorText(this.thirdLayout, degreeTypeError);
        }
        // isEditingDegree is the negation of isAddingDegree, so the progress container and the
        // form group always receive opposite visibility requests.
        if ((dirty & 0x600L) != 0) {
            ViewBindings.animateVisibility(this.progressContainer, isEditingDegree, null, null, null);
            this.titleCell.setNote(degreeTitle);
            ViewBindings.animateVisibility(this.formGroup, isAddingDegree, Boolean.FALSE, null, null);
        }
        // The included title cell runs its own pending bindings on every pass, even when no bit of
        // this binding was set.
        executeBindingsOn(this.titleCell);
    }

    /**
     * Reports pending work if this binding has any dirty bit or the included title cell has
     * pending bindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (this.titleCell.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Overwrites the flags with 0x400, which covers every slot mask, invalidates the title cell as
     * well, and then requests one rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x400L;
        }
        this.titleCell.invalidateAll();
        requestRebind();
    }
}
