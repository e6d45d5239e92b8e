package org.kie.kogito.explainability.api;

import com.fasterxml.jackson.databind.JsonNode;

/**
 * A named value of a decision's input or outcome, with its DMN type reference; the value may be any JSON.
 */
public class NamedTypedValue {

    private String name;
    private String typeRef;
    private JsonNode value;

    public NamedTypedValue() {
    }

    public NamedTypedValue(String name, String typeRef, JsonNode value) {
        this.name = name;
        this.typeRef = typeRef;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getTypeRef() {
        return typeRef;
    }

    public JsonNode getValue() {
        return value;
    }
}
