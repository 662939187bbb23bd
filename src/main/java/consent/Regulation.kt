/*
 * Maps integer regulation codes to constants; BY_VALUE finds one by code, null otherwise.
 */
package consent

enum class Regulation(val value: Int) {
    CCPA_APPLIES(2),
    GDPR_APPLIES(1),
    UNKNOWN(0);

    companion object {
        val BY_VALUE = values().associateBy(Regulation::value)
    }
}
