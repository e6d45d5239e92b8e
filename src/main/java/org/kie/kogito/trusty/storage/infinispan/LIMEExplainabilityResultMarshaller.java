/*
 * Stores a LIMEExplainabilityResult as a Protostream message: the execution id goes in its own
 * field and the full object goes in rawObject as JSON made by the shared mapper.
 */
package org.kie.kogito.trusty.storage.infinispan;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

import org.infinispan.protostream.MessageMarshaller;
import org.kie.kogito.explainability.api.LIMEExplainabilityResult;

public class LIMEExplainabilityResultMarshaller extends AbstractModelMarshaller<LIMEExplainabilityResult> {

    public LIMEExplainabilityResultMarshaller(ObjectMapper mapper) {
        super(mapper, LIMEExplainabilityResult.class);
    }

    @Override
    public LIMEExplainabilityResult readFrom(MessageMarshaller.ProtoStreamReader reader) throws IOException {
        // The result is rebuilt entirely from rawObject. executionId is not read back, and unlike
        // the counterfactual marshallers no counterfactualId is written at all.
        return mapper.readValue(reader.readString("rawObject"), LIMEExplainabilityResult.class);
    }

    @Override
    public void writeTo(MessageMarshaller.ProtoStreamWriter writer, LIMEExplainabilityResult limeRes) throws IOException {
        writer.writeString("executionId", limeRes.getExecutionId());
        writer.writeString("rawObject", mapper.writeValueAsString(limeRes));
    }
}
