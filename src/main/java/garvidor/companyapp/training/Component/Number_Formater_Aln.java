package garvidor.companyapp.training.Component;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Formats prices for display: thousands separators, and Latin digits turned into Persian ones.
 */
public class Number_Formater_Aln {

    public Number_Formater_Aln() {

    }

    /**
     * Puts a comma between every three digits, e.g. "1500000" becomes "1,500,000". A value that is
     * not a number (e.g. "1500تومان") comes back unchanged.
     */
    public String GetMoneyFormat(String price) {
        try {
            BigDecimal number = new BigDecimal(price.trim());
            DecimalFormat format = new DecimalFormat("#,##0.##", DecimalFormatSymbols.getInstance(Locale.US));
            return format.format(number);
        } catch (Exception e) {
            return price;
        }
    }

    /**
     * Turns the Latin digits 0-9 into the Persian digits, e.g. "1,500" becomes "۱,۵۰۰".
     */
    public String replaceEngToArb(String text) {
        StringBuilder result = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c >= '0' && c <= '9') {
                result.append((char) ('\u06F0' + (c - '0')));
            } else {
                result.append(c);
            }
        }
        return result.toString();
    }
}
