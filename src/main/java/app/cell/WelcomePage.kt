/*
 * Shows a welcome cell as a Lottie animation with a call-to-action button drawn over it.
 * welcomePage only unpacks the cell and passes the cell itself back when the button is clicked.
 * welcomeContent holds the playback state: it plays the whole animation once, then loops the span
 * between two markers. The button sits at the bottom of the enclosing Box and slides and fades in
 * on its first composition. With an empty path nothing is loaded and only the button is drawn.
 */
package app.cell

import android.graphics.Typeface
import android.net.Uri
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFontFamilyResolver
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import app.tag.CtaAtom
import app.ui.atoms.ThemeAccessor
import app.ui.compose.IziButtonDefaults
import app.ui.row.WelcomeCell
import app.uikit.R
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieClipSpec
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition

/**
 * Welcome cell: a Lottie animation loaded from the cell's resource path with a CTA button on top.
 */
@Composable
fun welcomePage(
    cell: WelcomeCell,
    modifier: Modifier = Modifier,
    onCellAction: (WelcomeCell) -> Unit = {},
) {
    // The click lambda wraps onCellAction so the caller gets the whole cell back, not just a
    // click.
    welcomeContent(
        resPath = cell.resPath,
        ctaText = cell.ctaText,
        modifier = modifier,
        onCtaClick = { onCellAction(cell) },
    )
}

/**
 * Plays the animation at [resPath] once, then loops only its text markers.
 * Without a path only the CTA is shown.
 */
@Composable
fun welcomeContent(
    resPath: String,
    ctaText: String,
    modifier: Modifier = Modifier,
    onCtaClick: () -> Unit = {},
) {
    // A non-empty path is parsed as a Uri and loaded through the content-provider spec; an empty
    // path skips loading entirely.
    if (resPath.isNotEmpty()) {
        val composition by rememberLottieComposition(LottieCompositionSpec.ContentProvider(Uri.parse(resPath)))
        var isFirstPlay by remember { mutableStateOf(true) }
        // These start as one full play with no clip, and only the effect below changes them.
        var iterations by remember { mutableIntStateOf(1) }
        var clipSpec by remember { mutableStateOf<LottieClipSpec?>(null) }
        // progress runs from 0 to 1 over the current clip, so reaching 1f while isFirstPlay is
        // still true marks the end of the first full play.
        val progress by animateLottieCompositionAsState(
            composition,
            clipSpec = clipSpec,
            iterations = iterations,
        )
        val fontFamily = FontFamily(Font(R.font.roboto_black, FontWeight.Black))
        val fontFamilyResolver = LocalFontFamilyResolver.current
        // remember keeps the first resolved state, so the resolver is not queried again on
        // recomposition; its value is cast to Typeface for fontMap.
        val typefaceState by remember { mutableStateOf(fontFamilyResolver.resolve(fontFamily)) }

        Box {
            // fontMap binds the font name Roboto-Black to the Roboto Black typeface resolved
            // above.
            LottieAnimation(
                composition = composition,
                progress = { progress },
                modifier = modifier,
                enableMergePaths = true,
                maintainOriginalImageBounds = true,
                fontMap = mapOf("Roboto-Black" to typefaceState.value as Typeface),
            )
            // After the first full play, switch to looping the text animation forever.
            if (isFirstPlay && progress == 1f) {
                // Keyed on Unit, this effect runs once. Clearing isFirstPlay drops it from
                // composition, and the new clip and iteration count restart playback on the marker
                // range. Int.MAX_VALUE iterations acts as endless looping.
                LaunchedEffect(Unit) {
                    isFirstPlay = false
                    clipSpec = LottieClipSpec.Markers("textAnimationStart", "textAnimationEnd")
                    iterations = Int.MAX_VALUE
                }
            }
            // The button is composed after the animation in the same Box, so it is drawn on top of
            // it.
            WelcomePageCta(ctaText, onClick = onCtaClick)
        }
    } else {
        // fillMaxSize gives the button's bottom alignment a full-size area, since there is no
        // animation here to size the Box.
        Box(modifier = modifier.fillMaxSize()) {
            WelcomePageCta(ctaText, onClick = onCtaClick)
        }
    }
}

/**
 * The BoxScope receiver is what allows the button to align to BottomCenter of the caller's Box.
 */
@Composable
private fun BoxScope.WelcomePageCta(
    ctaText: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    // Starts hidden and targets visible, so the button animates in on first composition.
    val visibleState = remember {
        MutableTransitionState(false).apply { targetState = true }
    }
    // On entry the button starts half its own height below its final place, through the lambda's
    // it / 2. Both motion and fade use springs with stiffness 200f.
    AnimatedVisibility(
        visibleState = visibleState,
        modifier = modifier
            .align(Alignment.BottomCenter)
            .padding(bottom = 40.dp),
        enter = slideInVertically(
            spring(stiffness = 200f, visibilityThreshold = IntOffset.VisibilityThreshold),
        ) { it / 2 } + fadeIn(spring(stiffness = 200f)),
        exit = slideOutVertically(
            spring(stiffness = 200f, visibilityThreshold = IntOffset.VisibilityThreshold),
        ) { it / 2 } + fadeOut(spring(stiffness = 200f)),
    ) {
        // The button fills the available width, and the theme's primary and surface colours are
        // passed to buttonColors in that order.
        CtaAtom(
            text = ctaText,
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(horizontal = 24.dp, vertical = 12.dp),
            colors = IziButtonDefaults.buttonColors(
                ThemeAccessor.colors.material.primary,
                ThemeAccessor.colors.material.surface,
            ),
            onClick = onClick,
        )
    }
}
