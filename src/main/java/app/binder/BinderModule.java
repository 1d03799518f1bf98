package app.binder;

import androidx.recyclerview.widget.DiffUtil;

import java.util.Set;

import app.cell3.CellDiffCallback;
import app.ui.adapter.BinderListAdapter;
import app.ui.row.PdfPageItem;
import app.ui.row.RowItem;
import app.ui.viewholder.PdfPageViewHolder;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoSet;
import dagger.multibindings.Multibinds;

import kotlin.Pair;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

/**
 * Fragment-scope list adapter: one MapBinder over the (cell class, binder) registrations; rows
 * (RowItem) are drawn by their registered cell composers.
 */
@Module
public abstract class BinderModule {

  @Multibinds
  abstract Set<Pair<KClass<?>, Binder>> binders();

  @Provides
  @IntoSet
  static Pair<KClass<?>, Binder> rowBinder() {
    return new Pair<>(JvmClassMappingKt.getKotlinClass(RowItem.class), new IdMappedBinder(CellViewHolder.Factory.INSTANCE, null, true, false));
  }

  /** A PDF's pages (PdfPreviewFragment): each drawn by PdfPageViewHolder, its clicks to the fragment's dispatcher. */
  @Provides
  @IntoSet
  static Pair<KClass<?>, Binder> pdfPageBinder(RowItem.RowEventDispatcher dispatcher) {
    return new Pair<>(JvmClassMappingKt.getKotlinClass(PdfPageItem.class), new IdMappedBinder(PdfPageViewHolder.Factory, dispatcher, true, false));
  }

  @Provides
  @SuppressWarnings({"unchecked", "rawtypes"})
  static BinderListAdapter binderListAdapter(Set<Pair<KClass<?>, Binder>> binders) {
    return new BinderListAdapter(new MapBinder(binders), (DiffUtil.ItemCallback) new CellDiffCallback());
  }
}
