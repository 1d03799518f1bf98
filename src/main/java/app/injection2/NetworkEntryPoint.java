package app.injection2;

import app.network.ApiServiceProvider;
import app.network.NetworkManager;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

/**
 * The network layer as the app component hands it out (EntryPoints.get(application, ...)).
 */
@EntryPoint
@InstallIn(SingletonComponent.class)
public interface NetworkEntryPoint {

  ApiServiceProvider apiServiceProvider();

  NetworkManager networkManager();
}
