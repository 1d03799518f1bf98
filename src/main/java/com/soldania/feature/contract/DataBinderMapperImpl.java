/*
 * Finds data-binding classes for five contract fragment layouts and lists four other mappers for
 * every other layout. layoutIdMap first turns a layout resource id into a local code from 1 to 5,
 * then the view's tag must match that layout's exact tag string before the paired binding class is
 * built. getLayoutId works in reverse, turning a tag string back into its layout id. Ids or tags
 * outside the five give null or 0, leaving them to other mappers.
 */
package com.soldania.feature.contract;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.contract.binding.ContractDetailBindingImpl;
import app.contract.binding.ContractHistoryBindingImpl;
import app.contract.binding.ContractSummaryBindingImpl;
import app.contract.binding.ContractTreeBinding;
import app.contract.binding.ContractWebBindingImpl;
import contract.navigation.ContractLayoutIds;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can mean
     * that this class does not handle the layout.
     */
    private static final int LAYOUT_FRAGMENTCONTRACTHISTORY = 1;

    private static final int LAYOUT_FRAGMENTCONTRACTHOME = 2;

    private static final int LAYOUT_FRAGMENTCONTRACTLIST = 3;

    private static final int LAYOUT_FRAGMENTCONTRACTSIGN = 4;

    private static final int LAYOUT_FRAGMENTCONTRACTTREE = 5;

    private static final SparseIntArray layoutIdMap = new SparseIntArray(5);

    static {
        layoutIdMap.put(ContractLayoutIds.HISTORY, LAYOUT_FRAGMENTCONTRACTHISTORY);
        layoutIdMap.put(ContractLayoutIds.HOME, LAYOUT_FRAGMENTCONTRACTHOME);
        layoutIdMap.put(ContractLayoutIds.LIST, LAYOUT_FRAGMENTCONTRACTLIST);
        layoutIdMap.put(ContractLayoutIds.SIGN, LAYOUT_FRAGMENTCONTRACTSIGN);
        layoutIdMap.put(ContractLayoutIds.TREE, LAYOUT_FRAGMENTCONTRACTTREE);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Lists the other mappers that handle layouts not in layoutIdMap; the capacity of 4
        // matches the four adds.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.soldania.core.DataBinderMapperImpl());
        result.add(new com.soldania.uikit.DataBinderMapperImpl());
        result.add(new com.soldania.uikit.lib.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Example: ContractLayoutIds.SIGN maps to 4, and a view tagged
        // "layout/fragment_contract_sign_0" yields a ContractWebBindingImpl; an unknown id maps to
        // 0, skips the block and returns null.
        int localizedLayoutId = layoutIdMap.get(layoutId);
        if(localizedLayoutId > 0) {
            // A known layout whose view has no tag throws instead of returning null, since the tag
            // is how the view is matched to that layout.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_FRAGMENTCONTRACTHISTORY: {
                    if("layout/fragment_contract_history_0".equals(tag)) {
                        return new ContractHistoryBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_contract_history is invalid. Received: " + tag);
                }
                // Binding classes are paired in code, not by name: home builds
                // ContractSummaryBindingImpl, list builds ContractDetailBindingImpl and sign
                // builds ContractWebBindingImpl.
                case  LAYOUT_FRAGMENTCONTRACTHOME: {
                    if("layout/fragment_contract_home_0".equals(tag)) {
                        return new ContractSummaryBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_contract_home is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTCONTRACTLIST: {
                    if("layout/fragment_contract_list_0".equals(tag)) {
                        return new ContractDetailBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_contract_list is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTCONTRACTSIGN: {
                    if("layout/fragment_contract_sign_0".equals(tag)) {
                        return new ContractWebBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_contract_sign is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTCONTRACTTREE: {
                    if("layout/fragment_contract_tree_0".equals(tag)) {
                        return new ContractTreeBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_contract_tree is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // The multi-view form never builds a binding: null or empty input returns null, and for a
        // known layout it only requires that the first view has a tag, then returns null.
        if(views == null || views.length == 0) {
            return null;
        }
        if(layoutIdMap.get(layoutId) > 0) {
            if(views[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag and an unknown tag both give 0, the same value layoutIdMap returns for an
        // unhandled layout.
        if(tag == null) {
            return 0;
        }
        switch(tag) {
            case "layout/fragment_contract_history_0":
                return ContractLayoutIds.HISTORY;
            case "layout/fragment_contract_home_0":
                return ContractLayoutIds.HOME;
            case "layout/fragment_contract_list_0":
                return ContractLayoutIds.LIST;
            case "layout/fragment_contract_sign_0":
                return ContractLayoutIds.SIGN;
            case "layout/fragment_contract_tree_0":
                return ContractLayoutIds.TREE;
            default:
                return 0;
        }
    }

    @Override
    public String convertBrIdToString(int localId) {
        // This module's binding ids are not listed here, so the dependent mappers answer.
        return null;
    }
}
