/*
 * Creates the club sync data source for RemoteApi's lazy delegate from the shared client's
 * scorecard service; the delegate runs it once, when first read.
 */
package com.welratix.golf.data.common.remote;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import club.dalvetec.json.ClubSyncRemoteDataSource;

final class GameRemoteFactory extends Lambda<ClubSyncRemoteDataSource> implements Function0<ClubSyncRemoteDataSource> {

  public static final GameRemoteFactory INSTANCE = new GameRemoteFactory();

  GameRemoteFactory() {
    super(0);
  }

  @Override
  public final ClubSyncRemoteDataSource invoke() {
    return new ClubSyncRemoteDataSource(RemoteApi.getApiClient().getScorecardService());
  }
}
