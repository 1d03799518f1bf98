/*
 * Singleton configuration value, built by passing ExperienceViewHolder.companion to ValueType's
 * constructor.
 */
package experience.config;

import app.viewholder.ExperienceViewHolder;

import app.valuetypes.ValueType;

public final class DefaultConfig extends ValueType {

  public static final DefaultConfig INSTANCE = new DefaultConfig();

  private DefaultConfig() {
    super(ExperienceViewHolder.companion);
  }
}
