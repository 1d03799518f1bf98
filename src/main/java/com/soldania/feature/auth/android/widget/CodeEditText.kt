package com.soldania.feature.auth.android.widget

import app.auth.inject.CodeEditTextStyleable
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.Spanned
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * Code entry field drawn as [CELL_SIZE] cells. Each entered digit is drawn centered in its own
 * cell and every empty cell shows a dot. Setting [isError] to true draws the digits and the
 * underlines in the accent color.
 *
 * Behaviors of the field:
 * - At most [CELL_SIZE] digits can be entered while not in the error state
 * - The caret is always placed at the end of the text
 * - The keypad is a numeric one
 * - Text selection is disabled
 *
 * @see isError
 */
class CodeEditText @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {
  /**
   * One bounds rect per cell, recomputed by layoutCells whenever the view size changes.
   */
  private val cellRects = Array(CELL_SIZE) { RectF() }
  private val underlineRects = Array(CELL_SIZE) { RectF() }

  private var accentColor: Int = Color.RED
  private var cellSpacing = 0
  private var dotSize: Int = 0
  private var underlineHeight: Int = 0
  private var maxCellSize: Int = Int.MAX_VALUE
  private var showUnderlines: Boolean = true
  private var charWidth = 0f
  private val dotPaint: Paint
  private val underlinePaint: Paint

  private fun layoutCells() {
    // Spacing is subtracted once per gap, e.g. width 560, spacing 16, six cells: (560 - 80) / 6 =
    // 80 per cell.
    val cellWidth = ((measuredWidth - cellSpacing * (CELL_SIZE - 1)) / CELL_SIZE.toFloat())
    // Underlines are never wider than their cell, and never wider than maxCellSize.
    val underlineWidth = minOf(cellWidth, maxCellSize.toFloat())

    for ((i, rect) in cellRects.withIndex()) {
      rect.set(
        0F, 0F,
        cellWidth,
        measuredHeight.toFloat()
      )
      // Cell i starts at i * (cellWidth + spacing), so with 80 and 16 the last cell spans 480 to
      // 560, ending exactly at the measured width.
      rect.offsetTo(i * cellWidth + cellSpacing * i, 0f)

      underlineRects.getOrNull(i)?.apply {
        set(
          0F, 0F,
          underlineWidth,
          underlineHeight.toFloat()
        )
        // Center the underline below its cell and keep it flush with the bottom of the cell
        offsetTo(
          rect.centerX() - centerX(),
          rect.bottom - height()
        )
      }
    }
  }

  /**
   * Disables text selection: the action mode callback never starts an action mode and long
   * clicks are turned off.
   */
  private fun disableTextSelection() {
    customSelectionActionModeCallback = CodeEditTextActionCallback()
    isLongClickable = false
  }

  /**
   * Returns null past the end of the text, and onDraw draws a dot for that cell.
   */
  private fun getCharAt(index: Int): Char? {
    return text?.getOrNull(index)
  }

  /**
   * Places the caret at the end of the text.
   */
  private fun moveCursorToEnd() = setSelection(text!!.length)

  /**
   * Limits the length of the input to [CELL_SIZE] characters.
   */
  private fun installLengthFilter() {
    // Assigning filters replaces every filter set before, including any length limit given in XML.
    filters = arrayOf(LengthLimitFilter(CELL_SIZE))
  }

  /**
   * Option to display the error state for this View.
   */
  var isError: Boolean = false
    set(value) {
      field = value
      // postInvalidate also works when the flag is set off the UI thread.
      postInvalidate()
    }

  override fun isSuggestionsEnabled(): Boolean {
    return false
  }

  /**
   * Only the first CELL_SIZE characters are drawn, even when the error state has let the text grow
   * longer.
   */
  override fun onDraw(canvas: Canvas) {
    for ((i, rect) in cellRects.withIndex()) {
      val char = getCharAt(i)

      if (char == null) {
        canvas.drawCircle(
          rect.centerX(),
          rect.centerY(),
          dotSize / 2f,
          dotPaint
        )
      } else {
        // This changes the field's own text paint, so its color is set again for every drawn
        // character.
        paint.run {
          charWidth = measureText(char.toString())
          color = if (isError) accentColor else currentTextColor
        }
        canvas.drawText(
          char.toString(),
          // Pin the center x of the rect with the center of the text by centering the start (x)
          // value using the text width. The y value is set to the baseline so we don't have to
          // calculate for that
          rect.centerX() - (charWidth / 2f),
          baseline.toFloat(),
          paint
        )
      }
    }

    if (isError || showUnderlines) {
      underlinePaint.color = if (isError) accentColor else currentTextColor
      for (rect in underlineRects) {
        canvas.drawRect(rect, /* paint= */ underlinePaint)
      }
    }
  }

  override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
    super.onFocusChanged(focused, direction, previouslyFocusedRect)

    if (focused) {
      moveCursorToEnd()
    }
  }

  override fun onSelectionChanged(selStart: Int, selEnd: Int) {
    super.onSelectionChanged(selStart, selEnd)

    // The caret is put back at the end after any other selection. The call this triggers has
    // selEnd equal to the length, so it does not loop.
    if (selEnd != text!!.length) {
      moveCursorToEnd()
    }
  }

  override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    // Cell positions depend on the measured size, so they are rebuilt on every size change.
    layoutCells()
  }

  /**
   * We override [setCursorVisible] so that the cursor is always hidden, whatever is requested.
   */
  override fun setCursorVisible(visible: Boolean) {
    // Whatever is requested, the cursor stays hidden.
    super.setCursorVisible(false)
  }

  companion object {
    const val CELL_SIZE = 6
  }

  private inner class LengthLimitFilter constructor(max: Int) : InputFilter.LengthFilter(max) {
    override fun filter(
      source: CharSequence,
      start: Int,
      end: Int,
      dest: Spanned,
      dstart: Int,
      dend: Int
    ): CharSequence? {
      // While the error flag is set, the length limit is not applied and the source is kept
      return if (isError) {
        // While in error, typed text passes through uncut. The watcher in init reacts only when
        // the length reaches exactly CELL_SIZE + 1.
        source
      } else {
        // LengthFilter returns null to keep the input as is, or keeps only what fits.
        super.filter(source, start, end, dest, dstart, dend)
      }
    }
  }

  init {
    context.obtainStyledAttributes(attrs, CodeEditTextStyleable.CodeEditText, 0, 0).run {
      accentColor = getColor(CodeEditTextStyleable.accentColor, Color.RED)
      dotSize = getDimensionPixelSize(CodeEditTextStyleable.dotSize, 0)
      cellSpacing = getDimensionPixelOffset(CodeEditTextStyleable.cellSpacing, 0)
      underlineHeight = getDimensionPixelSize(CodeEditTextStyleable.underlineHeight, 0)
      maxCellSize = getDimensionPixelSize(CodeEditTextStyleable.maxCellSize, Int.MAX_VALUE)
      showUnderlines = getBoolean(CodeEditTextStyleable.showUnderlines, true)

      dotPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = getColor(CodeEditTextStyleable.dotColor, Color.GRAY)
      }

      underlinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
      }

      // The typed array must not be read after recycle, so every attribute is read above.
      recycle()
    }

    // The view draws its own cells, so the default background is removed
    background = null

    isCursorVisible = false
    inputType = InputType.TYPE_CLASS_NUMBER

    disableTextSelection()
    installLengthFilter()

    addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(editable: Editable?) {
        // Text that went one character over the cell count is cut back to the cell count
        if (editable != null && editable.length == CELL_SIZE + 1) {
          // setText runs this watcher again, and the length check decides whether it acts a second
          // time.
          setText(editable.toString().take(CELL_SIZE))
        }
      }

      override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

      override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}
    })
  }
}
