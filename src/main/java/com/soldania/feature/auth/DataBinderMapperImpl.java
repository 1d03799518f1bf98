/*
 * Routes this module's layout resource ids and root view tags to the data binding classes of the
 * auth screens. A static SparseIntArray, filled by the static initializer when the class loads,
 * turns each LayoutIds value into an index from 1 to 13. getDataBinder switches on that index,
 * checks the root view's tag and builds the matching binding. getLayoutId runs the reverse lookup
 * from tag string to layout id. collectDependencies names four other mappers so the binding
 * runtime can also reach layouts from the modules this one uses.
 */
package com.soldania.feature.auth;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.auth.inject.LayoutIds;

import binding.ActivityAuthBindingImpl;
import binding.CellAuthJobOfferLocationBindingImpl;
import binding.FragmentAuthAccountVerificationBindingImpl;
import binding.FragmentAuthHomeBindingImpl;
import binding.FragmentAuthJobofferBindingImpl;
import binding.FragmentAuthPasswordForgottenBindingImpl;
import binding.FragmentAuthPasswordResetBindingImpl;
import binding.FragmentAuthReferralBindingImpl;
import binding.FragmentAuthSignInPasswordBindingImpl;
import binding.FragmentAuthSignUpIdentityBindingImpl;
import binding.FragmentAuthSignUpPasswordBindingImpl;
import binding.FragmentAuthSignUpPhoneBindingImpl;
import binding.FragmentAutoLogBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps layout id to switch index. SparseIntArray.get returns 0 for a missing key, which is why
     * indices start at 1: a lookup result of 0 always means the layout is not one of this module's
     * thirteen.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(13);

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 4 matches the four mappers added below. Each one covers the layouts and binding
        // ids of one dependency module, and this returned list is how those modules join the
        // lookup.
        ArrayList<DataBinderMapper> arrayList = new ArrayList<>(4);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.soldania.core.DataBinderMapperImpl());
        arrayList.add(new com.soldania.uikit.DataBinderMapperImpl());
        arrayList.add(new com.soldania.uikit.lib.DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int i) {
        // An unknown layout id gives 0 here, skips the whole block and returns null, so the caller
        // can try other mappers.
        int i2 = layoutIds.get(i);
        if (i2 > 0) {
            // A binding layout's root view carries a tag of the form checked in the cases below.
            // Because the layout id is already known to be this module's, a null tag is treated as
            // an error rather than a miss.
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (i2) {
                case 1:
                    // Example: a view inflated from activity_auth maps to index 1 and must carry
                    // exactly the tag layout/activity_auth_0. Any other tag, such as another
                    // layout's, throws with the received value instead of returning a binding of
                    // the wrong type.
                    if (!"layout/activity_auth_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for activity_auth is invalid. Received: " + tag);
                    }
                    return new ActivityAuthBindingImpl(bindingComponent, view);
                case 2:
                    if (!"layout/cell__auth_job_offer_location_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for cell__auth_job_offer_location is invalid. Received: "
                                + tag);
                    }
                    return new CellAuthJobOfferLocationBindingImpl(bindingComponent, view);
                case 3:
                    if (!"layout/fragment_auth_account_verification_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for fragment_auth_account_verification is invalid. Received: "
                                + tag);
                    }
                    return new FragmentAuthAccountVerificationBindingImpl(bindingComponent, view);
                case 4:
                    if (!"layout/fragment_auth_home_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for fragment_auth_home is invalid. Received: " + tag);
                    }
                    return new FragmentAuthHomeBindingImpl(bindingComponent, view);
                case 5:
                    if (!"layout/fragment_auth_joboffer_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for fragment_auth_joboffer is invalid. Received: "
                                + tag);
                    }
                    return new FragmentAuthJobofferBindingImpl(bindingComponent, view);
                case 6:
                    if (!"layout/fragment_auth_password_forgotten_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for fragment_auth_password_forgotten is invalid. Received: "
                                + tag);
                    }
                    return new FragmentAuthPasswordForgottenBindingImpl(bindingComponent, view);
                case 7:
                    if (!"layout/fragment_auth_password_reset_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for fragment_auth_password_reset is invalid. Received: "
                                + tag);
                    }
                    return new FragmentAuthPasswordResetBindingImpl(bindingComponent, view);
                case 8:
                    if (!"layout/fragment_auth_referral_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for fragment_auth_referral is invalid. Received: "
                                + tag);
                    }
                    return new FragmentAuthReferralBindingImpl(bindingComponent, view);
                case 9:
                    if (!"layout/fragment_auth_sign_in_password_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for fragment_auth_sign_in_password is invalid. Received: "
                                + tag);
                    }
                    return new FragmentAuthSignInPasswordBindingImpl(bindingComponent, view);
                case 10:
                    if (!"layout/fragment_auth_sign_up_identity_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for fragment_auth_sign_up_identity is invalid. Received: "
                                + tag);
                    }
                    return new FragmentAuthSignUpIdentityBindingImpl(bindingComponent, view);
                case 11:
                    if (!"layout/fragment_auth_sign_up_password_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for fragment_auth_sign_up_password is invalid. Received: "
                                + tag);
                    }
                    return new FragmentAuthSignUpPasswordBindingImpl(bindingComponent, view);
                case 12:
                    if (!"layout/fragment_auth_sign_up_phone_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for fragment_auth_sign_up_phone is invalid. Received: "
                                + tag);
                    }
                    return new FragmentAuthSignUpPhoneBindingImpl(bindingComponent, view);
                case 13:
                    if (!"layout/fragment_auto_log_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for fragment_auto_log is invalid. Received: " + tag);
                    }
                    return new FragmentAutoLogBindingImpl(bindingComponent, view);
                // Unreached while the table only holds indices 1 to 13. A new index without its
                // own case would fall through and return null.
                default:
                    break;
            }
        }
        // Null tells the caller this mapper does not handle the layout.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] viewArr, int i) {
        // This overload never builds a binding. It returns null for a null or empty array, for a
        // layout id not in the table, or when the first view has a tag. It throws only when the
        // layout is this module's and that first view lacks a tag.
        if (viewArr == null || viewArr.length == 0 || layoutIds.get(i) <= 0 || viewArr[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public int getLayoutId(String tag) {
        // A null or unknown tag gives 0, matching the "not one of this module's layouts" value.
        if (tag == null) {
            return 0;
        }
        // Each tag here must match the one checked in getDataBinder for the same layout. Tags
        // compare by exact string equality, so any difference in case or suffix falls to default.
        switch (tag) {
            case "layout/activity_auth_0":
                return LayoutIds.activity_auth;
            case "layout/cell__auth_job_offer_location_0":
                return LayoutIds.cell__auth_job_offer_location;
            case "layout/fragment_auth_account_verification_0":
                return LayoutIds.fragment_auth_account_verification;
            case "layout/fragment_auth_home_0":
                return LayoutIds.fragment_auth_home;
            case "layout/fragment_auth_joboffer_0":
                return LayoutIds.fragment_auth_joboffer;
            case "layout/fragment_auth_password_forgotten_0":
                return LayoutIds.fragment_auth_password_forgotten;
            case "layout/fragment_auth_password_reset_0":
                return LayoutIds.fragment_auth_password_reset;
            case "layout/fragment_auth_referral_0":
                return LayoutIds.fragment_auth_referral;
            case "layout/fragment_auth_sign_in_password_0":
                return LayoutIds.fragment_auth_sign_in_password;
            case "layout/fragment_auth_sign_up_identity_0":
                return LayoutIds.fragment_auth_sign_up_identity;
            case "layout/fragment_auth_sign_up_password_0":
                return LayoutIds.fragment_auth_sign_up_password;
            case "layout/fragment_auth_sign_up_phone_0":
                return LayoutIds.fragment_auth_sign_up_phone;
            case "layout/fragment_auto_log_0":
                return LayoutIds.fragment_auto_log;
            default:
                return 0;
        }
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Binding ids are not named by this mapper; null lets the merged mapper ask the others.
        return null;
    }

    static {
        // Index values must equal the case labels in getDataBinder: activity_auth is put with 1
        // and handled by case 1. Adding a layout means a new put here, a new case there, and a new
        // tag in getLayoutId.
        layoutIds.put(LayoutIds.activity_auth, 1);
        layoutIds.put(LayoutIds.cell__auth_job_offer_location, 2);
        layoutIds.put(LayoutIds.fragment_auth_account_verification, 3);
        layoutIds.put(LayoutIds.fragment_auth_home, 4);
        layoutIds.put(LayoutIds.fragment_auth_joboffer, 5);
        layoutIds.put(LayoutIds.fragment_auth_password_forgotten, 6);
        layoutIds.put(LayoutIds.fragment_auth_password_reset, 7);
        layoutIds.put(LayoutIds.fragment_auth_referral, 8);
        layoutIds.put(LayoutIds.fragment_auth_sign_in_password, 9);
        layoutIds.put(LayoutIds.fragment_auth_sign_up_identity, 10);
        layoutIds.put(LayoutIds.fragment_auth_sign_up_password, 11);
        layoutIds.put(LayoutIds.fragment_auth_sign_up_phone, 12);
        layoutIds.put(LayoutIds.fragment_auto_log, 13);
    }
}
