package com.soldania.feature.web;

import android.app.Activity;

import javax.inject.Named;

import dagger.Module;
import dagger.Provides;

/**
 * The page the web activity shows: the "url" its intent carries (blank when none, which closes
 * the activity).
 */
@Module
public abstract class WebModule {

  @Provides
  @Named("url")
  static String url(Activity activity) {
    String url = activity.getIntent().getStringExtra("url");
    return url != null ? url : "";
  }
}
