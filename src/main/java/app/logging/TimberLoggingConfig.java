/*
 * Boot step that plants one Timber tree: a DebugTree when the release flag is false, otherwise a
 * CrashlyticsLogTree. The constructor fixes the crash-reporting, analytics and remote flags to
 * true. Only debugLoggingEnabled depends on boot.
 */
package app.logging;

import app.boot.Bootable;

import kotlin.collections.SetsKt;

import java.util.Set;

import timber.log.Timber;

public final class TimberLoggingConfig extends Bootable {
   private final boolean releaseLoggingFlag;
   private final boolean crashReportingEnabled;
   private final boolean analyticsEnabled;
   /**
    * Stays false until boot runs with the release flag off.
    */
   private boolean debugLoggingEnabled;
   private final boolean remoteLoggingEnabled;


   public TimberLoggingConfig(boolean releaseLoggingFlag) {
      this.releaseLoggingFlag = releaseLoggingFlag;
      this.crashReportingEnabled = true;
      this.analyticsEnabled = true;
      this.remoteLoggingEnabled = true;
   }


   @Override
   public void boot() {
      Timber.Tree tree;
      if(!this.releaseLoggingFlag) {
         tree = new Timber.DebugTree();
         this.debugLoggingEnabled = true;
      } else {
         tree = new CrashlyticsLogTree();
      }

      // Timber keeps every planted tree, so calling boot twice logs each message twice.
      Timber.Forest.plant(tree);
   }


   public Set getLogTags() {
      return SetsKt.setOf("firebase");
   }


   @Override
   public String getName() {
      return "timber";
   }


   public boolean isCrashReportingEnabled() {
      return this.crashReportingEnabled;
   }


   public boolean isAnalyticsEnabled() {
      return this.analyticsEnabled;
   }


   public boolean isDebugLoggingEnabled() {
      return this.debugLoggingEnabled;
   }


   public boolean isRemoteLoggingEnabled() {
      return this.remoteLoggingEnabled;
   }
}
