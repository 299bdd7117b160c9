/*
 * Hashes a string with MD5 and returns the digest as 32 lowercase hex characters, or as an
 * uppercase or 16-character middle-slice form of it. Each variant builds on md5Hex and returns
 * null when hashing fails.
 */
package app.device.identity;

import java.security.MessageDigest;

public class Md5Utils {

    public static String shortMd5(String str){
        String returnStr = null;
        try{
            returnStr = md5Hex(str);
            if(returnStr != null){
                // Keeps hex characters 8 to 23 of 32, which are digest bytes 4 through 11.
                returnStr = returnStr.substring(8,24);
            }
        }catch(Exception e){
            e.printStackTrace();
            returnStr = null;
        }
        return returnStr;
    }

    public static String md5Upper(String str){
        String returnStr = null;
        try{
            returnStr = md5Hex(str);
            if(returnStr != null){
                returnStr = returnStr.toUpperCase();
            }
        }catch(Exception e){
            e.printStackTrace();
            returnStr = null;
        }
        return returnStr;
    }

    public static String shortMd5Upper(String str){
        String returnStr = null;
        try{
            returnStr = md5Hex(str);
            if(returnStr != null){
                returnStr = returnStr.toUpperCase().substring(8,24);
            }
        }catch(Exception e){
            e.printStackTrace();
            returnStr = null;
        }
        return returnStr;
    }

    public static String md5Hex(String str){
        String returnStr = null;
        try{
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // A null str throws here, and the method then returns null.
            byte[] aaid_bytes = md5.digest(str.getBytes());
            StringBuffer aaid_buffer = new StringBuffer();
            for(byte b : aaid_bytes){
                int aaid = (b & 0xff);
                // Integer.toHexString drops leading zeros, so values below 16 get a '0' prefix to
                // keep two digits per byte. For example, 0x0a becomes "0a" rather than "a".
                if(aaid < 16){
                    aaid_buffer.append(0);
                }
                aaid_buffer.append(Integer.toHexString(aaid));
            }
            returnStr = aaid_buffer.toString();
        }catch(Exception e){
            e.printStackTrace();
        }
        return returnStr;
    }
}
