/*
 * Holds one composable lambda, created once in a static field and returned by getRowLayoutLambda;
 * its body draws nothing. When the composer says the group should run, RowLayoutContent only emits
 * trace start and end events while tracing is active; otherwise it skips to the group end.
 */
package ui.cell.row;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableSingletons
{
	public static final ComposableSingletons INSTANCE = new ComposableSingletons();
	/**
	 * The same key is passed to traceEventStart below, linking the trace events to this lambda.
	 */
	private static Function2 rowLayoutLambda = ComposableLambdaKt.composableLambdaInstance(669588249, false, (Function2) (composer, changed) ->
	{
		RowLayoutContent ((Composer) composer, (Integer) changed);

		return Unit.INSTANCE;
	});

	// Empty slot content; only emits composition trace events.
	private static Unit RowLayoutContent (Composer $composer, int $changed)
	{
		if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1))
		{
			if (ComposerKt.isTraceInProgress())
			{
				ComposerKt.traceEventStart(669588249, $changed, -1,
						"com.soldania.uikit.compose.cell.row.ComposableSingletons$RowLayoutKt.lambda$669588249.<anonymous> (RowLayout.kt:36)");
			}

			if (ComposerKt.isTraceInProgress())
			{
				ComposerKt.traceEventEnd();
			}
		}
		else
		{
			$composer.skipToGroupEnd();
		}

		return Unit.INSTANCE;
	}

	public final Function2 getRowLayoutLambda ()
	{
		return rowLayoutLambda;
	}
}
