package net.mirerex.afanti.domain;

/**
 * 品牌列表里的一个品牌
 */
public class BrandInfo {
}
