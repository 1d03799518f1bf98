package app.compose.text;

import N0.f_2;

import a1.q;

import androidx.compose.runtime.M0_2;
import androidx.compose.ui.d_2;

import m1.t_2;

/**
 * Subclasses supply the modifier and the measure, place and draw steps.
 */
public abstract class ComposeNodeBase implements M0_2 {

  public abstract d_2 getModifier();

  public abstract void measure(q constraints);

  public abstract void place(t_2 placeable);

  public abstract void draw(f_2 scope);

}
