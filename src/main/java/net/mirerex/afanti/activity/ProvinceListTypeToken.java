/*
 * A Gson type token for List<ProvinceModel>, tied to the query activity. Subclassing keeps the
 * generic type readable through getType.
 */
package net.mirerex.afanti.activity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import net.mirerex.afanti.domain.ProvinceModel;

/**
 * gson的类型
 *
 */
class ProvinceListTypeToken extends TypeToken<List<ProvinceModel>> {

	final PeccancyQueryActivity activity;

	ProvinceListTypeToken(PeccancyQueryActivity activity) {
		this.activity = activity;
	}

}
