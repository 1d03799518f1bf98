package markdown;

import z1.d_2;

public interface MarkdownImageState {
    /**
     * Width and height are read separately; size is set through one long.
     */
    d_2 getDensity();

    long getHeight();

    long getWidth();

    void setSize(long size);
}
