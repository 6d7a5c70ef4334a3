/*
 * Parses the raw pay result by splitting it on semicolons and, for each known key, taking the text
 * between key={ and the last closing brace. A field stays null when the input is empty or its key
 * is absent.
 */
package net.mirerex.afanti.alipay;

import android.text.TextUtils;

/**
 * Splits the string returned by the Alipay pay call, "resultStatus={..};memo={..};result={..}".
 */
public class AlipayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public AlipayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String resultParam : rawResult.split(";")) {
            // resultStatus is tested before result because it also starts with "result"; in the
            // other order, resultStatus={x} would be stored as result.
            if (resultParam.startsWith("resultStatus")) {
                resultStatus = getValue(resultParam, "resultStatus");
            } else if (resultParam.startsWith("result")) {
                result = getValue(resultParam, "result");
            } else if (resultParam.startsWith("memo")) {
                memo = getValue(resultParam, "memo");
            }
        }
    }

    private String getValue(String content, String key) {
        String prefix = key + "={";
        // Cuts at the last closing brace, so a value with braces stays whole, for example
        // result={a{b}} gives a{b}; a value holding a semicolon has already been cut by the split.
        return content.substring(content.indexOf(prefix) + prefix.length(), content.lastIndexOf("}"));
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }

    public String getResult() {
        return result;
    }
}
