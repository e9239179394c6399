// Stand-in for the app's chat server: socket.io (Engine.IO v3) with conversations and presence held in memory.
package stubserver;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.corundumstudio.socketio.Transport;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.function.BiConsumer;

final class Chat {
    private static final class Conv {
        int id, a, b;
        final List<Msg> msgs = new ArrayList<>();

        boolean has(int u) {
            return u == a || u == b;
        }

        int other(int u) {
            return u == a ? b : a;
        }
    }

    private static final class Msg {
        int id, conv, sender;
        String reply, stamp, created, updated;
        boolean read;
    }

    private final Bank bank;
    private final SocketIOServer io;
    private final Map<Integer, Conv> convs = new LinkedHashMap<>();
    private final Map<UUID, Integer> bound = new HashMap<>();          // socket -> user id
    private final Map<Integer, Set<UUID>> online = new HashMap<>();    // user id -> sockets
    private int nextMsg = 1;

    Chat(Bank bank, int port) {
        this.bank = bank;
        Configuration c = new Configuration();
        c.setHostname("127.0.0.1");
        c.setPort(port);
        c.getSocketConfig().setReuseAddress(true);
        // Long polling only: with no upgrade offered, a client's emits are never held back by a
        // polling-to-websocket switch that does not finish.
        c.setTransports(Transport.POLLING);
        io = new SocketIOServer(c);
        io.addConnectListener(k -> k.sendEvent("verifyIdentity", Bank.m("socketid", k.getSessionId().toString())));
        io.addDisconnectListener(k -> {
            synchronized (bank) {
                Integer u = bound.remove(k.getSessionId());
                if (u != null) drop(k.getSessionId(), u);
            }
        });
        on("clientCredentials", (k, d) -> bind(k, bank.user(str(d.get("token")))));
        on("getChatBox", this::chatBox);
        on("getChat", this::chat);
        on("sendMessage", this::send);
        on("messageSeen", this::seen);
        on("isTyslinUser", this::lookup);
        io.start();
    }

    /** Returns once the port is free; netty's 2 s quiet shutdown of its threads goes on in the background. */
    void stop() {
        Thread t = new Thread(io::stop, "chat-stop");
        t.setDaemon(true);
        t.start();
        for (int i = 0; i < 250; i++) {
            try (ServerSocket probe = new ServerSocket()) {
                probe.setReuseAddress(true);
                probe.bind(new InetSocketAddress("127.0.0.1", io.getConfiguration().getPort()));
                return;
            } catch (IOException busy) {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void on(String event, BiConsumer<SocketIOClient, Map<String, Object>> handler) {
        io.addEventListener(event, Map.class, (k, d, ack) -> {
            synchronized (bank) {
                handler.accept(k, d == null ? Map.of() : (Map<String, Object>) d);
            }
        });
    }

    private static String str(Object o) {
        return o == null ? null : o.toString();
    }

    private static int num(Object o) {
        return o instanceof Number ? ((Number) o).intValue() : Bank.num(Bank.nz(str(o)));
    }

    private void bind(SocketIOClient k, Bank.User u) {
        if (u == null) return;
        Integer old = bound.put(k.getSessionId(), u.id);
        if (old != null && old != u.id) drop(k.getSessionId(), old);
        Set<UUID> s = online.computeIfAbsent(u.id, x -> new HashSet<>());
        if (s.add(k.getSessionId()) && s.size() == 1) presence(u.id);
    }

    private void drop(UUID socket, int u) {
        Set<UUID> s = online.get(u);
        if (s != null && s.remove(socket) && s.isEmpty()) {
            online.remove(u);
            presence(u);
        }
    }

    /** Tells everyone who talks with u that u came online or went offline. */
    private void presence(int u) {
        for (Conv c : convs.values()) if (c.has(u) && !c.msgs.isEmpty()) emit(c.other(u), "chatBoxChildUpdated", box(c, c.other(u)));
    }

    private void emit(int user, String event, Object data) {
        for (UUID id : online.getOrDefault(user, Set.of())) {
            SocketIOClient k = io.getClient(id);
            if (k != null) k.sendEvent(event, data);
        }
    }

    private Conv find(int a, int b) {
        for (Conv c : convs.values()) if (c.has(a) && c.has(b)) return c;
        return null;
    }

    /** The conversation of a and b, begun if they have none yet. */
    private Conv conv(int a, int b) {
        Conv c = find(a, b);
        if (c == null) {
            c = new Conv();
            c.id = convs.size() + 1;
            c.a = a;
            c.b = b;
            convs.put(c.id, c);
        }
        return c;
    }

    /** The chat-list row of conversation c as the viewer sees it. */
    private Map<String, Object> box(Conv c, int viewer) {
        Bank.User o = bank.users.get(c.other(viewer));
        Msg last = c.msgs.get(c.msgs.size() - 1);
        int unread = 0;
        for (Msg x : c.msgs) if (x.sender != viewer && !x.read) unread++;
        return Bank.m("status", true, "data", Bank.m("conversation_id", c.id, "sender_name", o.name, "sender_image", o.image,
                "sender_contact_no", o.contactno, "last_message", last.reply, "message_time", last.stamp, "message_count", unread,
                "login_status", online.containsKey(o.id)));
    }

    private Map<String, Object> payload(Msg x) {
        Bank.User s = bank.users.get(x.sender);
        int i = x.reply.indexOf("Tx-ID: ");
        boolean tx = i >= 0 && bank.isTx(x.reply.substring(i + 7).trim().split("\\s")[0]);
        return Bank.m("data", Bank.m("message", Bank.m("id", x.id, "reply", x.reply, "read_status", x.read, "sender_id", x.sender,
                "conversation_id", x.conv, "time_stamp", x.stamp, "createdAt", x.created, "updated_at", x.updated,
                "User", Bank.m("id", s.id, "full_name", s.name)), "txStatus", tx));
    }

    /** The client's "MM/dd/yyyy HH:mm:ss" UTC time when it is one, else now in that form. */
    private static String stamp(String given) {
        SimpleDateFormat f = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.ENGLISH);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        f.setLenient(false);
        try {
            f.parse(given);
            return given;
        } catch (Exception e) {
            return f.format(new Date());
        }
    }

    private void chatBox(SocketIOClient k, Map<String, Object> d) {
        Bank.User u = bank.user(str(d.get("token")));
        if (u == null) {
            k.sendEvent("chatBoxChildAdded", Bank.no("Invalid or expired token"));
            return;
        }
        bind(k, u);
        List<Conv> mine = new ArrayList<>();
        for (Conv c : convs.values()) if (c.has(u.id) && !c.msgs.isEmpty()) mine.add(c);   // looked up, never written to: not listed
        mine.sort(Comparator.comparingInt((Conv c) -> c.msgs.get(c.msgs.size() - 1).id));   // oldest first: the app moves each one to the top as it comes
        if (mine.isEmpty()) k.sendEvent("chatBoxChildAdded", Bank.no("No conversations yet"));
        for (Conv c : mine) k.sendEvent("chatBoxChildAdded", box(c, u.id));
        k.sendEvent("childAddedCompletion", Bank.m("status", true, "count", mine.size()));
    }

    /** A page of 5 messages counted back from the newest, skipping offSet. */
    private void chat(SocketIOClient k, Map<String, Object> d) {
        Bank.User u = bank.user(str(d.get("token")));
        Conv c = convs.get(num(d.get("conversation_id")));
        if (u == null || c == null || !c.has(u.id)) return;
        bind(k, u);
        int end = c.msgs.size() - Math.max(0, num(d.get("offSet"))), start = Math.max(0, end - 5);
        if (end <= 0) return;
        List<Msg> page = new ArrayList<>(c.msgs.subList(start, end));
        if (end < c.msgs.size()) Collections.reverse(page);   // older pages: the app puts each one at the top
        for (Msg x : page) k.sendEvent("chatChildAdded", payload(x));
    }

    private void send(SocketIOClient k, Map<String, Object> d) {
        Integer me = bound.get(k.getSessionId());
        Bank.User s = bank.users.get(me != null ? me : num(d.get("userid")));
        if (s == null || num(d.get("userid")) != s.id || !Bank.digits(str(d.get("contact_no"))).equals(Bank.digits(s.contactno))) return;
        Bank.User r = bank.byNumber(str(d.get("to_contact_no")), true);
        String text = str(d.get("message"));
        if (r == null || r.id == s.id || text == null || text.isEmpty()) return;
        Conv c = conv(s.id, r.id);
        boolean fresh = c.msgs.isEmpty();
        Msg x = new Msg();
        x.id = nextMsg++;
        x.conv = c.id;
        x.sender = s.id;
        x.reply = text;
        x.stamp = stamp(str(d.get("time_stamp")));
        x.created = x.updated = Instant.now().toString();
        c.msgs.add(x);
        Map<String, Object> p = payload(x);
        emit(s.id, "chatChildAdded", p);
        emit(r.id, "chatChildAdded", p);
        if (me == null) k.sendEvent("chatChildAdded", p);
        String event = fresh ? "chatBoxChildAdded" : "chatBoxChildUpdated";
        emit(s.id, event, box(c, s.id));
        emit(r.id, event, box(c, r.id));
    }

    /** Marks the message, and the other side's earlier ones, read by this socket's user. */
    private void seen(SocketIOClient k, Map<String, Object> d) {
        Integer u = bound.get(k.getSessionId());
        Conv c = convs.get(num(d.get("conversation_id")));
        if (u == null || c == null || !c.has(u)) return;
        int upTo = num(d.get("message_id"));
        boolean changed = false;
        for (Msg x : c.msgs)
            if (x.id <= upTo && x.sender != u && !x.read) {
                x.read = true;
                x.updated = Instant.now().toString();
                changed = true;
            }
        if (changed) {
            emit(u, "chatBoxChildUpdated", box(c, u));
            emit(c.other(u), "chatBoxChildUpdated", box(c, c.other(u)));
        }
    }

    /** Address-book check: does this number have an account? If so, its conversation with the asker (begun here), whose id the app keeps. */
    private void lookup(SocketIOClient k, Map<String, Object> d) {
        if (!(d.get("user") instanceof Map)) return;
        Map<?, ?> q = (Map<?, ?>) d.get("user");
        Integer me = bound.get(k.getSessionId());
        int self = bank.users.containsKey(num(d.get("userId"))) || me == null ? num(d.get("userId")) : me;   // the asker names itself
        Bank.User t = bank.byNumber(str(q.get("contactNo")), true);
        boolean found = t != null && t.id != self;
        Conv c = found && bank.users.containsKey(self) ? conv(self, t.id) : null;
        String name = str(q.get("userName"));
        k.sendEvent("addressBookChildAdded", Bank.m("data", Bank.m("user", Bank.m(
                "contactNo", found ? t.contactno : str(q.get("contactNo")), "imageUrl", found ? t.image : "",
                "userName", name == null || name.isEmpty() ? (found ? t.name : "") : name,
                "conversationId", c == null ? 0 : c.id, "isAvailable", found))));
    }
}
