package de.teldetec.kleinanzeigen.inbox;

import de.teldetec.kleinanzeigen.AccountDriver;
import de.teldetec.kleinanzeigen.AppDriver;

/**
 * The other side of a conversation in the inbox tests: another account that reads its inbox,
 * writes to an advertiser and replies, straight at the web service.
 */
public final class InboxDriver {

    private InboxDriver() {
    }

    /**
     * The customer number and security key the web service hands the account at its login.
     */
    public static String[] login(String email) {
        String answer = AccountDriver.ok(AppDriver.api("GallaLinAuthenticate", "identifier", email,
                "password", AccountDriver.PASSWORD));
        return new String[] {field(answer, "cusno"), field(answer, "securitykey")};
    }

    /**
     * The account's conversation list (the web service's JSON).
     */
    public static String conversations(String email) {
        String[] login = login(email);
        return AccountDriver.ok(AppDriver.api("InboxGetConversationList", "cusno", login[0], "securitykey", login[1]));
    }

    /**
     * The messages of the account's conversation about the ad (the web service's JSON).
     */
    public static String messages(String email, String adNumber) {
        String[] login = login(email);
        return AccountDriver.ok(AppDriver.api("InboxGetConversationMessages", "cusno", login[0], "securitykey", login[1],
                "conversationid", conversationId(email, adNumber)));
    }

    /**
     * The account writes to the advertiser of the ad, under the given name.
     */
    public static void contact(String email, String name, String adNumber, String text) {
        AccountDriver.ok(AppDriver.api("SendMail", "mailtype", "answerad", "adnumber", adNumber, "mailfrom", email,
                "inquiryname", name, "message", text));
    }

    /**
     * The account replies in its conversation about the ad; answers the web service's JSON, which
     * may be a refusal.
     */
    public static String reply(String email, String adNumber, String text) {
        String[] login = login(email);
        return AppDriver.api("InboxReplyConversation", "cusno", login[0], "securitykey", login[1],
                "conversationid", conversationId(email, adNumber), "message", text);
    }

    /**
     * The id of the account's conversation about the ad.
     */
    public static String conversationId(String email, String adNumber) {
        String[] login = login(email);
        return field(AccountDriver.ok(AppDriver.api("InboxGetConversationId", "cusno", login[0], "securitykey", login[1],
                "adno", adNumber)), "conversationId");
    }

    private static String field(String json, String name) {
        return json.replaceAll("(?s).*\"" + name + "\":\"?([^\",}]+)\"?.*", "$1");
    }
}
