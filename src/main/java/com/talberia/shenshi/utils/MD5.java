/*
 * Helpers used for request signing, plus date and list utilities. stringSort turns key/value pairs
 * into a key-sorted "k=v&k=v" string; callers append a secret and pass the result to MD5Encode,
 * which returns a lowercase hex MD5. dateToStamp and listToString stand apart from the signing
 * path.
 */
package com.talberia.shenshi.utils;

import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class MD5 {

    /**
     * Lowercase digits make every digest 32 lowercase hex characters.
     */
    private static final String[] hexDigits = {"0","1","2","3","4","5","6","7","8","9", "a","b","c","d","e","f"};

    /**
     * 把byte[]数组转换成十六进制字符串表示形式
     * @param b  要转换的byte[]
     * @return 十六进制字符串表示形式
     */
    private static String byteArrayToHexString(byte[] b){
        StringBuffer resultSb = new StringBuffer();
        for (int i = 0; i < b.length; i++){
            resultSb.append(byteToHexString(b[i]));
        }
        return resultSb.toString();
    }

    private static String byteToHexString(byte b){
        // Maps the signed byte to 0..255 and emits two digits, keeping leading zeros: byte -1
        // becomes 255, giving "ff", and byte 10 gives "0a".
        int n = b;
        if (n < 0)
            n = 256 + n;
        int d1 = n/16;
        int d2 = n%16;
        return hexDigits[d1]+hexDigits[d2];
    }

    /**
     * A null or empty charset hashes the platform-default bytes; if digesting throws, the input
     * string is returned as given.
     */
    public static String MD5Encode(String input, String charset) {
        String resultString=null;
        try{
            resultString=input;
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            if(null == charset || "".equals(charset)){
                resultString=byteArrayToHexString(messageDigest.digest(resultString.getBytes()));
            }else{
                resultString=byteArrayToHexString(messageDigest.digest(resultString.getBytes(charset)));
            }
        }catch (Exception e){

        }
        return resultString;
    }

    //将时间转换为时间戳
    public static String dateToStamp(String s) throws ParseException {
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = simpleDateFormat.parse(s);
        long ts = date.getTime();
        res = String.valueOf(ts);
        return res;
    }

    /**
     * When a key repeats, the later pair wins; values are joined as given, with no encoding, so
     * callers encode them first, and the trailing "&" is cut off.
     */
    public static String stringSort(String[][] valuePairs) {
        String info = "";
        Map<String,String>  mapInfo  = new TreeMap<String, String>();
        for(int i = 0;i<valuePairs.length;i++){
            mapInfo.put(valuePairs[i][0],valuePairs[i][1]);
        }
        Map<String, String> map = sortMapByKey(mapInfo); // 按Key进行排序
        for (Map.Entry<String, String> entry : map.entrySet()) {
            info += entry.getKey() + "=" + entry.getValue() + "&"; // 构造URL 键值对的格式
        }
        info = info.substring(0, info.length() - 1);
        return info;
    }


    /**
     * 使用 Map按key进行排序
     * @param map
     * @return
     */
    public static Map<String, String> sortMapByKey(Map<String, String> map) {
        // Returns null for a null or empty map instead of an empty one.
        if (map == null || map.isEmpty()) {
            return null;
        }
        Map<String, String> sortMap = new TreeMap<String, String>(new MapKeyComparator());
        sortMap.putAll(map);
        return sortMap;
    }

    /**
     * Plain String order by UTF-16 code units, so uppercase keys sort before lowercase ones.
     */
    static class MapKeyComparator implements Comparator<String>{
        @Override
        public int compare(String str1, String str2) {
            return str1.compareTo(str2);
        }
    }

    //list转string
    public static String listToString(List<String> list, String separator) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            sb.append(list.get(i)).append(separator);
        }
        return sb.toString();
    }

}
