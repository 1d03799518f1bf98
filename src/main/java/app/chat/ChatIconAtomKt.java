/*
 * Draws a 32 dp chat icon picked by position from a fixed list of four drawable resources, written
 * as a Compose composable in lowered form with explicit Composer and change-flag arguments.
 * ChatIconAtom records in a dirty bitmask which arguments changed and skips its body when none
 * did. Otherwise it applies defaults, remembers the icon list, picks an entry and passes it to
 * IconAtom. restartChatIconAtom is registered so the runtime can run it again with the same
 * arguments.
 */
package app.chat;

import app.chat.actions.ChatActionsFactory;
import app.core.value.UnitObject;
import app.collections.CollectionsKt2;
import app.res.drawables.DrawableResources;
import app.tag.IconAtomKt;
import app.ui.mapping.ImageDataWrappers;
import app.unit.Dimens;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.Modifier;

import com.soldania.core.data.model.ImageData;

import java.util.List;

public abstract class ChatIconAtomKt {
   /**
    * n carries the caller's change flags; in n2, bit 1 means modifier was omitted and bit 2 means
    * listIndex was omitted.
    */
   public static final void ChatIconAtom(Modifier modifier, int listIndex, Composer composer, int n, int n2) {
      Composer restartComposer = composer.startRestartGroup(447130654);
      int modifierDefault = n2 & 1;
      int dirty;
      // Modifier flags use mask 6: 6 when defaulted, 4 when changed, 2 when unchanged. changed()
      // is asked only when the caller left these bits empty.
      if (modifierDefault != 0) {
         dirty = n | 6;
      } else if ((n & 6) == 0) {
         dirty = (restartComposer.changed(modifier) ? 4 : 2) | n;
      } else {
         dirty = n;
      }

      int indexDefault = n2 & 2;
      // The index uses mask 48: 48 when defaulted, 32 when changed, 16 when unchanged.
      if (indexDefault != 0) {
         dirty |= 48;
      } else if ((n & 48) == 0) {
         dirty |= restartComposer.changed(listIndex) ? 32 : 16;
      }

      // Mask 19 reads the force bit and both unchanged bits, so only a value such as 18 (both
      // unchanged, not forced) skips the body.
      if (restartComposer.shouldExecute((dirty & 19) != 18, dirty & 1)) {
         if (modifierDefault != 0) {
            modifier = Modifier.Companion;
         }

         if (indexDefault != 0) {
            listIndex = 0;
         }

         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(447130654, dirty, -1, "com.soldania.uikit.compose.component.atom.chat.ChatIconAtom (ChatIconAtom.kt:21)");
         }

         // The icon list is remembered again whenever the index changes.
         boolean indexChanged = (dirty & 112) == 32;
         Object iconsState = restartComposer.rememberedValue();
         // A defaulted index (48) or an unchanged one (16) never equals 32, so only an index that
         // really changed, or an empty slot, rebuilds the state.
         if (indexChanged || iconsState == Composer.Companion.getEmpty()) {
            iconsState = SnapshotStateKt.mutableStateOf$default(ChatActionsFactory.listOf(new Integer[]{DrawableResources.drawableLowerV, DrawableResources.drawableLowerW, DrawableResources.drawableLowerX, DrawableResources.drawableLowerY}), null, 2, null);
            restartComposer.updateRememberedValue(iconsState);
         }

         // Out-of-range indexes fall back to the first icon.
         Integer icon = (Integer) CollectionsKt2.getOrNull((List) ((MutableState) iconsState).getValue(), listIndex);
         // For example, index 2 gives drawableLowerX, while 4 or -1 gives null from getOrNull.
         int iconRes;
         if (icon != null) {
            iconRes = icon;
         } else {
            iconRes = DrawableResources.drawableLowerV;
         }

         Modifier sizedModifier = SizeKt.size(modifier, Dimens.dp(32));
         IconAtomKt.IconAtom(ImageDataWrappers.wrap(ImageData.Companion.fromDrawableRes(iconRes)), sizedModifier, 0L, iconRes, null, restartComposer, 0, 20);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         restartComposer.skipToGroupEnd();
      }

      ScopeUpdateScope updateScope = restartComposer.endRestartGroup();
      if (updateScope != null) {
         // The resolved values, defaults included, are copied into locals the restart lambda can
         // capture.
         Modifier scopeModifier = modifier;
         int scopeIndex = listIndex;
         updateScope.updateScope((scopeComposer, scopeChanged) -> restartChatIconAtom(scopeModifier, scopeIndex, n, n2, (Composer) scopeComposer, (Integer) scopeChanged));
      }
   }

   private static final UnitObject restartChatIconAtom(Modifier modifier, int listIndex, int n, int n2, Composer composer, int changed) {
      // Setting bit 0 of n forces the re-run to execute its body.
      ChatIconAtom(modifier, listIndex, composer, RecomposeScopeImplKt.updateChangedFlags(n | 1), n2);
      return UnitObject.INSTANCE;
   }
}
