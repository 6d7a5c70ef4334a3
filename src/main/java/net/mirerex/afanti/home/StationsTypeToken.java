/*
 * Captures the generic type Response of GasStationBeanWrapper so that Gson can parse the station
 * reply despite type erasure.
 */
package net.mirerex.afanti.home;

import com.google.gson.reflect.TypeToken;

import net.mirerex.afanti.domain.GasStationBeanWrapper;
import net.mirerex.afanti.domain.response.Response;

class StationsTypeToken extends TypeToken<Response<GasStationBeanWrapper>> {
    final StationsResponseHandler handler;

    StationsTypeToken(StationsResponseHandler handler) {
        this.handler = handler;
    }
}
