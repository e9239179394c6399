// Stand-in for the app's server: signed tokens, the PIN/payment-password cipher and authenticator codes.
package stubserver;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class Crypto {
    static final SecureRandom RND = new SecureRandom();
    private static final String B32 = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567";
    private static final String ALNUM = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private final byte[] secret = random(32);

    /** HS256 token over the given payload JSON, base64url with padding. */
    String sign(String payloadJson) {
        String body = b64u("{\"alg\":\"HS256\",\"typ\":\"JWT\"}") + "." + b64u(payloadJson);
        return body + "." + Base64.getUrlEncoder().encodeToString(mac("HmacSHA256", secret, body.getBytes(StandardCharsets.UTF_8)));
    }

    /** The payload JSON of a token this server signed, else null. */
    String verify(String token) {
        String[] p = token == null ? new String[0] : token.trim().split("\\.");
        if (p.length != 3) return null;
        try {
            byte[] want = mac("HmacSHA256", secret, (p[0] + "." + p[1]).getBytes(StandardCharsets.UTF_8));
            if (!MessageDigest.isEqual(want, Base64.getUrlDecoder().decode(p[2]))) return null;
            return new String(Base64.getUrlDecoder().decode(p[1]), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** AES-256-CBC, zero IV, key = first 32 hex digits of SHA-256(keyText), 16 random characters before the text. */
    static String seal(String keyText, String plain) {
        try {
            String key = hex(MessageDigest.getInstance("SHA-256").digest(keyText.getBytes(StandardCharsets.UTF_8))).substring(0, 32);
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"), new IvParameterSpec(new byte[16]));
            return Base64.getEncoder().encodeToString(c.doFinal((text(16, ALNUM) + plain).getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String sha256(String s) {
        try {
            return hex(MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A new authenticator secret: 20 random bytes in Base32. */
    static String newSecret() {
        byte[] b = random(20);
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < b.length * 8; i += 5) {
            int v = 0;
            for (int j = 0; j < 5; j++) v = v << 1 | (i + j < b.length * 8 ? b[(i + j) / 8] >> (7 - (i + j) % 8) & 1 : 0);
            s.append(B32.charAt(v));
        }
        return s.toString();
    }

    /** RFC 6238 code (HMAC-SHA1, 30 s steps, 6 digits) for a Base32 secret at the given time. */
    public static String totp(String base32Secret, long epochMillis) {
        String s = base32Secret.toUpperCase().replaceAll("[^A-Z2-7]", "");
        byte[] key = new byte[s.length() * 5 / 8];
        for (int i = 0; i < key.length * 8; i++) key[i / 8] |= (B32.indexOf(s.charAt(i / 5)) >> (4 - i % 5) & 1) << (7 - i % 8);
        byte[] h = mac("HmacSHA1", key, ByteBuffer.allocate(8).putLong(epochMillis / 30000).array());
        int o = h[h.length - 1] & 0xf;
        int v = ((h[o] & 0x7f) << 24 | (h[o + 1] & 0xff) << 16 | (h[o + 2] & 0xff) << 8 | (h[o + 3] & 0xff)) % 1_000_000;
        return String.format("%06d", v);
    }

    /** Accepts the code of the current step or of one step before or after. */
    static boolean totpOk(String secret, String code) {
        if (secret == null || secret.isEmpty() || code == null || !code.trim().matches("\\d{6}")) return false;
        long now = System.currentTimeMillis();
        for (int d = -1; d <= 1; d++) if (totp(secret, now + d * 30000L).equals(code.trim())) return true;
        return false;
    }

    static String text(int n, String alphabet) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < n; i++) s.append(alphabet.charAt(RND.nextInt(alphabet.length())));
        return s.toString();
    }

    static String hex(byte[] b) {
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    static byte[] random(int n) {
        byte[] b = new byte[n];
        RND.nextBytes(b);
        return b;
    }

    private static String b64u(String s) {
        return Base64.getUrlEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8));
    }

    private static byte[] mac(String alg, byte[] key, byte[] data) {
        try {
            Mac m = Mac.getInstance(alg);
            m.init(new SecretKeySpec(key, alg));
            return m.doFinal(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
