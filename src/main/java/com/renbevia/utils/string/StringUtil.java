/*
 * Formats numbers as English-style text, rounds doubles, joins strings with commas, and downloads
 * an image to return it as Base64 JPEG text; each static method stands alone with no shared state.
 */
package com.renbevia.utils.string;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;

public final class StringUtil {

    /**
     * @return example output: 123456789.123 -> 123,456,789.123
     */
    public static String numberWithDots(double number) {
        // The English locale gives comma grouping and a dot decimal, and this default instance
        // keeps at most three fraction digits.
        DecimalFormat nf = (DecimalFormat) DecimalFormat.getNumberInstance(Locale.ENGLISH);
        return nf.format(number);
    }

    /**
     * @return round value (50.32752 -> 50.3)
     */
    public static double roundNumber(double number) {
        DecimalFormatSymbols unusualSymbols = DecimalFormatSymbols.getInstance(Locale.ENGLISH);
        // The pattern keeps at most one decimal, drops a trailing zero and rounds half-even, so
        // 50.25 gives 50.2 and 50.75 gives 50.8.
        return Double.parseDouble(String.valueOf(new DecimalFormat("#.#", unusualSymbols).format(number)).replace(",", "."));
    }

    /**
     * @return concat set elements with ,
     */
    public static String concatStringSetListWithComma(Collection<String> term) {
        StringBuilder stringBuilder = new StringBuilder();
        Iterator<String> myFormatIter = term.iterator();
        int lasIndex = 0;
        while (myFormatIter.hasNext()) {
            // The counter marks the last element so commas go only between items: ["a","b"] yields
            // "a,b", and an empty collection yields "".
            if (lasIndex == term.size() - 1) {
                stringBuilder.append(myFormatIter.next().toString());
            } else {
                stringBuilder.append(myFormatIter.next().toString());
                stringBuilder.append(",");
            }
            lasIndex++;
        }

        return stringBuilder.toString();
    }

    public static String createTousandSeparator(long value) {
        DecimalFormat formatter = (DecimalFormat) NumberFormat.getNumberInstance(Locale.FRANCE);
        DecimalFormatSymbols symbols = formatter.getDecimalFormatSymbols();

        // The French grouping separator is swapped for a comma, so 1234567 becomes "1,234,567"; a
        // long has no fraction, so the French decimal comma never appears.
        return formatter.format(value).replace(symbols.getGroupingSeparator(), ',');
    }

    public static String getBase64String(String imageUrl) throws IOException {
        // The download runs on the calling thread, which Android does not allow to be the main
        // thread.
        URLConnection openConnection = new URL(imageUrl).openConnection();
        InputStream inputStream = openConnection.getInputStream();
        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // Recompressed as JPEG at quality 80; Base64.DEFAULT inserts line breaks into the output.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
        final String s = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
        return s;
    }

    public static String roundingNumber(int roundingPosition, Double number) {
        DecimalFormatSymbols unusualSymbols = DecimalFormatSymbols.getInstance(Locale.ENGLISH);
        // Position 0 truncates rather than rounds (2.9 gives "2"); 1 and 2 round half-even without
        // trailing zeros; any other position returns Double's own text.
        switch (roundingPosition) {
            case 0:
                return String.valueOf(number.intValue());
            case 1:
                return new DecimalFormat("#.#", unusualSymbols).format(number);
            case 2:
                return new DecimalFormat("#.##", unusualSymbols).format(number);
        }
        return number.toString();
    }
}
