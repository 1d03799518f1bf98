package com.soldania.feature.auth.android.widget

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem

/**
 * A [ActionMode.Callback] implementation that ensures the calling View can never enter any
 * [ActionMode].
 */
class CodeEditTextActionCallback : ActionMode.Callback {
  /**
   * Returning false cancels the action mode, so the other callbacks are never reached.
   */
  override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean = false
  override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean = false
  override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean = false
  override fun onDestroyActionMode(mode: ActionMode) {}
}
