/* Stand-in for the Ogury (Presage) ads SDK RewardItem: a reward's name and value. */
package io.presage.common.network.models;

public final class RewardItem {
    private final String name;
    private final String value;

    public RewardItem(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
