/*
 * Exposes a Gson TypeAdapterFactory for this package: create() returns a new
 * AutoValueGson_DirectionsAdapterFactory on each call, ready for
 * GsonBuilder.registerTypeAdapterFactory.
 */
package com.gartelor.directions;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import com.ryanharter.auto.value.gson.GsonTypeAdapterFactory;

@GsonTypeAdapterFactory
public abstract class DirectionsAdapterFactory implements TypeAdapterFactory {

  public static TypeAdapterFactory create() {
    return new AutoValueGson_DirectionsAdapterFactory();
  }

  @Override
  public abstract <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type);
}
