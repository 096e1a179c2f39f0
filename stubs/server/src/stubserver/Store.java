package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

/**
 * The stub's data: the seed file's JSON, kept live (handlers read and change its objects), plus
 * the sessions, the issued signing keys, the verification codes sent and the pictures kept.
 *
 * seed.json is one object of named lists and settings; "{base}" in it becomes the server's base
 * URL (for image and download links). Each API class adds its own lists and fields there.
 *
 * Pictures (served under /shop/img/) are those kept by name: uploads, and QR codes made when their
 * address is answered. A picture the data names but nothing kept is a plain placeholder: one solid
 * circle, its colour taken from the name.
 */
public class Store {
    public final JsonObject data;
    /** JSESSIONID → account username. */
    private final Map<String, String> sessions = new HashMap<>();
    /** Issued AES keys → expiry time (ms). */
    private final Map<String, Long> keys = new HashMap<>();
    /** Telephone → code sent, and when it was sent (ms). */
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Long> codeTimes = new HashMap<>();
    String lastCode;
    private final Random random = new Random();
    /** Picture name under /shop/img/ → its bytes. */
    private final Map<String, byte[]> pictures = new HashMap<>();

    Store(File seed, String base) throws IOException {
        String text = new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8);
        data = new JsonParser().parse(text.replace("{base}", base)).getAsJsonObject();
    }

    /** A named list of the data; made empty when the seed has none. */
    public JsonArray list(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    /** The first object in a list whose field has the value as text, or null. */
    public JsonObject find(String list, String field, String value) {
        for (JsonElement e : list(list)) {
            if (text(e.getAsJsonObject(), field).equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A member of an object as text; "" when missing or null. */
    public static String text(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** The account logged in under this session, or null. */
    JsonObject account(String session) {
        String username = session == null ? null : sessions.get(session);
        return username == null ? null : find("accounts", "username", username);
    }

    /**
     * Binds the account to the session: a session the client already holds is kept, as a servlet
     * container keeps a live JSESSIONID; otherwise a new one is made. Returns its id.
     */
    String login(String session, String username) {
        if (session == null || !sessions.containsKey(session)) {
            session = UUID.randomUUID().toString().replace("-", "").toUpperCase();
        }
        sessions.put(session, username);
        return session;
    }

    void logout(String session) {
        sessions.remove(session);
    }

    /**
     * Sends a new 6-digit code to the telephone (no SMS goes out: it is printed and kept as
     * lastCode). Returns 0, or the seconds to wait when a code went to it less than 120 s ago.
     */
    int sendCode(String telephone) {
        Long sent = codeTimes.get(telephone);
        long wait = sent == null ? 0 : sent + 120000 - System.currentTimeMillis();
        if (wait > 0) {
            return (int) ((wait + 999) / 1000);
        }
        lastCode = String.format("%06d", random.nextInt(1000000));
        codes.put(telephone, lastCode);
        codeTimes.put(telephone, System.currentTimeMillis());
        System.out.println("SMS " + telephone + ": " + lastCode);
        return 0;
    }

    /** True when the code is the one sent to the telephone; that code is then used up. */
    boolean useCode(String telephone, String code) {
        if (code.isEmpty() || !code.equals(codes.get(telephone))) {
            return false;
        }
        codes.remove(telephone);
        return true;
    }

    /** Issues a new 16-character AES key; returns {key, expiry_date}. */
    JsonObject issueKey() {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder key = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            key.append(chars.charAt(random.nextInt(chars.length())));
        }
        long expiry = System.currentTimeMillis()
                + data.getAsJsonObject("signing").get("keyMinutes").getAsLong() * 60000;
        keys.put(key.toString(), expiry);
        JsonObject answer = new JsonObject();
        answer.addProperty("key", key.toString());
        answer.addProperty("expiry_date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(expiry)));
        return answer;
    }

    /**
     * Checks a signed request as CryptoUtil makes it: postdata = Base64(AES/ECB/PKCS5(src, key)),
     * siganature = MD5(src) in upper case, src = "…&appid=…&posttime=…". The key is the app's own
     * (seed "signing.key") when boot is true, else one issued by hellotcm.json and not expired.
     * Returns src's fields, or null when no key opens it, the digest differs or appid is not the
     * app's.
     */
    Map<String, String> unsign(JsonObject model, boolean boot) throws Exception {
        JsonObject signing = data.getAsJsonObject("signing");
        String postdata = text(model, "postdata");
        String siganature = text(model, "siganature");
        for (String key : boot ? Collections.singleton(text(signing, "key")) : keys.keySet()) {
            if (!boot && keys.get(key) < System.currentTimeMillis()) {
                continue;
            }
            String src;
            try {
                Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
                cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
                src = new String(cipher.doFinal(Base64.getMimeDecoder().decode(postdata)), StandardCharsets.UTF_8);
            } catch (Exception wrongKey) {
                continue;
            }
            if (!md5(src).equalsIgnoreCase(siganature) || siganature.isEmpty()) {
                continue;
            }
            Map<String, String> fields = new HashMap<>();
            for (String pair : src.split("&")) {
                String[] kv = pair.split("=", 2);
                fields.put(kv[0], kv.length > 1 ? kv[1] : "");
            }
            return text(signing, "appid").equals(fields.get("appid")) ? fields : null;
        }
        return null;
    }

    /** Keeps a picture to be served as /shop/img/<name>. */
    void keep(String name, byte[] bytes) {
        pictures.put(name, bytes);
    }

    /**
     * The picture served as /shop/img/<name>: the one kept, else a placeholder when the data names it
     * (made once, then kept), else null.
     */
    byte[] picture(String name) throws IOException {
        if (pictures.containsKey(name)) {
            return pictures.get(name);
        }
        if (name.isEmpty() || !data.toString().contains("/shop/img/" + name + "\"")) {
            return null;
        }
        BufferedImage image = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 120, 120);
        g.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.5f, 0.8f));
        g.fillOval(10, 10, 100, 100);
        g.dispose();
        keep(name, png(image));
        return pictures.get(name);
    }

    /** A QR code of the text as a PNG, black modules on white. */
    static byte[] qr(String text) throws IOException, WriterException {
        BitMatrix matrix = new MultiFormatWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < matrix.getWidth(); x++) {
            for (int y = 0; y < matrix.getHeight(); y++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xffffff);
            }
        }
        return png(image);
    }

    static byte[] png(BufferedImage image) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static String md5(String src) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(src.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02X", b));
        }
        return hex.toString();
    }
}
