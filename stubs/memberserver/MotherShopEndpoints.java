/*
 * Part of the stand-in member server (see MemberServer): the endpoints that the app's MotherShop jobs call.
 */
package memberserver;

final class MotherShopEndpoints {

    static void register(MemberServer server) {
    }
}
