/*
 * Pairs a description text with the LabelLinks attached to it.
 */
package app.ui.model;

import com.soldania.uikit.model.LabelLinks;

public interface LinkedItem {

    CharSequence getDescription();

    LabelLinks getLinks();
}
