/*
 * Image sizing state: a density, a height and a width read as longs, and a setter that takes one
 * long size.
 */
package markdown;

import androidx.compose.ui.unit.Density;

public interface MarkdownImageState {
    Density getDensity();

    long getHeight();

    long getWidth();

    void setSize(long size);
}
