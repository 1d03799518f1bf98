/*
 * Wraps view holders so their views inflate under a chosen theme. The factory takes its themed
 * context from an explicit style, or else from a theme attribute. It caches that context with a
 * parent built on it, and passes both to the wrapped factory. The created holder then goes through
 * the overridable wrap step.
 */
package app.bellanix

import android.content.Context
import android.content.ContextWrapper
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.annotation.AttrRes
import androidx.annotation.IdRes
import androidx.annotation.StyleRes
import androidx.appcompat.view.ContextThemeWrapper
import timber.log.Timber
import ui.viewholder.BaseViewHolder
import ui.viewholder.BinderViewHolderWrapper

open class ThemedViewHolder(wrapped: BaseViewHolder) : BinderViewHolderWrapper(wrapped) {

    open class ThemedViewHolderFactory(
        private val wrappedFactory: (ViewGroup, Context) -> BaseViewHolder,
        @StyleRes private var styleResId: Int = 0,
        @AttrRes private val themeAttrId: Int = 0,
        @IdRes private val viewId: Int = View.generateViewId()

    ) : BaseViewHolder.ViewHolderFactory() {

        @StyleRes
        private var styleRes: Int = 0
        private lateinit var viewGroup: ViewGroup
        private lateinit var contextWrapper: ContextWrapper

        /**
         * Adapts another factory into the lambda form, so both constructors share one creation
         * path.
         */
        constructor(
            wrappedFactory: BaseViewHolder.ViewHolderFactory,
            @StyleRes styleRes: Int,
            @AttrRes themeAttr: Int = 0,
            @IdRes viewId: Int = View.generateViewId()
        ) : this(
            { parent, context -> wrappedFactory.createViewHolder(parent, context) },
            styleRes,
            themeAttr,
            viewId
        )

        override val layoutResId: Int
            get() = styleRes
        /**
         * By default each instance gets a fresh generated id, so two factories built without an
         * explicit id report different view types.
         */
        override val viewType: Int
            get() = viewId


        override fun createViewHolder(parent: ViewGroup, context: Context): BinderViewHolderWrapper {
            // The themed context is rebuilt only when the base context changes.
            if (!::contextWrapper.isInitialized || contextWrapper.baseContext !== context) {
                contextWrapper = if (styleResId != 0) {
                    ContextThemeWrapper(context, styleResId)
                } else {
                    val wrapped = TypedValue()
                    // The attribute must resolve to a nonzero resource; otherwise the error is
                    // logged and views inflate with the unthemed base context.
                    if (context.theme.resolveAttribute(themeAttrId, wrapped, true) && wrapped.resourceId != 0)
                        ContextThemeWrapper(context, wrapped.resourceId)
                    else {
                        Timber.e("Attribute couldn't be resolved, using self context")
                        ContextWrapper(context)
                    }
                }
                // Passed as the parent so the wrapped factory inflates with the themed context; it
                // never positions children.
                viewGroup = NoOpLayout(contextWrapper)
            }
            return wrap(
                wrappedFactory(viewGroup, contextWrapper)
            )
        }

        /**
         * Subclasses override this hook to return their own holder type around the created holder.
         */
        open fun wrap(wrapped: BaseViewHolder): ThemedViewHolder {
            return ThemedViewHolder(wrapped)
        }
    }


}
