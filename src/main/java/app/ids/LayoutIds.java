package app.ids;

import com.soldania.R;

/** Layouts of the document screens that name them here. */
public abstract class LayoutIds {
  public static int inputDisability = R.layout.fragment_input_disability;

  public static int documentParsingShowcase = R.layout.fragment_document_parsing_showcase;
}
