/*
 * Builds a request signature: keys sorted in String order, non-empty values joined as key=value&,
 * a final key= pair appended, and the text hashed with MD5 into 32 lowercase hex digits. For {b=2,
 * a=1, c=""} the hashed text starts with a=1&b=2&key=.
 */
package com.sytavan.muyu.utils;

import com.blankj.utilcode.util.StringUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class SignParamUtil {
    private static String MD5(String str) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");

            byte[] bytes = md.digest(str.getBytes(StandardCharsets.UTF_8));

            return toHex(bytes);

        } catch (Exception e) {
            // Checked digest exceptions are rethrown unchecked, so getSign declares none.
            throw new RuntimeException(e);
        }

    }

    public static String getSign(HashMap<String, String> mPostValues) {

        //排序
        List<String> keyList = new ArrayList<>();
        Object[] key = mPostValues.keySet().toArray();
        Arrays.sort(key);
        for (Object object : key) {
            keyList.add((String) object);
        }

        //拼接
        StringBuffer sb = new StringBuffer();
        for (String s : keyList) {
            String value = mPostValues.get(s);
            // A null or empty value drops both its key and its value, so it leaves the signature
            // unchanged.
            if (StringUtils.isEmpty(value)) {
                continue;
            }
            sb.append(s).append("=").append(value).append("&");
        }
        sb.append("key=" + "YOUR_SIGN_KEY");


        //md5加密
        return MD5(sb.toString());
    }

    private static String toHex(byte[] bytes) {
        StringBuilder ret = new StringBuilder(40);
        for (byte b : bytes) {
            int i = b & 0xff;
            // Bytes below 16 get a leading 0 so every byte takes two digits; 0x0a becomes 0a.
            if (i >> 4 == 0) {
                ret.append("0").append(Integer.toHexString(i));
            } else {
                ret.append(Integer.toHexString(i));
            }
        }
        return ret.toString();
    }
}
