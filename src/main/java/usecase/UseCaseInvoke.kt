package usecase

import app.core.rx.UseCase

/** Runs a use case that takes no parameter. */
operator fun <R> UseCase<Unit, R>.invoke(): R = invoke(Unit)
