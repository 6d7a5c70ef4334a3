package net.mirerex.afanti.activity;

/**
 * 车牌号长度设置
 *
 */
public interface PlateLengths {

	/**
	 * 发动机长度
	 * 
	 * @return 发动机长度数据
	 */
	public int getEgnLen();

	/**
	 * 车架号长度
	 * 
	 * @return 车架号长度数据
	 */
	public int getFrmLen();
}
