package ralleza.util;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * <p>A triple DES algorithm implement by javax. 
 * and use hmacMD5 to build key. key length is 192 bit. </p>
 */
public class TripleDES {
    // 定义 加密算法,有DES,DESede,Blowfish
    public static final String cipherName="DESede/ECB/PKCS5Padding";
    public static final String keyCipherName="DESede";
    public static final String KEY_HEAD ="abxdefghijkl";
    public static final String KEY_BODY ="mnopqrstuvwxyz";
    public static final String CommonKeyString = "abxdefghijklmnopqrstuvwxyz0123456789";
    
    /**
     * bytes转BASE64字符串<br/>
     * @param encryptBytes 待转换数组
     * @return BASE64字符串, 数组为空时返回null
     * @throws Exception
     */
    public static String getBASE64(byte[] encryptBytes) throws Exception {
        // With PKCS5 padding, doFinal returns at least one 8-byte block, so ciphertext from
        // Encrypt never takes this null branch.
        if (encryptBytes.length == 0) {
            return null;
        }
        return Base64.encodeToString(encryptBytes, false);
    }
    
    /**
     * 将表示byte[]的BASE64字符串转为byte[]
     * @param base64String 待解密字符串
     * @return bytes
     * @throws Exception
     */
    public static byte[] getFromBASE64(String base64String) throws Exception {
        if (base64String == null) {
            return null;
        }
        return Base64.decode(base64String);
    }
    /**
     * 加密字符串<br/>
     * @param srcString 待加密字符串
     * @return 加密后字符串
     * @throws Exception
     */
    public static String Encrypt(final String srcString) throws Exception{
        // getBytes() and new String() both use the platform default charset. Non-ASCII text only
        // round-trips when the encrypting and decrypting sides share that default.
        byte[] srcBytes = srcString.getBytes();
        byte[] CommonKeyBytes = CommonKeyString.getBytes();
        // This is the same derived key the byte[] variants use, so Encrypt(String) equals the
        // Base64 of Encrypt(srcString.getBytes()).
        SecretKeySpec key = new SecretKeySpec(HmacMD5Key(CommonKeyBytes), keyCipherName);
        Cipher des = Cipher.getInstance(cipherName);
        des.init(Cipher.ENCRYPT_MODE, key);
        String Base64String = getBASE64(des.doFinal(srcBytes));
        // Removes whitespace and '*' so the result is a single unbroken line.
        return Base64String.replaceAll("[\\s*\\t\\n\\r]", "");
    }
    
    /**
     * 解密字符串<br/>
     * @param Base64String 待解密字符串
     * @return 解密后字符串
     * @throws Exception
     */
    public static String Decrypt(String Base64String) throws Exception{
        byte[] srcBytes = getFromBASE64(Base64String);
        byte[] CommonKeyBytes = CommonKeyString.getBytes();
        SecretKeySpec key = new SecretKeySpec(HmacMD5Key(CommonKeyBytes), keyCipherName);
        Cipher des = Cipher.getInstance(cipherName);
        des.init(Cipher.DECRYPT_MODE, key);
        return new String(des.doFinal(srcBytes));
    }
    /**
     * 加密字节数组<br/>
     * @param srcBytes 待加密数组
     * @return 加密后数组
     * @throws Exception
     */
    public static byte[] Encrypt(final byte[] srcBytes) throws Exception{
        byte[] keyBytes = CommonKeyString.getBytes();
        SecretKeySpec key = new SecretKeySpec(HmacMD5Key(keyBytes), keyCipherName);
        Cipher des = Cipher.getInstance(cipherName);
        //初始化加密，解密器
        des.init(Cipher.ENCRYPT_MODE, key); 
        return des.doFinal(srcBytes);
    }
    /**
     * 解密字节数组<br/>
     * @param srcBytes 待解密数组
     * @return 解密后字节数组
     * @throws Exception
     */
    public static byte[] Decrypt(byte[] srcBytes) throws Exception{
        byte[] keyBytes = CommonKeyString.getBytes();
        SecretKeySpec key = new SecretKeySpec(HmacMD5Key(keyBytes), keyCipherName);
        Cipher des = Cipher.getInstance(cipherName);
        //初始化加密，解密器
        des.init(Cipher.DECRYPT_MODE, key); 
        return des.doFinal(srcBytes);
    }
    /**
     * 获得srcBytes的HmacMD5 摘要<br/>
     * @param srcBytes
     * @return
     * @throws Exception
     */
    public static byte[] HmacMD5(byte[] srcBytes) throws Exception{
        byte[] keyBytes = "abcdefgh".getBytes();
        SecretKeySpec key = new SecretKeySpec(keyBytes, "HmacMD5");
        Mac mac = Mac.getInstance("HmacMD5");
        mac.init(key);
        return mac.doFinal(srcBytes);
    }
    /**
     * Hmac键<br/>
     * @param srcBytes
     * @return
     * @throws Exception
     */
    public static byte[] HmacMD5Key(byte[] srcBytes) throws Exception{
        byte[] macKey = HmacMD5(srcBytes);
        byte[]realKey = new byte[24];
        // DESede needs 24 key bytes but an MD5 HMAC gives 16. Bytes 0-15 are the digest and bytes
        // 16-23 stay zero.
        for( int i =0; i < 16 ; i++){
            realKey[i] = macKey[i];
        }
        for( int i =16; i < 24; i++){
            realKey[i] = 0;
        }
        return realKey; 
    }
    
    /**
     * Round-trip demo: prints the Base64 ciphertext of "123456", then the decrypted text.
     */
    public static void main(String[] args) throws Exception {
       
        String encode = TripleDES.Encrypt("123456");//加密字符串
		System.out.println(encode);
        System.out.println(TripleDES.Decrypt(encode));//解密字符串
      
    }
}
