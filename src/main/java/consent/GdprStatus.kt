/*
 * Maps string GDPR codes to constants; BY_VALUE finds one by code, null otherwise.
 */
package consent

enum class GdprStatus(val value: String) {
    GDPR_UNKNOWN("-1"),
    GDPR_DISABLED("0"),
    GDPR_ENABLED("1");
    companion object {
        val BY_VALUE = values().associateBy(GdprStatus::value)
    }
}
