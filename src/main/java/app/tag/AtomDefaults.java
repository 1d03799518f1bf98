/*
 * Supplies the default visual configurations for the UI kit's atoms: text roles, markdown, chips
 * and tags, icons, chat bubbles, calls to action, pager dots, rating stars and segmented controls.
 * Every getter is called during composition through the single INSTANCE and takes the current
 * Composer and changed flags. Each call builds a fresh config from theme and token values, so
 * results follow the active theme instead of being cached. Most theme reads go through
 * ThemeAccessor, but the chip and tag take their surface colour from ColorTheme, and the primary
 * CTA takes its button style from ColorTheme. Each body sits between a paired trace start and end
 * that run only while Compose tracing is active.
 */
package app.tag;

import markdown.MarkdownStyles;

import app.ui.atoms.ChatBubbleAtomConfig;
import app.ui.atoms.ChipAtomConfig;
import app.ui.atoms.IconAtomConfig;
import app.ui.atoms.MarkdownAtomConfig;
import app.ui.atoms.PagerIndicatorAtomConfig;
import app.ui.atoms.RatingStarAtomConfig;
import app.ui.atoms.SegmentedControlAtomConfig;
import app.ui.atoms.TextAtomConfig;
import app.ui.atoms.TextFonts;
import app.ui.atoms.ThemeAccessor;

import tokens.ColorPalette;
import tokens.SpacingTokens;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.SpanStyle;
import androidx.compose.ui.text.TextStyle;

import theme.ColorSpec;
import theme.ColorTheme;

import link.LinkStyles;

import font.FontFamilySpec;
import font.FontStyleValue;

import style.TextAlignValue;
import style.TextDecorationValue;

import ui.shape.ColorValues;

import unit.Dimens;

public final class AtomDefaults {
    public static final int $stable = 0;
    /**
     * This is the sole instance, created once in the static initializer, and the private
     * constructor keeps it the only one.
     */
    public static final AtomDefaults INSTANCE;

    static {
        AtomDefaults atomDefaults = new AtomDefaults();
        INSTANCE = atomDefaults;
    }

    private AtomDefaults() {
    }

    /**
     * Title text is the typography's title style copied with the theme's main base colour. The
     * composer is passed to each theme read with 6 as its flags, and i is used only for tracing.
     */
    public final TextAtomConfig getTitleAtomConfig(Composer composer, int i) {
        // The tracing calls are guarded so they do nothing when no trace is recording, and each
        // start must stay matched by the end before the return.
        if(ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-601873809, i, -1, "com.soldania.uikit.compose.component.atom.AtomDefaults.<get-titleAtomConfig> (AtomDefaults.kt:46)");
        }
        ThemeAccessor themeAccessor = ThemeAccessor.INSTANCE;
        TextAtomConfig textAtomConfig = new TextAtomConfig(TextStyle.copy$default(TextFonts.getTitle(themeAccessor.getTypography(composer, 6)), themeAccessor.getColors(composer, 6).getMain().getBase(), 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777214, null), 0, null, 6, null);
        if(ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return textAtomConfig;
    }

    /**
     * A description under a title uses the small style in the subtle text colour, which is the
     * same pairing the sublabel getter builds.
     */
    public final TextAtomConfig getTitleDescriptionAtomConfig(Composer composer, int i) {
        if(ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1908942883, i, -1, "com.soldania.uikit.compose.component.atom.AtomDefaults.<get-titleDescriptionAtomConfig> (AtomDefaults.kt:53)");
        }
        ThemeAccessor themeAccessor = ThemeAccessor.INSTANCE;
        TextAtomConfig textAtomConfig = new TextAtomConfig(TextStyle.copy$default(themeAccessor.getTypography(composer, 6).getSmall(), themeAccessor.getColors(composer, 6).getSubtleText(), 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777214, null), 0, null, 6, null);
        if(ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return textAtomConfig;
    }

    /**
     * Label text is the small style in the main base colour, whereas the title starts from the
     * title style.
     */
    public final TextAtomConfig getLabelAtomConfig(Composer composer, int i) {
        if(ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-996388113, i, -1, "com.soldania.uikit.compose.component.atom.AtomDefaults.<get-labelAtomConfig> (AtomDefaults.kt:60)");
        }
        ThemeAccessor themeAccessor = ThemeAccessor.INSTANCE;
        TextAtomConfig textAtomConfig = new TextAtomConfig(TextStyle.copy$default(themeAccessor.getTypography(composer, 6).getSmall(), themeAccessor.getColors(composer, 6).getMain().getBase(), 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777214, null), 0, null, 6, null);
        if(ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return textAtomConfig;
    }

    /**
     * The sublabel is built from the same inputs as the title description, small style plus subtle
     * text colour, so a change to one is not reflected in the other.
     */
    public final TextAtomConfig getSublabelAtomConfig(Composer composer, int i) {
        if(ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1015666627, i, -1, "com.soldania.uikit.compose.component.atom.AtomDefaults.<get-sublabelAtomConfig> (AtomDefaults.kt:65)");
        }
        ThemeAccessor themeAccessor = ThemeAccessor.INSTANCE;
        TextAtomConfig textAtomConfig = new TextAtomConfig(TextStyle.copy$default(themeAccessor.getTypography(composer, 6).getSmall(), themeAccessor.getColors(composer, 6).getSubtleText(), 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777214, null), 0, null, 6, null);
        if(ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return textAtomConfig;
    }

    /**
     * Status text uses the label typography with no colour override, and passes 1 as the second
     * argument where the plain text getters pass 0.
     */
    public final TextAtomConfig getStatusAtomConfig(Composer composer, int i) {
        if(ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1079801017, i, -1, "com.soldania.uikit.compose.component.atom.AtomDefaults.<get-statusAtomConfig> (AtomDefaults.kt:72)");
        }
        TextAtomConfig textAtomConfig = new TextAtomConfig(TextFonts.getLabel(ThemeAccessor.INSTANCE.getTypography(composer, 6)), 1, null, 4, null);
        if(ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return textAtomConfig;
    }

    /**
     * A caption is the small style coloured with the base shade of the muted colour group.
     */
    public final TextAtomConfig getCaptionAtomConfig(Composer composer, int i) {
        if(ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(612839215, i, -1, "com.soldania.uikit.compose.component.atom.AtomDefaults.<get-captionAtomConfig> (AtomDefaults.kt:77)");
        }
        ThemeAccessor themeAccessor = ThemeAccessor.INSTANCE;
        TextAtomConfig textAtomConfig = new TextAtomConfig(TextStyle.copy$default(themeAccessor.getTypography(composer, 6).getSmall(), themeAccessor.getColors(composer, 6).getMuted().getBase(), 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777214, null), 0, null, 6, null);
        if(ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return textAtomConfig;
    }

    /**
     * The markdown styles use plain body text for most slots, plus a copy of body in the monospace
     * family, body merged with an italic span style, and the label style underlined. The
     * underlined label is built twice, once as a TextStyle and once converted to a SpanStyle for
     * LinkStyles. The typography is looked up again for every argument, each time from the same
     * composer, and the composer is also handed to MarkdownStyles.create.
     */
    public final MarkdownAtomConfig getMarkdownAtomConfig(Composer composer, int i) {
        MarkdownAtomConfig markdownAtomConfig;
        if(ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1614679217, i, -1, "com.soldania.uikit.compose.component.atom.AtomDefaults.<get-markdownAtomConfig> (AtomDefaults.kt:84)");
        }
        ThemeAccessor themeAccessor = ThemeAccessor.INSTANCE;
        markdownAtomConfig = new MarkdownAtomConfig(MarkdownStyles.create(null, null, null, null, null, null, TextFonts.getBody(themeAccessor.getTypography(composer, 6)), TextStyle.copy$default(TextFonts.getBody(themeAccessor.getTypography(composer, 6)), 0L, 0L, null, null, null, FontFamilySpec.Companion.getMonospace(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777183, null), null, TextFonts.getBody(themeAccessor.getTypography(composer, 6)).merge(new SpanStyle(0L, 0L, null, FontStyleValue.box(FontStyleValue.Companion.getItalic()), null, null, null, 0L, null, null, null, 0L, null, null, null, null, 65527, null)), TextFonts.getBody(themeAccessor.getTypography(composer, 6)), TextFonts.getBody(themeAccessor.getTypography(composer, 6)), TextFonts.getBody(themeAccessor.getTypography(composer, 6)), TextFonts.getBody(themeAccessor.getTypography(composer, 6)), TextStyle.copy$default(TextFonts.getLabel(themeAccessor.getTypography(composer, 6)), 0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, TextDecorationValue.Companion.getUnderline(), null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16773119, null), new LinkStyles(TextStyle.copy$default(TextFonts.getLabel(themeAccessor.getTypography(composer, 6)), 0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, TextDecorationValue.Companion.getUnderline(), null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16773119, null).toSpanStyle(), null, null, null, 14, null), null, composer, 0, 0, 65855), false, 2, null);
        if(ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return markdownAtomConfig;
    }

    /**
     * A chip uses the label typography centred, the surface colour from ColorTheme, a 16dp rounded
     * shape, a 20dp dimension, and padding built from 12dp and 10dp.
     */
    public final ChipAtomConfig getChipAtomConfig(Composer composer, int i) {
        if(ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(497157234, i, -1, "com.soldania.uikit.compose.component.atom.AtomDefaults.<get-chipAtomConfig> (AtomDefaults.kt:108)");
        }
        ChipAtomConfig chipAtomConfig = new ChipAtomConfig(TextFonts.getLabel(ThemeAccessor.INSTANCE.getTypography(composer, 6)), TextAlignValue.box(TextAlignValue.Companion.getCenter()), ColorTheme.INSTANCE.getColors(composer, ColorTheme.stable).getSurface(), ColorValues.rounded(Dimens.dp(16)), Dimens.dp(20), null, PaddingKt.PaddingValues(Dimens.dp(12), Dimens.dp(10)), 32, null);
        if(ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return chipAtomConfig;
    }

    /**
     * A tag is like a chip but with body typography and no alignment value, a 2dp rounded shape,
     * an 18dp dimension, and padding built from 8dp with the other padding value left at its
     * default.
     */
    public final ChipAtomConfig getTagAtomConfig(Composer composer, int i) {
        if(ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1113138928, i, -1, "com.soldania.uikit.compose.component.atom.AtomDefaults.<get-tagAtomConfig> (AtomDefaults.kt:120)");
        }
        ChipAtomConfig chipAtomConfig = new ChipAtomConfig(TextFonts.getBody(ThemeAccessor.INSTANCE.getTypography(composer, 6)), null, ColorTheme.INSTANCE.getColors(composer, ColorTheme.stable).getSurface(), ColorValues.rounded(Dimens.dp(2)), Dimens.dp(18), null, PaddingKt.PaddingValues$default(Dimens.dp(8), 0.0F, 2, null), 34, null);
        if(ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return chipAtomConfig;
    }

    /**
     * The picto icon supplies only the picto size token, and the composer is used for nothing but
     * tracing.
     */
    public final IconAtomConfig getPictoAtomConfig(Composer composer, int i) {
        if(ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-693585149, i, -1, "com.soldania.uikit.compose.component.atom.AtomDefaults.<get-pictoAtomConfig> (AtomDefaults.kt:143)");
        }
        IconAtomConfig iconAtomConfig = new IconAtomConfig(SpacingTokens.getPictoSize(), 0L, false, null, 0L, null, 62, null);
        if(ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return iconAtomConfig;
    }

    /**
     * The action icon is built the same way as the picto but with the action size token.
     */
    public final IconAtomConfig getActionAtomConfig(Composer composer, int i) {
        if(ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1537878517, i, -1, "com.soldania.uikit.compose.component.atom.AtomDefaults.<get-actionAtomConfig> (AtomDefaults.kt:148)");
        }
        IconAtomConfig iconAtomConfig = new IconAtomConfig(SpacingTokens.getActionSize(), 0L, false, null, 0L, null, 62, null);
        if(ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return iconAtomConfig;
    }

    /**
     * A chat bubble has a strong-body text config with second argument 1 above a body text config
     * with 0. It also takes the neutral palette colour and a 16dp rounded shape, the same radius
     * as chips.
     */
    public final ChatBubbleAtomConfig getChatBubbleAtomConfig(Composer composer, int i) {
        if(ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(720204986, i, -1, "com.soldania.uikit.compose.component.atom.AtomDefaults.<get-chatBubbleAtomConfig> (AtomDefaults.kt:154)");
        }
        ThemeAccessor themeAccessor = ThemeAccessor.INSTANCE;
        ChatBubbleAtomConfig chatBubbleAtomConfig = new ChatBubbleAtomConfig(new TextAtomConfig(TextFonts.getBodyStrong(themeAccessor.getTypography(composer, 6)), 1, null, 4, null), new TextAtomConfig(TextFonts.getBody(themeAccessor.getTypography(composer, 6)), 0, null, 6, null), ColorPalette.getNeutral(), ColorValues.rounded(Dimens.dp(16)), null);
        if(ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return chatBubbleAtomConfig;
    }

    /**
     * The primary CTA takes the button style from ColorTheme's typography and passes 1 as the
     * second argument.
     */
    public final TextAtomConfig getCtaAtomConfig(Composer composer, int i) {
        if(ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-552167057, i, -1, "com.soldania.uikit.compose.component.atom.AtomDefaults.<get-ctaAtomConfig> (AtomDefaults.kt:132)");
        }
        TextAtomConfig textAtomConfig = new TextAtomConfig(ColorTheme.INSTANCE.getTypography(composer, ColorTheme.stable).getButton(), 1, null, 4, null);
        if(ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return textAtomConfig;
    }

    /**
     * The secondary CTA reuses the title typography from ThemeAccessor rather than a button style.
     */
    public final TextAtomConfig getSecondaryCtaAtomConfig(Composer composer, int i) {
        if(ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(902666035, i, -1, "com.soldania.uikit.compose.component.atom.AtomDefaults.<get-secondaryCtaAtomConfig> (AtomDefaults.kt:137)");
        }
        TextAtomConfig textAtomConfig = new TextAtomConfig(TextFonts.getTitle(ThemeAccessor.INSTANCE.getTypography(composer, 6)), 1, null, 4, null);
        if(ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return textAtomConfig;
    }

    /**
     * Pager dots use the dot size and the main deep shade as the first colour. The second colour
     * is the soft shade of a copy of the main colour spec with the neutral palette colour put into
     * one of its slots, and the dots are drawn as circles.
     */
    public final PagerIndicatorAtomConfig getDotPagerIndicatorAtomConfig(Composer composer, int i) {
        if(ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1442884080, i, -1, "com.soldania.uikit.compose.component.atom.AtomDefaults.<get-dotPagerIndicatorAtomConfig> (AtomDefaults.kt:167)");
        }
        ThemeAccessor themeAccessor = ThemeAccessor.INSTANCE;
        PagerIndicatorAtomConfig pagerIndicatorAtomConfig = new PagerIndicatorAtomConfig(SpacingTokens.getDotSize(), themeAccessor.getColors(composer, 6).getMain().getDeep(), ColorSpec.copy(themeAccessor.getColors(composer, 6).getMain(), 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, ColorPalette.getNeutral(), 0L, 0L, 0L, false, 7935, null).getSoft(), ColorValues.circle(), null);
        if(ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return pagerIndicatorAtomConfig;
    }

    /**
     * A rating star takes main base as its first colour, inactive base as its second, and a 1dp
     * value.
     */
    public final RatingStarAtomConfig getRatingStarAtomConfig(Composer composer, int i) {
        if(ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1097278609, i, -1, "com.soldania.uikit.compose.component.atom.AtomDefaults.<get-ratingStarAtomConfig> (AtomDefaults.kt:177)");
        }
        ThemeAccessor themeAccessor = ThemeAccessor.INSTANCE;
        RatingStarAtomConfig ratingStarAtomConfig = new RatingStarAtomConfig(themeAccessor.getColors(composer, 6).getMain().getBase(), themeAccessor.getColors(composer, 6).getInactive().getBase(), Dimens.dp(1), null);
        if(ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return ratingStarAtomConfig;
    }

    /**
     * A segmented control takes four main-colour shades in the order pale, deep, soft, light, then
     * the segment size token, a circle shape, and a label text config with second argument 1.
     */
    public final SegmentedControlAtomConfig getSegmentedControlAtomConfig(Composer composer, int i) {
        if(ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(848505683, i, -1, "com.soldania.uikit.compose.component.atom.AtomDefaults.<get-segmentedControlAtomConfig> (AtomDefaults.kt:186)");
        }
        ThemeAccessor themeAccessor = ThemeAccessor.INSTANCE;
        SegmentedControlAtomConfig segmentedControlAtomConfig = new SegmentedControlAtomConfig(themeAccessor.getColors(composer, 6).getMain().getPale(), themeAccessor.getColors(composer, 6).getMain().getDeep(), themeAccessor.getColors(composer, 6).getMain().getSoft(), themeAccessor.getColors(composer, 6).getMain().getLight(), SpacingTokens.getSegmentSize(), ColorValues.circle(), new TextAtomConfig(TextFonts.getLabel(themeAccessor.getTypography(composer, 6)), 1, null, 4, null), null);
        if(ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return segmentedControlAtomConfig;
    }
}
