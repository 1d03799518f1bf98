/*
 * Pairs service classes with binders and a divider factory, each configured only by the resource
 * ids passed to its constructor. Every function except the custom one constructs a new binder on
 * each call. The custom one pairs CustomService with whatever DefaultBinder the caller supplies,
 * so that binder's configuration and lifetime stay with the caller.
 */
package app.di.modules

import app.binder.DefaultBinder
import app.binder.InsetBinder
import app.binder.MarginBinder
import app.binder.MinHeightBinder
import app.binder.OffsetBinder
import app.binder.SpacingBinder
import ui.sections.DividerDelegateFactory
import res.R
import services.AuthService
import services.CacheService
import services.CustomService
import services.MetricsService
import services.SchedulerService
import services.StorageService
import services.SyncService
import kotlin.reflect.KClass

object ServiceModule {
    /**
     * The only binder here that is given both a style id and an integer resource as its start id;
     * the others each take a single dimension or style id.
     */
    fun bindAuthService(): Pair<KClass<AuthService>, MinHeightBinder> =
        AuthService::class to
            MinHeightBinder(
                defaultStyleId = R.style.HorizontalDividerLine,
                defaultStartId = R.integer.page_horizontal_padding,
            )

    fun bindSyncService(): Pair<KClass<SyncService>, OffsetBinder> =
        SyncService::class to
            OffsetBinder(
                endId = R.dimen.offset_size,
            )

    /**
     * The caller's instance goes into the pair by reference; Kotlin's to does not copy it.
     */
    fun bindCustomService(
        binder: DefaultBinder,
    ): Pair<KClass<CustomService>, DefaultBinder> =
        CustomService::class to binder

    fun bindMetricsService(): Pair<KClass<MetricsService>, InsetBinder> =
        MetricsService::class to
            InsetBinder(
                endId = R.dimen.inset_size,
            )

    fun bindStorageService(): Pair<KClass<StorageService>, DividerDelegateFactory> =
        StorageService::class to
            DividerDelegateFactory(
                defaultStyleId = R.style.DividerLine,
            )

    fun bindCacheService(): Pair<KClass<CacheService>, MarginBinder> =
        CacheService::class to
            MarginBinder(
                endId = R.dimen.margin_size,
            )

    fun bindSchedulerService(): Pair<KClass<SchedulerService>, SpacingBinder> =
        SchedulerService::class to
            SpacingBinder(
                endId = R.dimen.spacing_size,
            )
}
