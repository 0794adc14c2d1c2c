/*
 * String helpers that build cache keys from URLs, hash text with MD5, and format counts and
 * durations for display. Both getCacheKeyFromUrl overloads drop request values such as signatures
 * and timestamps, which change from one call to the next. With them gone, repeated requests for
 * the same resource give the same key. The one-argument form also hashes the stripped URL with
 * getMD5 when both _s_ and _t_ are present.
 */
package com.lorratix.baselib.utils;

import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.util.Map;
import java.util.Set;

public class StringUtils {
    /**
     * Appends each entry that is non-empty and not filtered as &key&value, in the map's own
     * iteration order. Example: url u with {id=5, sign=x} gives "u&id&5". An empty url gives ""
     * even when params are given.
     */
    public static String getCacheKeyFromUrl(String url,Map<String,String> params) {
        StringBuilder stringBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(url)) {
            stringBuilder.append(url);
            if (params != null) {
                Set<Map.Entry<String, String>> entries = params.entrySet();
                if (entries != null && entries.size() > 0) {
                    for (Map.Entry<String, String> entry : entries) {
                        if (!TextUtils.isEmpty(entry.getKey()) && !TextUtils.isEmpty(entry.getValue())&&filterParams(entry)) {
                            stringBuilder.append("&");
                            stringBuilder.append(entry.getKey().concat("&").concat(entry.getValue()));
                        }
                    }
                }

            }
        }
        return stringBuilder.toString();
    }
    public static String getCacheKeyFromUrl(String url) {

        String md5str = "";
        if (TextUtils.isEmpty(url)) {
            md5str = "";
        } else {
            Uri uri = Uri.parse(url);
            String signature = uri.getQueryParameter("_s_");
            String timeStamp = uri.getQueryParameter("_t_");

            // Without both values the URL itself is the key, unhashed.
            if (TextUtils.isEmpty(signature) || TextUtils.isEmpty(timeStamp)) {
                md5str = url;
            } else {
                // Removes the signature and timestamp values wherever that text occurs in the URL,
                // not only inside their own parameters, before hashing.
                md5str = url.replace(signature, "");
                md5str = md5str.replace(timeStamp, "");
                md5str = StringUtils.getMD5(md5str);
            }
        }

        return md5str;
    }

    private static boolean filterParams(Map.Entry<String, String> entry) {

        // Excludes the keys that carry per-request values, so they never reach the cache key.
        return (!entry.getKey().equals("timestamp")
                && !entry.getKey().equals("sign")
                && !entry.getKey().equals("mac")
                && !entry.getKey().equals("token")
                && !entry.getKey().equals("_s_")
                && !entry.getKey().equals("_t_"));
    }

    public static String getFileNameFromPath(String filePath) {
        return new File(filePath).getName();
    }
    public static String getMD5(String str) {
        String MD5Str = "";

        if (TextUtils.isEmpty(str)) {
            MD5Str = "";
        } else {
            StringBuffer md5StrBuff = new StringBuffer();

            try {
                MessageDigest messageDigest = MessageDigest.getInstance("MD5");

                messageDigest.reset();
                messageDigest.update(str.getBytes("UTF-8"));

                byte[] byteArray = messageDigest.digest();

                // Each byte becomes two hex digits, padded with a leading zero; for example 0x0A
                // gives "0a". The whole string is uppercased afterwards, so the result has 32
                // characters.
                for (int i = 0; i < byteArray.length; i++) {
                    if (Integer.toHexString(0xFF & byteArray[i]).length() == 1)
                        md5StrBuff.append("0").append(Integer.toHexString(0xFF & byteArray[i]));
                    else
                        md5StrBuff.append(Integer.toHexString(0xFF & byteArray[i]));
                }
            } catch (Exception e) {
                // A missing MD5 algorithm or UTF-8 encoding becomes an unchecked exception with no
                // message and no cause.
                throw new RuntimeException();
            }
            MD5Str = md5StrBuff.toString().toUpperCase();
        }
        return MD5Str;
    }

    public static String getSecond2Min(long duration) {
        // Rounds down to whole minutes with a floor of 1; for example 150 gives "2", and 30 or 0
        // gives "1".
        return duration <= 60 ? "1" : String.valueOf(duration/60);
    }

    //可以用在其他的地方 比如 多少人
    public static String formatNum(int num) {
        String resStr = "";
        // Example: 12345 gives "1.2万" and 250000000 gives "2.5亿"; negative numbers fall into this
        // first branch unchanged.
        if (num <= 9999) {
            resStr = String.valueOf(num);
        } else if (num > 9999 && num <= 99999999) {
            resStr = scaleNum(1, num / 10000f) + "万";
        } else {
            resStr = scaleNum(1, num / 100000000f) + "亿";
        }
        return resStr;
    }

    /**
     * Any scale other than 2 gives one decimal place. DecimalFormat rounds half-even by default
     * and uses the default locale's separators.
     */
    public static String scaleNum(int scale, float f) {
        String str = "";
        if (scale == 2) {
            str = "0.00";
        } else {
            str = "0.0";
        }
        DecimalFormat fnum = new DecimalFormat(str);
        return fnum.format(f);
    }
}
