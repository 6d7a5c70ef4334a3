/*
 * Encrypts and decrypts strings with AES in CBC mode without cipher padding, using the bytes of
 * one fixed literal as both key and IV. encrypt fills the text with zeros up to a whole block and
 * returns Base64 text, and decrypt undoes the Base64 step and then the cipher step. Both methods
 * print the stack trace and return null on any failure.
 */
package net.mirerex.afanti.util;


import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesUtils
{
    public static String encrypt(String str)
    {
        try
        {
            // 设置AES算法的模式，填充
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            int blockSize = cipher.getBlockSize();
            // 明文长度按块大小补零对齐
            byte[] dataBytes = str.getBytes();
            int plaintextLength = dataBytes.length;
            // NoPadding only accepts whole blocks, so the length is rounded up by hand. With a
            // block size of 16, 20 bytes become 20 + (16 - 4) = 32, and the extra bytes of the new
            // array stay zero.
            if (plaintextLength % blockSize != 0)
            {
                plaintextLength = plaintextLength + (blockSize - (plaintextLength % blockSize));
            }
            byte[] plaintext = new byte[plaintextLength];
            System.arraycopy(dataBytes, 0, plaintext, 0, dataBytes.length);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("YOUR_AES_KEY_16B".getBytes(),
                    "AES"), new IvParameterSpec("YOUR_AES_KEY_16B".getBytes()));
            // 加密
            byte[] encryptData = cipher.doFinal(plaintext);
            // BASE64编码
            String encryptStr = Base64.encode(encryptData);

            return encryptStr;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }

    }

    public static String decrypt(String str)
    {
        try
        {
            // base64报文，先进行base64解码
            byte[] base64Data = Base64.decode(str);
            // 设置AES算法的模式，填充
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            // If the decoded input is not a whole number of blocks, doFinal throws and the method
            // returns null. The decrypted bytes still contain any zero fill that encrypt added.
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec("YOUR_AES_KEY_16B".getBytes(), "AES"),
                    new IvParameterSpec("YOUR_AES_KEY_16B".getBytes()));
            // 解密
            byte[] decodeData = cipher.doFinal(base64Data);
            // 转换为String返回
            return new String(decodeData);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }
}
