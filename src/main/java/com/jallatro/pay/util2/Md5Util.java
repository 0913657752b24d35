/*
 * Computes the MD5 digest of a string as lowercase hexadecimal.
 */
package com.jallatro.pay.util2;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** 
 * MD5 工具
 */ 
public final class Md5Util{  
      
    /** 
     * 计算字符串的 MD5 摘要，返回小写十六进制字符串；算法不可用时返回空串
     */ 
    private static String md5Hex(String codes) { 
        String md5hex = ""; 
        try { 
            MessageDigest md = MessageDigest.getInstance("MD5"); 
            // getBytes() uses the platform default charset, so for non-ASCII input the digest
            // depends on it.
            md.update(codes.getBytes()); 
            byte b[] = md.digest(); 
             
            int i; 
             
            StringBuffer buf = new StringBuffer(""); 
            for (int offset = 0; offset < b.length; offset++) { 
                i = b[offset]; 
                // Bytes are signed, so -1 becomes 255 and prints "ff"; values under 16 get a
                // leading zero, so 10 prints "0a" and each byte yields two digits.
                if (i < 0) 
                    i += 256; 
                if (i < 16) 
                    buf.append("0"); 
                buf.append(Integer.toHexString(i)); 
            } 
            md5hex = buf.toString().toLowerCase(); 
        } catch (NoSuchAlgorithmException e) { 
            e.printStackTrace(); 
        } 
        return md5hex; 
    } 
}
