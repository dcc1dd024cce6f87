/*
 * Part of the stand-in member server (see MemberServer): the endpoints that the app's MamaShop jobs call.
 */
package memberserver;

final class MamaShopEndpoints {

    static void register(MemberServer server) {
    }
}
