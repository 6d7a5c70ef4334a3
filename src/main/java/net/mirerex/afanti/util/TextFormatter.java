package net.mirerex.afanti.util;

import java.text.DecimalFormat;

public class TextFormatter {
    /**
     * 格式化为两位小数.
     *
     * @param price 原始价格
     * @return 没有单位
     */
    public static String formatDecimal(double price) {
        // Always two fraction digits and at least one integer digit: 3.5 gives "3.50" and 0.4
        // gives "0.40". No currency unit is added.
        return new DecimalFormat("0.00").format(price);
    }

    /**
     * 验证手机.
     *
     * @param phone 手机号
     * @return 结果
     */
    public static boolean isValidPhone(final String phone) {
        final String regex = "^1[3|4|5|7|8]\\d{9}$";
        // A null phone throws NullPointerException. String.matches needs the whole string to
        // match, so extra spaces or a leading "+86" make it fail.
        return phone.matches(regex);
    }

    /**
     * 验证格式：一个汉字、一个字母，再加五位字母、数字或下划线.
     *
     * @param accountName 原始字符串
     * @return 结果
     */
    public static boolean isValidAccountName(final String accountName) {
        final String regex = "[\\u4e00-\\u9fa5]{1}[A-z]{1}[A-z_0-9]{5}";
        return accountName.matches(regex);
    }

    /**
     * 验证身份证.
     *
     * @param idCard 身份证ID
     * @return 结果
     */
    public static boolean isValidIdCard(final String idCard) {
        final String regex = "([0-9]{17}([0-9]|X|x))|([0-9]{15})";
        // Accepts exactly 18 characters (17 digits, then a digit, X or x) or exactly 15 digits.
        // Only the shape is checked; no check digit is computed.
        return idCard.matches(regex);
    }

    /**
     * 验证6位验证码.
     *
     */
    public static boolean isSixDigitCode(String str) {
        // Exactly six ASCII digits with nothing around them, so "012345" passes and "12345 "
        // fails.
        return str.matches("[0-9]{6}");
    }

    /**
     * 每四位数字后插入一个空格
     *
     * @param cardNumber 原始字符串
     * @return 目标字符串
     */
    public static String formatCardNumber(final String cardNumber) {
        // The lookahead keeps a trailing space off the end: "1234567812345678" becomes "1234 5678
        // 1234 5678", and "123456" becomes "1234 56".
        return cardNumber.replaceAll("\\d{4}(?!$)", "$0 ");
    }

    /**
     * 得到隐藏所有字符的字符串,只有最后一个字符是显示的.
     *
     * @param str 原始字符串
     * @return 处理后的字符串
     */
    public static String maskAllButLast(String str) {
        StringBuilder result = new StringBuilder();
        for(int i = 1; i < str.length(); i++) {
            result.append("*");
        }
        // An empty string throws StringIndexOutOfBoundsException here. "abcd" gives "***d", and a
        // one-character string comes back unchanged.
        String lastStr = str.substring(str.length() - 1, str.length());
        return result.append(lastStr).toString();
    }

    /**
     * 判断小数的格式是否有效
     *
     * @param digit 字符串
     * @return boolean
     */
    public static boolean isValidDecimal(final String digit) {
        boolean result = false;
        // Only the placement of dots is checked: "1.2" and "12" pass, but so does "abc". ".5",
        // "5." and "1.2.3" fail.
        if(!digit.startsWith(".") && !digit.endsWith(".")
                && countDots(digit) <= 1) {
            result = true;
        }else {
            result = false;
        }
        return result;
    }

    /**
     * 统计'.'的个数
     *
     * @param str 字符串
     * @return int
     */
    private static int countDots(final String str) {
        int count = 0;
        for(char cha : str.toCharArray()) {
            if ('.' == cha) {
                count++;
            }
        }
        return count;
    }
}
