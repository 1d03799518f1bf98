package markdown;

import androidx.compose.ui.text.x_2;

import m1.u_2;

public interface MarkdownTextStyles {
    /**
     * One getter per markdown element kind; color uses a separate type.
     */
    x_2 getBold();

    u_2 getColor();

    x_2 getCode();

    x_2 getHeading1();

    x_2 getHeading2();

    x_2 getHeading3();

    x_2 getHeading4();

    x_2 getHeading5();

    x_2 getHeading6();

    x_2 getItalic();

    x_2 getLink();

    x_2 getQuote();

    x_2 getStrikethrough();

    x_2 getTable();

    x_2 getText();
}
