/*
 * Part of the stand-in member server (see MemberServer): the endpoints that the app's Chat jobs call.
 */
package memberserver;

final class ChatEndpoints {

    static void register(MemberServer server) {
    }
}
