/*
 * Serializable value and label pair; defaults of "0" and an empty string keep toString free of
 * null for a fresh instance.
 */
package api.result;

import java.io.Serializable;

public final class ClickCountResult implements Serializable {

    public String value = "0";
    public String label = "";

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("ClickCountResult {");
        builder.append("value: " + this.value);
        builder.append(", label: " + this.label);
        builder.append(" }");
        return builder.toString();
    }
}
