/*
 * String helpers: an MD5 hex digest and a key made by hashing a configured value plus a fixed
 * suffix, trimming that tolerates null, a size and count formatter using Chinese number units, and
 * a joiner using full-width parentheses.
 */
package app.launcher;

import android.text.TextUtils;

import config.AppConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 字符串处理工具类
 * 提供字符串相关的各种功能，如MD5哈希、格式化等
 */
public abstract class StringUtils {

    /**
     * 计算字符串的MD5哈希值
     */
    public static String md5(String input) {
        MessageDigest mDigest = null;

        try {
            mDigest = MessageDigest.getInstance("MD5");
            mDigest.reset();
            mDigest.update(input.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        
        byte[] bytes = mDigest.digest();
        StringBuilder md5str = new StringBuilder();

        // Each byte becomes two lowercase hex digits, with values below 16 padded by a zero (0x0a
        // gives 0a), so the digest is 32 characters long.
        for (byte b : bytes) {
            int bt = b & 0xff;
            if (Integer.toHexString(bt).length() == 1) {
                md5str.append("0").append(Integer.toHexString(bt));
            } else {
                md5str.append(Integer.toHexString(bt));
            }
        }
        return md5str.toString();
    }

    /**
     * 将配置值加盐后计算MD5
     */
    public static String computeKey() {
        return md5(AppConfig.getSecret() + "SALT_PLACEHOLDER");
    }

    /**
     * 安全地去除字符串两端空白字符
     */
    public static String trimSafely(String str) {
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        return str.trim();
    }
    
    /**
     * 将数字格式化为带中文单位的数字字符串
     */
    public static String formatSizeAndCount(String sizeStr, String countStr) {
        if (TextUtils.isEmpty(sizeStr) || TextUtils.isEmpty(countStr)) {
            return "";
        }
        
        try {
            // 将文件大小从字节转换为MB
            double bytes = Double.parseDouble(sizeStr);
            double mb = bytes / 1024.0 / 1024.0;
            String sizeText = String.valueOf((int) mb) + "M"; // 去掉浮点数部分
            
            // 将数量用更友好的单位表示
            String countText = "<1万";
            double count = Double.parseDouble(countStr);
            // Counts are truncated to 万 (10,000) or 亿 (100,000,000): 25000 gives 2万, 150000000
            // gives 1亿, and anything below 10000 stays <1万; size and count are joined by three
            // spaces.
            if (count >= 10000) {
                double wan = count / 10000.0;
                countText = String.valueOf((int) wan) + "万"; // 去掉小数部分
                if (wan >= 10000) {
                    double yi = wan / 10000.0;
                    countText = String.valueOf((int) yi) + "亿"; // 去掉小数部分
                }
            }
            
            return sizeText + "   " + countText;
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return "";
        }
    }
    
    /**
     * 将字符串添加中文括号
     */
    public static String appendParenthetical(String text, String addition) {
        return text + "（" + addition + "）";
    }
}
