/*
 * Makes a feature contract a UseCase without adding any members of its own.
 */
package app.contracts;

import app.core.rx.UseCase;

public interface FeatureContract extends UseCase {}
