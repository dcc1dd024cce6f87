/*
 * Part of the stand-in member server (see MemberServer): the endpoints that the app's Chat jobs call.
 * One store per server: the chat-service accounts of the members (made at a member's first ask, kept
 * after), and the customer-service agents with whom members chat, each online or not.
 */
package memberserver;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

public final class ChatEndpoints {

    private static final Map<MemberServer, ChatEndpoints> STORES =
            Collections.synchronizedMap(new WeakHashMap<MemberServer, ChatEndpoints>());

    /** A customer-service agent: its chat user, the name and head picture members see. */
    public static final class Agent {
        public final String chatUser;
        public final String nickName;
        public final String headImg;
        public volatile boolean online = true;

        Agent(String chatUser, String nickName, String headImg) {
            this.chatUser = chatUser;
            this.nickName = nickName;
            this.headImg = headImg;
        }
    }

    /** A member's account at the chat service. */
    public static final class ChatAccount {
        public final String customerId;
        public final String chatUser;
        public final String password;

        ChatAccount(String customerId, String chatUser, String password) {
            this.customerId = customerId;
            this.chatUser = chatUser;
            this.password = password;
        }
    }

    private final Map<String, Agent> agents = new LinkedHashMap<>();
    private final Map<String, ChatAccount> accounts = new LinkedHashMap<>();

    private ChatEndpoints() {
        agents.put("kefu01", new Agent("kefu01", "客服小安", ""));
        agents.put("kefu02", new Agent("kefu02", "客服小宁", ""));
    }

    static void register(MemberServer server) {
        ChatEndpoints store = new ChatEndpoints();
        STORES.put(server, store);
        // Paths outside /auth: the app sends no access token with them (ClientDataSupportV3 adds it to /auth
        // paths only), so they are not wrapped in server.auth (its 601 would make the app renew its token forever).
        server.on("/user/getMCUserInfo.do", store::chatAccount);
        server.on("/o2o/shop/getEasemobAccount.do", store::agentFor);
    }

    /** The store of a server, for tests (e.g. to take an agent offline). */
    public static ChatEndpoints of(MemberServer server) {
        return STORES.get(server);
    }

    public synchronized Agent agent(String chatUser) {
        return agents.get(chatUser);
    }

    public synchronized ChatAccount account(String customerId) {
        return accounts.get(customerId);
    }

    /**
     * The first online agent, or null: the agent who answers about a shop's orders (the order detail's
     * chatAccoutId, nickName, headImg come from it; other parts' endpoints call this).
     */
    public synchronized Agent onlineAgent() {
        for (Agent agent : agents.values()) {
            if (agent.online) {
                return agent;
            }
        }
        return null;
    }

    /** The member's chat account (HxLoginInfoRes), made at the first ask. */
    private synchronized Object chatAccount(MemberServer.Request request) {
        String customerId = request.param("customerId");
        if (customerId == null || customerId.isEmpty()) {
            return MemberServer.response("201", "缺少会员编号");
        }
        ChatAccount account = accounts.get(customerId);
        if (account == null) {
            account = new ChatAccount(customerId, "mc" + customerId,
                    UUID.randomUUID().toString().replace("-", "").substring(0, 12));
            accounts.put(customerId, account);
        }
        return MemberServer.ok("customerId", account.customerId, "mcCustomerId", account.chatUser,
                "password", account.password);
    }

    /**
     * The agent who answers the member (EasemobAccountRes): the first online one of the agents named
     * in accountId (the agents the member chatted with, comma-separated), else the first online
     * agent; an empty chatAccoutId when no agent is online.
     */
    private synchronized Object agentFor(MemberServer.Request request) {
        Agent chosen = null;
        String named = request.param("accountId");
        if (named != null) {
            for (String id : named.split(",")) {
                Agent agent = agents.get(id.trim());
                if (agent != null && agent.online) {
                    chosen = agent;
                    break;
                }
            }
        }
        if (chosen == null) {
            chosen = onlineAgent();
        }
        if (chosen == null) {
            return MemberServer.ok("chatAccoutId", "", "nickName", "", "headImg", "");
        }
        return MemberServer.ok("chatAccoutId", chosen.chatUser, "nickName", chosen.nickName,
                "headImg", chosen.headImg);
    }
}
