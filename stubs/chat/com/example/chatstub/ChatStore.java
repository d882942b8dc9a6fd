// Stand-in for the outside messaging (IM) server behind the chat screens, which can't be had.
package com.example.chatstub;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the outside messaging (IM) server behind moudle.IM_Group and IMChatActivity: a plain
 * in-process store that keeps each one-to-one conversation's messages, a conversation being the
 * pair of user ids. Nothing is pre-filled and nothing leaves the process.
 */
public final class ChatStore {

    public static final class Message {
        public final String from;
        public final String text;
        public final long time;

        Message(String from, String text) {
            this.from = from;
            this.text = text;
            this.time = System.currentTimeMillis();
        }
    }

    private static final Map<String, List<Message>> conversations = new LinkedHashMap<>();

    private ChatStore() {
    }

    private static String key(String a, String b) {
        return a.compareTo(b) < 0 ? a + "|" + b : b + "|" + a;
    }

    /** Sends text from one user to another, opening their conversation if it is new. */
    public static synchronized void send(String from, String to, String text) {
        conversations.computeIfAbsent(key(from, to), k -> new ArrayList<>()).add(new Message(from, text));
    }

    /** The messages between the two users, oldest first. */
    public static synchronized List<Message> messages(String a, String b) {
        List<Message> list = conversations.get(key(a, b));
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    /** The other members of the user's conversations, in the order they were opened. */
    public static synchronized List<String> peers(String user) {
        List<String> peers = new ArrayList<>();
        for (String k : conversations.keySet()) {
            String[] pair = k.split("\\|", -1);
            if (pair[0].equals(user)) {
                peers.add(pair[1]);
            } else if (pair[1].equals(user)) {
                peers.add(pair[0]);
            }
        }
        return peers;
    }
}
