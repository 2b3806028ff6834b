package com.frame.compiler.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Amounts shown with two decimals, rounded half up: "12.5" gives "12.50". Text that is not a
 * number (null and "" included) comes back unchanged.
 */
public class MoneyFormat {

    public static String format(String amount) {
        if (amount == null || amount.trim().length() == 0) {
            return amount;
        }
        try {
            return new BigDecimal(amount.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return amount;
        }
    }

    public static String format(double amount) {
        return format(String.valueOf(amount));
    }

    public static String formatMoney(String amount) {
        return format(amount);
    }

    public static String formatMoney(double amount) {
        return format(amount);
    }
}
