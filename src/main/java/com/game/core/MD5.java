/*
 * Computes MD5 digests as 32-character lowercase hex strings; the String overload hashes the
 * text's bytes in the platform default charset and treats null as empty.
 */
package com.game.core;

import java.security.MessageDigest;

public class MD5 {

    public static String getMD5(String content){
        if(content == null){
            content = "";
        }
        return getMD5(content.getBytes());
    }

    public static String getMD5(byte[] bytes){
        char hexDigits[] = {'0', '1', '2', '3',
                '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

        try {
            //获得MD5摘要算法的 MessageDigest 对象
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            //使用指定的字节更新摘要
            mdInst.update(bytes);
            //获得摘要
            byte[] md = mdInst.digest();
            //把摘要转换成十六进制的字符串形式
            char[] str = new char[md.length * 2];

            int k = 0;
            // 16 is the MD5 digest length. Using >>> on the sign-extended byte and then & 0xf
            // still gives the high nibble, so byte -93 (0xA3) yields 'a' then '3'.
            for (int i = 0; i < 16; i++) {
                byte digestByte = md[i];
                str[k++] = hexDigits[digestByte >>> 4 & 0xf];
                str[k++] = hexDigits[digestByte & 0xf];
            }

            return new String(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null only when the MD5 algorithm is unavailable.
        return null;
    }
}
