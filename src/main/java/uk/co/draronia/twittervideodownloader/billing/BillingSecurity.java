/*
 * Checks that a purchase's JSON was signed by the private key that matches an embedded RSA public
 * key. verifyPurchase passes the fixed key to verifyPurchaseWithKey, which rejects empty input and
 * turns the Base64 key into a PublicKey with generatePublicKey. That key goes to verifySignature
 * for an SHA1withRSA check. Every failure returns false, except a missing algorithm, which is
 * rethrown as a RuntimeException.
 */
package uk.co.draronia.twittervideodownloader.billing;

import android.text.TextUtils;
import android.util.Base64;

import android.util.Log;

import uk.co.draronia.twittervideodownloader.utils.Utils;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

public class BillingSecurity {
    /**
     * The key is a fixed Base64 prefix joined to Utils.getEmbeddedString(). Changing either half makes
     * every purchase check fail.
     */
    private static final String publicKeyBase64 =
            "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAmyoIeaGbmHQdStdi" + Utils.getEmbeddedString();

    /**
     * Decodes the Base64 text as an X.509 public-key encoding and builds an RSA key from it. A bad
     * key spec becomes an IOException, which verifyPurchase turns into false.
     */
    public static PublicKey generatePublicKey(String encodedPublicKey) throws IOException {
        try {
            byte[] decodedKey = Base64.decode(encodedPublicKey, Base64.DEFAULT);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            return keyFactory.generatePublic(new X509EncodedKeySpec(decodedKey));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (InvalidKeySpecException e) {
            String msg = "Invalid key specification: " + e;
            Log.w("IABUtil/Security", msg);
            throw new IOException(msg);
        }
    }

    public static boolean verifyPurchase(String signedData, String signature) {
        try {
            return verifyPurchaseWithKey(publicKeyBase64, signedData, signature);
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean verifyPurchaseWithKey(String base64PublicKey, String signedData, String signature) throws IOException {
        // TextUtils.isEmpty is true for both null and empty strings, so any missing argument fails
        // here before the key is parsed.
        if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(base64PublicKey) || TextUtils.isEmpty(signature)) {
            Log.w("IABUtil/Security", "Purchase verification failed: missing data.");
            return false;
        }

        PublicKey key = generatePublicKey(base64PublicKey);
        return verifySignature(key, signedData, signature);
    }

    public static boolean verifySignature(PublicKey publicKey, String signedData, String signature) {
        byte[] signatureBytes;
        try {
            // Malformed Base64 in the signature returns false instead of throwing.
            signatureBytes = Base64.decode(signature, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            Log.w("IABUtil/Security", "Base64 decoding failed.");
            return false;
        }
        try {
            Signature sig = Signature.getInstance("SHA1withRSA");
            sig.initVerify(publicKey);
            // The signature covers the bytes of signedData exactly as given, so any change to the
            // JSON text, even whitespace, fails verification.
            sig.update(signedData.getBytes());
            if (!sig.verify(signatureBytes)) {
                Log.w("IABUtil/Security", "Signature verification failed.");
                return false;
            }
            return true;
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (InvalidKeyException e) {
            Log.w("IABUtil/Security", "Invalid key specification.");
            return false;
        } catch (SignatureException e) {
            Log.w("IABUtil/Security", "Signature exception.");
            return false;
        }
    }
}
