/*
 * A Gson type token for List<ProvinceModel>. Subclassing keeps the generic list type available
 * through getType when the province data is parsed.
 */
package net.mirerex.afanti.activity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import net.mirerex.afanti.domain.ProvinceModel;

/**
 * gson中省份信息类型
 *
 */
class PeccancyProvinceTypeToken extends TypeToken<List<ProvinceModel>> {

	final PeccancyQueryCallback callback;

	PeccancyProvinceTypeToken(PeccancyQueryCallback callback) {
		this.callback = callback;
	}

}
