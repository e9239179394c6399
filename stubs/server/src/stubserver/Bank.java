// Stand-in for the app's server: the REST side (users, codes, PINs, 2FA, coins, accounts, sends), all state in memory.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;
import java.io.IOException;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Bank {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    static final class User {
        int id;
        String contactno, password, name = "", email = "", image = "", pin = "", payPass = "", otpSecret, referral, udid;
        boolean pinOn, otpOn, recovery;
        final Map<String, String> device = new HashMap<>();
    }

    static final class Account {
        int id;
        User owner;
        String symbol, address;
        double balance;
        boolean active = true;
    }

    static final class Tx {
        String id, symbol, type, sendedTo, createdAt;
        double amount, fee;
        long time;
        int userId, accountId;
    }

    static final class Coin {
        String name, symbol, type, image = "", explorerLink = "";
        double fee;
        @SerializedName("default")
        boolean dflt;   // every new user gets an account of it
        Map<String, Double> prices = new HashMap<>();
    }

    static final class Currency {
        int id;
        String name, code, sign, image;
    }

    /** A refused call: its message becomes the reply. */
    private static final class Deny extends RuntimeException {
        private static final long serialVersionUID = 1L;

        Deny(String msg) {
            super(msg, null, false, false);
        }
    }

    final List<Coin> coins;
    final List<Currency> currencies;
    final Map<Integer, User> users = new LinkedHashMap<>();
    final List<Account> accounts = new ArrayList<>();
    final Map<String, Account> byAddress = new HashMap<>();
    final List<Tx> txs = new ArrayList<>();
    final Map<String, String[]> codes = new HashMap<>();    // number digits -> {code, millis sent}
    final Map<String, String> lastCode = new HashMap<>();   // number digits -> last code texted
    final Map<String, String[]> signups = new HashMap<>();  // number digits -> {name, email, "verified" or ""}
    final Map<Integer, byte[]> images = new HashMap<>();
    final Map<String, byte[]> coinImages = new HashMap<>();   // file name under data/coins -> picture
    final Crypto crypto = new Crypto();
    final double openingBalance = Double.parseDouble(System.getProperty("stub.openingBalance", "10"));
    String base = "http://127.0.0.1:18080/";

    Bank(Path dataDir) throws IOException {
        coins = List.of(GSON.fromJson(Files.readString(dataDir.resolve("coins.json")), Coin[].class));
        currencies = List.of(GSON.fromJson(Files.readString(dataDir.resolve("currencies.json")), Currency[].class));
        for (Coin c : coins) coinImages.put(c.image, Files.readAllBytes(dataDir.resolve("coins").resolve(c.image)));
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) r.put((String) kv[i], kv[i + 1]);
        return r;
    }

    static Map<String, Object> ok(String msg) {
        return m("status", true, "msg", msg);
    }

    static Map<String, Object> no(String msg) {
        return m("status", false, "msg", msg);
    }

    static String digits(String n) {
        return n == null ? "" : n.replaceAll("\\D", "");
    }

    static String nz(String s) {
        return s == null ? "" : s;
    }

    static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    static int num(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private static void check(boolean ok, String msg) {
        if (!ok) throw new Deny(msg);
    }

    private static String hash(String pw) {
        return Crypto.sha256("pw:" + nz(pw));
    }

    private static double round(double v) {
        return Math.round(v * 1e9) / 1e9;
    }

    /** The user with this number; with suffix, a number without country code or '+' matches on trailing digits. */
    User byNumber(String n, boolean suffix) {
        String d = digits(n).replaceFirst("^0+", "");
        if (d.length() < (suffix ? 6 : 1)) return null;
        for (User u : users.values()) if (digits(u.contactno).equals(d)) return u;
        if (suffix) for (User u : users.values()) if (digits(u.contactno).endsWith(d)) return u;
        return null;
    }

    User user(String token) {
        String payload = crypto.verify(token);
        try {
            return payload == null ? null : users.get(JsonParser.parseString(payload).getAsJsonObject().get("id").getAsInt());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private User need(Form f) {
        User u = user(f.s("token"));
        check(u != null, "Invalid or expired token");
        return u;
    }

    private User need(Form f, String idField) {
        User u = need(f);
        check(num(nz(f.s(idField))) == u.id, "The user id does not match the token");
        return u;
    }

    private static boolean pinSet(User u) {
        return u.pinOn && !u.pin.isEmpty();
    }

    String token(User u) {
        String blob = Crypto.seal(u.id + "_" + u.contactno, GSON.toJson(m("pin_code", u.pin, "payment_password", u.payPass)));
        return crypto.sign(GSON.toJson(m("id", u.id, "contactno", u.contactno, "data", blob, "pinStatus", pinSet(u),
                "paymentPass", !u.payPass.isEmpty(), "googleEnable", u.otpOn, "referrelCode", u.referral)));
    }

    private Map<String, Object> withToken(User u, String msg) {
        Map<String, Object> r = ok(msg);
        r.put("token", token(u));
        return r;
    }

    /** "Texts" a new code: prints it with the number and keeps it. */
    private void text(String number) {
        String c = Crypto.text(6, "0123456789");
        codes.put(digits(number), new String[]{c, String.valueOf(System.currentTimeMillis())});
        lastCode.put(digits(number), c);
        System.out.println("[sms to " + number + "] your verification code is " + c);
    }

    /** True if the code is the last one texted to the number within 10 minutes; use spends it. */
    private boolean codeOk(String number, String code, boolean use) {
        String[] c = codes.get(digits(number));
        boolean ok = c != null && code != null && c[0].equals(code.trim()) && System.currentTimeMillis() - Long.parseLong(c[1]) < 600_000;
        if (ok && use) codes.remove(digits(number));
        return ok;
    }

    Coin coin(String sym) {
        for (Coin c : coins) if (c.symbol.equalsIgnoreCase(nz(sym).trim())) return c;
        return null;
    }

    /** The currency named by code, sign, text symbol, name or id; the first one when none matches. */
    private Currency currency(String key) {
        String k = nz(key).trim();
        for (Currency c : currencies)
            if (c.code.equalsIgnoreCase(k) || c.sign.equals(k) || c.image.equals(k) || c.name.equalsIgnoreCase(k) || String.valueOf(c.id).equals(k)) return c;
        return currencies.get(0);
    }

    private Account account(User u, String sym) {
        for (Account a : accounts) if (a.owner == u && a.symbol.equalsIgnoreCase(nz(sym).trim())) return a;
        return null;
    }

    private Account open(User u, Coin c) {
        Account a = new Account();
        a.id = accounts.size() + 1;
        a.owner = u;
        a.symbol = c.symbol;
        // Each new account starts with openingBalance of the coin, read from the system property
        // stub.openingBalance with a default of 10. No chain stands behind that amount, unlike a
        // real blockchain address, which starts with nothing.
        a.balance = openingBalance;
        // The address is 20 random bytes in Ethereum's 0x-hex shape. A real Ethereum address is
        // derived from a public key, but this one is not, so no private key controls it. It only
        // serves as a key into byAddress, and the loop redraws it on a clash.
        do a.address = "0x" + Crypto.hex(Crypto.random(20)); while (byAddress.containsKey(a.address));
        accounts.add(a);
        byAddress.put(a.address, a);
        return a;
    }

    private Map<String, Object> create(User u, String sym) {
        Coin c = coin(sym);
        if (c == null) return m("symbol", sym, "status", false, "msg", "Unknown coin " + sym);
        Account a = account(u, sym);
        boolean fresh = a == null;
        if (fresh) a = open(u, c);
        else a.active = true;
        return m("symbol", c.symbol, "status", true, "msg", fresh ? "Account created" : "Account already exists", "publicaddress", a.address);
    }

    private Map<String, Object> row(Account a, Currency cur, boolean withAmount) {
        Coin c = coin(a.symbol);
        return m("name", c.name, "symbol", c.symbol, "image", base + "coins/" + c.image, "amount", withAmount ? a.balance : null,
                "price", c.prices.getOrDefault(cur.code, 0.0), "status", a.active, "explorerLink", c.explorerLink, "PublicAddress", a.address);
    }

    private void record(Account a, String type, double amount, double fee, String other, String id, long time) {
        Tx t = new Tx();
        t.id = id;
        t.symbol = a.symbol;
        t.type = type;
        t.amount = amount;
        t.fee = fee;
        t.sendedTo = other;
        t.time = time;
        t.createdAt = Instant.ofEpochMilli(time).toString();
        t.userId = a.owner.id;
        t.accountId = a.id;
        txs.add(t);
    }

    boolean isTx(String id) {
        for (Tx t : txs) if (t.id.equals(id)) return true;
        return false;
    }

    synchronized byte[] image(String id) {
        return images.get(num(id));
    }

    /** The reply for a REST call, or null when no such call exists. */
    synchronized Object handle(String path, Form f) {
        try {
            return route(path, f);
        } catch (Deny d) {
            if (path.equals("account/update_account_status") || path.equals("node/createRemainingTokenAccounts")) return List.of(no(d.getMessage()));
            Map<String, Object> r = no(d.getMessage());
            if (path.equals("account/createdAccounts") || path.equals("user/get_public_addresses") || path.equals("transaction/get_all_transactions"))
                r.put("data", List.of());
            return r;
        }
    }

    private Object route(String path, Form f) {
        if (path.endsWith("/create_account")) return create(need(f, "userid"), path.substring(0, path.length() - "/create_account".length()));
        switch (path) {
            case "user/send_verification_code": {
                String n = f.s("contact_no");
                check(digits(n).length() >= 6, "Enter a valid number");
                check(byNumber(n, false) == null, "This number already has an account");
                signups.put(digits(n), new String[]{nz(f.s("full_name")).trim(), nz(f.s("email")).trim(), ""});
                text(n);
                return ok("Verification code sent");
            }
            case "user/verify_verification_code": {
                String n = f.s("contactNo");
                check(codeOk(n, f.s("code"), true), "Wrong or expired code");
                signups.computeIfAbsent(digits(n), k -> new String[]{"", "", ""})[2] = "verified";
                return ok("Number verified");
            }
            case "user/create": {
                String n = f.s("contactno");
                check(byNumber(n, false) == null, "This number already has an account");
                String[] s = signups.get(digits(n));
                check(s != null && !s[2].isEmpty(), "Verify the number with a code first");
                check(!blank(f.s("password")), "Enter a password");
                User u = new User();
                u.id = users.size() + 1;
                u.contactno = "+" + digits(n);
                u.password = hash(f.s("password"));
                u.name = s[0];
                u.email = s[1];
                u.referral = Crypto.text(8, "ABCDEFGHJKLMNPQRSTUVWXYZ23456789");
                users.put(u.id, u);
                for (Coin c : coins) if (c.dflt) open(u, c);
                signups.remove(digits(n));
                return ok("Account created");
            }
            case "user/login": {
                User u = byNumber(f.s("contactno"), false);
                check(u != null && u.password.equals(hash(f.s("password"))), "Wrong number or password");
                String udid = nz(f.s("udid"));
                if (u.udid != null && !u.udid.equals(udid)) {
                    Map<String, Object> r = no("This account is signed in on another device. Verify with a code to sign in here.");
                    r.put("isAlreadyLoggedIn", true);
                    return r;
                }
                u.udid = udid;
                return withToken(u, "Signed in");
            }
            case "user/verification_code_send": {
                User u = byNumber(f.s("contactno"), false);
                check(u != null, "No account for this number");
                text(u.contactno);
                return ok("Verification code sent");
            }
            case "user/verify_login_code": {
                User u = byNumber(f.s("contactno"), false);
                check(u != null && u.password.equals(hash(f.s("password"))), "Wrong number or password");
                check(codeOk(u.contactno, f.s("verification_code"), true), "Wrong or expired code");
                u.udid = nz(f.s("udid"));
                return withToken(u, "Signed in");
            }
            case "user/resend_verification_code": {
                String n = f.s("contactNo");
                check(byNumber(n, false) != null || signups.containsKey(digits(n)), "Nothing to verify for this number");
                text(n);
                return ok("A new code was sent");
            }
            case "user/verify_forget_password_code": {
                User u = byNumber(f.s("contactno"), false);
                check(u != null && codeOk(u.contactno, f.s("verification_code"), false), "Wrong or expired code");
                return ok("Code verified");
            }
            case "user/VerifyAndResetNewPassword": {
                User u = byNumber(f.s("contactNo"), false);
                check(u != null, "No account for this number");
                check(!blank(f.s("password")), "Enter a password");
                check(codeOk(u.contactno, f.s("code"), true), "Wrong or expired code");
                u.password = hash(f.s("password"));
                u.udid = null;
                return ok("Password changed");
            }
            case "currency/get_currency": {
                List<Object> l = new ArrayList<>();
                for (Currency c : currencies) l.add(m("id", c.id, "name", c.name, "image", c.image, "sign", c.sign));
                return m("status", true, "msg", "Currencies", "data", l);
            }
            case "user/changePassword": {
                User u = need(f);
                check(u.password.equals(hash(f.s("oldPassword"))), "The current password is wrong");
                check(!blank(f.s("newPassword")), "Enter a new password");
                u.password = hash(f.s("newPassword"));
                return ok("Password changed");
            }
            case "user/sendCodeForVerification": {
                User u = need(f);
                text(u.contactno);
                return ok("Verification code sent");
            }
            case "user/verifyCode": {
                User u = need(f);
                check(codeOk(u.contactno, f.s("user_verification_code"), true), "Wrong or expired code");
                u.recovery = true;
                return ok("Code verified");
            }
            case "user/setPinCode": {
                User u = need(f);
                check(nz(f.s("pinCode")).matches("\\d{4,8}"), "The PIN must be 4 to 8 digits");
                check(!pinSet(u) || u.recovery, "A PIN is already set");
                u.pin = f.s("pinCode");
                u.pinOn = !"false".equalsIgnoreCase(f.s("pinEnabled"));
                u.recovery = false;
                return withToken(u, "PIN saved");
            }
            case "user/changePinCode": {
                User u = need(f);
                check(!u.pin.isEmpty() && u.pin.equals(f.s("oldPin")), "The current PIN is wrong");
                check(nz(f.s("newPin")).matches("\\d{4,8}"), "The PIN must be 4 to 8 digits");
                u.pin = f.s("newPin");
                u.pinOn = true;
                return withToken(u, "PIN changed");
            }
            case "user/setPaymentPassword": {
                User u = need(f);
                check(!blank(f.s("payPassword")), "Enter a payment password");
                check(u.payPass.isEmpty() || u.recovery, "A payment password is already set");
                u.payPass = f.s("payPassword");
                u.recovery = false;
                return withToken(u, "Payment password saved");
            }
            case "user/changePaymentPassword": {
                User u = need(f);
                check(!u.payPass.isEmpty() && u.payPass.equals(f.s("oldPayPassword")), "The current payment password is wrong");
                check(!blank(f.s("newPassword")), "Enter a new payment password");
                u.payPass = f.s("newPassword");
                return withToken(u, "Payment password changed");
            }
            case "user/Google_Authenticator_Genereate_Secret": {
                User u = need(f);
                if (u.otpOn) return m("status", false, "msg", "The authenticator is already on", "secretKey", "");
                u.otpSecret = Crypto.newSecret();
                String uri = "otpauth://totp/" + URLEncoder.encode("Wallet:" + u.contactno, StandardCharsets.UTF_8) + "?secret=" + u.otpSecret + "&issuer=Wallet";
                return m("status", true, "msg", uri, "secretKey", u.otpSecret);
            }
            case "user/enableGoogle2FA": {
                User u = need(f);
                boolean on = "true".equalsIgnoreCase(f.s("google2FEnabled"));
                String given = nz(f.s("otpSecretKey")).trim();
                boolean found = u.otpSecret != null && (given.isEmpty() || u.otpOn || given.equals(u.otpSecret));
                Map<String, Object> r;
                if (blank(f.s("otpToken")) && found) r = ok("Enter the authenticator code");      // the app's probe: is there a secret?
                else if (!found) r = m("status", blank(f.s("otpToken")), "msg", "No authenticator secret; generate one first");
                else if (!Crypto.totpOk(u.otpSecret, f.s("otpToken"))) r = no("Wrong authenticator code");
                else {
                    u.otpOn = on;
                    r = ok(on ? "Authenticator on" : "Authenticator off");
                }
                r.put("token", token(u));
                r.put("doesSecretKeyFound", found);
                return r;
            }
            case "user/userInfo": {
                User u = need(f);
                return m("status", true, "msg", "Profile", "data", m("id", u.id, "name", u.name, "contactno", u.contactno, "email", u.email,
                        "image", u.image, "referrelCode", u.referral));
            }
            case "user/editProfile": {
                User u = need(f);
                if (!blank(f.s("name"))) u.name = f.s("name").trim();
                String img = nz(f.s("image")).trim();
                if (img.matches("(?i)https?://.*")) u.image = img;
                else if (!img.isEmpty()) {
                    byte[] b;
                    try {
                        b = Base64.getMimeDecoder().decode(img.replaceFirst("^data:[^,]*,", "").replace('-', '+').replace('_', '/'));
                    } catch (IllegalArgumentException e) {
                        b = new byte[0];
                    }
                    check(b.length > 0, "The image must be a URL or base64 data");
                    images.put(u.id, b);
                    u.image = base + "images/" + u.id + "?v=" + System.currentTimeMillis();
                }
                Map<String, Object> r = withToken(u, "Profile updated");
                r.put("imageUrl", u.image);
                return r;
            }
            case "user/logout_user": {
                User u = need(f);
                boolean freed = blank(f.s("udid")) || f.s("udid").equals(u.udid);
                if (freed) u.udid = null;
                Map<String, Object> r = ok(freed ? "Signed out" : "Signed out; the account stays signed in on its other device");
                r.put("logout_status", freed);
                return r;
            }
            case "devicedetail/createDeviceDetail": {
                User u = need(f, "user_id");
                for (String k : List.of("device_model", "os_name", "os_version", "device_token", "udid")) u.device.put(k, nz(f.s(k)));
                return ok("Device saved");
            }
            case "coin/coinAndTokenList":
            case "coin/find_all": {
                User u = need(f);
                List<Object> coinList = new ArrayList<>(), tokenList = new ArrayList<>();
                for (Coin c : coins) {
                    Account a = account(u, c.symbol);
                    ("token".equals(c.type) ? tokenList : coinList).add(m("name", c.name, "symbol", c.symbol, "image", base + "coins/" + c.image,
                            "status", a != null && a.active, "explorerLink", c.explorerLink));
                }
                return m("status", true, "msg", "Coins and tokens", "coin", coinList, "token", tokenList);
            }
            case "account/createdAccounts": {
                User u = need(f, "userId");
                Currency cur = currency(f.s("currency"));
                List<Object> l = new ArrayList<>();
                for (Account a : accounts) if (a.owner == u) l.add(row(a, cur, true));
                return m("status", true, "msg", "Accounts in " + cur.code, "data", l);
            }
            case "account/update_account_status": {
                User u = need(f, "userid");
                List<String> syms = f.all("symbols"), st = f.all("status");
                check(syms.size() == st.size(), "symbols and status must pair up");
                List<Object> out = new ArrayList<>();
                for (int i = 0; i < syms.size(); i++) {
                    boolean on = "true".equalsIgnoreCase(st.get(i));
                    Account a = account(u, syms.get(i));
                    if (a == null && on && coin(syms.get(i)) != null) a = open(u, coin(syms.get(i)));
                    if (a != null) a.active = on;
                    out.add(m("symbol", syms.get(i), "status", a != null, "msg", a == null ? "No such account" : on ? "Shown" : "Hidden"));
                }
                return out;
            }
            case "node/createRemainingTokenAccounts": {
                User u = need(f, "userId");
                List<Object> out = new ArrayList<>();
                for (String s : f.all("symbols")) out.add(create(u, s));
                return out;
            }
            case "node/createRemainingCoinAccounts": {
                User u = need(f, "userId");
                List<String> done = new ArrayList<>(), bad = new ArrayList<>();
                for (String s : f.all("symbols")) ((Boolean) create(u, s).get("status") ? done : bad).add(s);
                return m("symbol", String.join(",", done), "status", bad.isEmpty() && !done.isEmpty(),
                        "msg", !bad.isEmpty() ? "Unknown: " + String.join(",", bad) : done.isEmpty() ? "No symbols given" : "Accounts ready");
            }
            case "node/get_public_address": {
                User u = need(f, "user_id");
                Account a = account(u, f.s("symbol"));
                check(a != null, "No account for " + f.s("symbol"));
                return m("status", true, "msg", "Address", "data", m("address", a.address));
            }
            case "user/get_public_addresses": {
                need(f);
                User p = byNumber(f.s("contact_no"), true);
                check(p != null, "No account for this number");
                List<Object> l = new ArrayList<>();
                for (Account a : accounts) if (a.owner == p && a.active) l.add(row(a, currencies.get(0), false));
                return m("status", true, "msg", "Addresses", "data", l);
            }
            case "graph/get_graph_data": {
                need(f);
                Coin c = coin(f.s("symbol"));
                check(c != null, "Unknown coin " + f.s("symbol"));
                double p = c.prices.getOrDefault(currency(f.s("currency_id")).code, 0.0);
                long day = System.currentTimeMillis() / 86_400_000L;
                List<Integer> x = new ArrayList<>();
                List<Double> y = new ArrayList<>();
                for (int i = 6; i >= 0; i--) {   // a week of daily prices, ending at today's
                    x.add(7 - i);
                    y.add(i == 0 ? p : Math.round(p * (1 + 0.04 * Math.sin(c.symbol.hashCode() + day - i)) * 1e6) / 1e6);
                }
                return m("status", true, "msg", "Price history", "data", m("xAxis", x, "yAxis", y));
            }
            case "transaction/send_transaction":
                return send(f);
            case "transaction/get_all_transactions": {
                User u = need(f, "userid");
                List<Object> l = new ArrayList<>();
                for (int i = txs.size() - 1; i >= 0; i--) {
                    Tx t = txs.get(i);
                    if (t.userId != u.id || !t.symbol.equalsIgnoreCase(nz(f.s("symbol")).trim())) continue;
                    double conf = Math.min(6, 1 + (System.currentTimeMillis() - t.time) / 10_000);   // a block every 10 s
                    l.add(m("tx_id", t.id, "fee", t.fee, "amount", t.amount, "sendedTo", t.sendedTo, "transactionType", t.type,
                            "timestamp", String.valueOf(t.time), "confirmations", conf, "createdAt", t.createdAt, "updatedAt", t.createdAt,
                            "userId", t.userId, "accountId", t.accountId));
                }
                return m("status", true, "msg", "Transactions", "data", l);
            }
            default:
                return null;
        }
    }

    private Object send(Form f) {
        User u = need(f, "userid");
        String sym = nz(f.s("coinSymbol")).trim();
        Account from = account(u, sym);
        check(from != null, "You have no " + sym + " account");
        double amt;
        try {
            amt = Double.parseDouble(nz(f.s("amount")).trim());
        } catch (NumberFormatException e) {
            amt = Double.NaN;
        }
        check(amt > 0 && !Double.isInfinite(amt), "The amount must be more than zero");
        Coin c = coin(sym);
        String unit = " " + c.symbol.toUpperCase();
        check(amt + c.fee <= from.balance + 1e-12, "Not enough balance: " + BigDecimal.valueOf(from.balance).stripTrailingZeros().toPlainString() + unit);
        check(!u.otpOn || Crypto.totpOk(u.otpSecret, f.s("otpToken")), "Wrong or missing authenticator code");
        Account to = byAddress.get(nz(f.s("to")).trim().toLowerCase());
        check(to != null && to.symbol.equals(from.symbol), "Unknown" + unit + " address");
        check(to != from, "You cannot send to the same account");
        // The transfer settles at once by changing both balances in memory. Nothing is broadcast
        // to any network.
        from.balance = round(from.balance - amt - c.fee);
        to.balance = round(to.balance + amt);
        // The transaction id is 32 random bytes in hex, not the hash of any signed transaction as
        // a real chain's id is. isTx can only find it because record keeps it in txs.
        String id = "0x" + Crypto.hex(Crypto.random(32));
        long now = System.currentTimeMillis();
        record(from, "send", amt, c.fee, to.address, id, now);
        record(to, "receive", amt, c.fee, from.address, id, now);
        return m("status", true, "msg", "Sent " + BigDecimal.valueOf(amt).stripTrailingZeros().toPlainString() + unit, "data", id, "manualTransaction", false);
    }

    /** A form-encoded body; repeated keys keep every value in order. */
    static final class Form {
        private final Map<String, List<String>> v = new HashMap<>();

        Form(String body) {
            for (String kv : body.split("&")) {
                if (kv.isEmpty()) continue;
                int i = kv.indexOf('=');
                String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
                v.computeIfAbsent(k, x -> new ArrayList<>()).add(i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
            }
        }

        String s(String k) {
            List<String> l = v.get(k);
            return l == null ? null : l.get(0);
        }

        List<String> all(String k) {
            return v.getOrDefault(k, List.of());
        }
    }
}
