/*
 * Maps the three instruction preview layouts to their generated binding classes. getDataBinder
 * checks that the root view's tag is "layout/<name>_0" before building a binding, and getLayoutId
 * does the reverse lookup from a tag. Both go through name, so each layout's name is written once.
 * Roots made of several views and BR ids are not handled: those methods return null.
 */
package app.hilt;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.FragmentContainerBindingImpl;
import app.databinding.RecyclerScreenBindingImpl;
import app.databinding.WebPageBindingImpl;
import com.soldania.feature.mission.R;

/**
 * The binders of the instruction preview's layouts, as com.soldania.feature.mission.DataBinderMapperImpl
 * maps them (not in the build): the host, its PDF page and its link page.
 */
public final class InstructionBinderMapper extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    String name = name(layoutId);
    // A null means this mapper does not know the layout.
    if (name == null) {
      return null;
    }
    // Example: fragment_instruction_pdf_preview needs the tag
    // "layout/fragment_instruction_pdf_preview_0"; any other tag, or none, throws.
    if (!("layout/" + name + "_0").equals(view.getTag())) {
      throw new IllegalArgumentException("The tag for " + name + " is invalid. Received: " + view.getTag());
    }
    if (layoutId == R.layout.fragment_instruction_preview) {
      return new FragmentContainerBindingImpl(component, view);
    }
    // Only the pdf and link layouts reach this line, so the else branch is the link page.
    return layoutId == R.layout.fragment_instruction_pdf_preview
        ? new RecyclerScreenBindingImpl(component, view) : new WebPageBindingImpl(component, view);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    for (int id : new int[] {R.layout.fragment_instruction_preview, R.layout.fragment_instruction_pdf_preview,
        R.layout.fragment_instruction_link_preview}) {
      if (("layout/" + name(id) + "_0").equals(tag)) {
        return id;
      }
    }
    // An unknown tag gives 0.
    return 0;
  }

  @Override
  public String convertBrIdToString(int id) {
    return null;
  }

  private static String name(int layoutId) {
    if (layoutId == R.layout.fragment_instruction_preview) {
      return "fragment_instruction_preview";
    }
    if (layoutId == R.layout.fragment_instruction_pdf_preview) {
      return "fragment_instruction_pdf_preview";
    }
    return layoutId == R.layout.fragment_instruction_link_preview ? "fragment_instruction_link_preview" : null;
  }
}
