/*
 * TypeToken subclass that captures Response<GasStationBeanWrapper> for Gson, constructed with the
 * callback that creates it as its owner.
 */
package net.mirerex.afanti.activity;

import com.google.gson.reflect.TypeToken;

import net.mirerex.afanti.domain.GasStationBeanWrapper;
import net.mirerex.afanti.domain.response.Response;

class StationListTypeToken extends TypeToken<Response<GasStationBeanWrapper>> {

    /**
     * Owner.
     */
    private final StationListResponseCallback owner;

    /**
     * Constructor.
     *
     * @param owner The owner
     */
    StationListTypeToken(final StationListResponseCallback owner) {
        super();
        this.owner = owner;
    }
}
