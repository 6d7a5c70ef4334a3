/*
 * Pairs two lists of BrandGoodsInfo handed to the constructor. Both lists are stored by reference,
 * so later changes to the caller's lists show through the public fields.
 */
package net.mirerex.afanti.domain;

import java.util.List;

import net.mirerex.afanti.domain.BrandGoodsModel.BrandGoodsInfo;

public class MachineListBean {
	public List<BrandGoodsInfo> mRecommentGoodsInfoList;
	public List<BrandGoodsInfo> mMoreRecommentGoodsInfoList;

	public MachineListBean(List<BrandGoodsInfo> recommentGoodsInfoList,
			List<BrandGoodsInfo> moreRecommentGoodsInfoList) {
		this.mRecommentGoodsInfoList = recommentGoodsInfoList;
		this.mMoreRecommentGoodsInfoList = moreRecommentGoodsInfoList;
	}
}
