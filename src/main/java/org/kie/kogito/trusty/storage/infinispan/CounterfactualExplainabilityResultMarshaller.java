/*
 * Stores a CounterfactualExplainabilityResult as a Protostream message: two plain id fields, plus
 * a JSON copy of the whole object in rawObject that the object is later rebuilt from.
 */
package org.kie.kogito.trusty.storage.infinispan;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

import org.infinispan.protostream.MessageMarshaller;
import org.kie.kogito.explainability.api.CounterfactualExplainabilityResult;

public class CounterfactualExplainabilityResultMarshaller extends AbstractModelMarshaller<CounterfactualExplainabilityResult> {

    public CounterfactualExplainabilityResultMarshaller(ObjectMapper mapper) {
        super(mapper, CounterfactualExplainabilityResult.class);
    }

    @Override
    public CounterfactualExplainabilityResult readFrom(MessageMarshaller.ProtoStreamReader reader) throws IOException {
        // Only rawObject is read. The executionId and counterfactualId that writeTo stores are
        // ignored here.
        return mapper.readValue(reader.readString("rawObject"), CounterfactualExplainabilityResult.class);
    }

    @Override
    public void writeTo(MessageMarshaller.ProtoStreamWriter writer, CounterfactualExplainabilityResult cfRes) throws IOException {
        writer.writeString("executionId", cfRes.getExecutionId());
        writer.writeString("counterfactualId", cfRes.getCounterfactualId());
        // This is written with the same mapper that readFrom uses, so both directions agree on the
        // JSON shape.
        writer.writeString("rawObject", mapper.writeValueAsString(cfRes));
    }
}
