package app.auth.inject;

import com.soldania.feature.auth.R;

/**
 * The attributes CodeEditText reads from its layout: the styleable array and the index of each
 * attribute in it.
 */
public abstract class CodeEditTextStyleable {
   public static final int[] CodeEditText = R.styleable.CodeEditText;
   public static final int accentColor = R.styleable.CodeEditText_codeAccentColor;
   public static final int dotSize = R.styleable.CodeEditText_codeDotSize;
   public static final int cellSpacing = R.styleable.CodeEditText_codeCellSpacing;
   public static final int underlineHeight = R.styleable.CodeEditText_codeUnderlineHeight;
   public static final int maxCellSize = R.styleable.CodeEditText_codeMaxCellSize;
   public static final int showUnderlines = R.styleable.CodeEditText_codeShowUnderlines;
   public static final int dotColor = R.styleable.CodeEditText_codeDotColor;
}
