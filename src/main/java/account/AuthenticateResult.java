package account;

public final class AuthenticateResult {

    @qa.a_2
    @qa.c_2(value = "securitykey", alternate = "securityKey")
    public String securityKey;

    /**
     * Boxed so it can be null, which isAuthenticated treats as not authenticated.
     */
    @qa.a_2
    @qa.c_2(value = "elmid", alternate = "elmID")
    public Long elmId;

    @qa.a_2
    @qa.c_2(value = "cusno", alternate = "cusNO")
    public String cusNo;

    @qa.a_2
    @qa.c_2("firstname")
    public String firstName;

    @qa.a_2
    @qa.c_2("lastname")
    public String lastName;

    /**
     * Boxed, so an unset value stays null and is distinct from false.
     */
    @qa.a_2
    public Boolean changePassword;
}
