package ui.cell.row;

import Wr.H_2;

import ks.p_2;

public final class ComposableSingletons
{
	public static final ComposableSingletons INSTANCE = new ComposableSingletons();
	/**
	 * This is built once at class load. Its key 669588249 is repeated in the trace call below, so
	 * change both together.
	 */
	private static p_2 rowLayoutLambda = y0.d_2.c(669588249, false, (p_2) (composer, changed) ->
	{
		RowLayoutContent ((androidx.compose.runtime.k_2) composer, (Integer) changed);

		return H_2.a;
	});

	// Empty slot content; only emits composition trace events.
	private static H_2 RowLayoutContent (androidx.compose.runtime.k_2 $composer, int $changed)
	{
		// The first argument is false only when the low two bits of $changed equal 2. For example,
		// $changed = 6 gives false.
		if ($composer.m(($changed & 3) != 2, $changed & 1))
		{
			if (androidx.compose.runtime.n_2.H())
			{
				androidx.compose.runtime.n_2.P(669588249, $changed, -1,
						"com.soldania.uikit.compose.cell.row.ComposableSingletons$RowLayoutKt.lambda$669588249.<anonymous> (RowLayout.kt:36)");
			}

			if (androidx.compose.runtime.n_2.H())
			{
				androidx.compose.runtime.n_2.O();
			}
		}
		else
		{
			$composer.I();
		}

		return H_2.a;
	}

	public final p_2 getRowLayoutLambda ()
	{
		return rowLayoutLambda;
	}
}
