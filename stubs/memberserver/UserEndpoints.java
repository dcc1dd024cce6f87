/*
 * Part of the stand-in member server (see MemberServer): the endpoints that the app's User jobs call.
 */
package memberserver;

final class UserEndpoints {

    static void register(MemberServer server) {
    }
}
