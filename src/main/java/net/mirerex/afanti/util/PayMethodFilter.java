/*
 * Narrows the pay methods offered. When the oil total is zero, only methods of pay type "4"
 * remain.
 */
package net.mirerex.afanti.util;

import java.util.ArrayList;
import java.util.List;

import net.mirerex.afanti.domain.PayMethodInfo;

public class PayMethodFilter
{
    public static List<PayMethodInfo> filterPayMethods(List<PayMethodInfo> sourcePayMethods, String oilTotal)
    {
        List<PayMethodInfo> filteredPayMethods = new ArrayList<>();
        // oilTotal must parse as a number. "0", "0.00" and "-0" all count as zero.
        if (0.0 == Double.parseDouble(oilTotal))
        {
            for (int i = 0; i < sourcePayMethods.size(); i++)
            {
                PayMethodInfo payMethod = sourcePayMethods.get(i);
                if ("4".equals(payMethod.getPayType()))
                {
                    filteredPayMethods.add(payMethod);
                }
            }
            return filteredPayMethods;
        }

        // This returns the caller's own list, not a copy.
        return sourcePayMethods;
    }
}
