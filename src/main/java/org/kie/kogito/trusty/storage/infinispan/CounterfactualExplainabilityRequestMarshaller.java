/*
 * Stores a CounterfactualExplainabilityRequest as a Protostream message. writeTo puts the
 * execution and counterfactual ids in their own string fields and puts the whole object, turned
 * into JSON by the shared ObjectMapper, in rawObject. readFrom rebuilds the object from rawObject
 * alone.
 */
package org.kie.kogito.trusty.storage.infinispan;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

import org.infinispan.protostream.MessageMarshaller;
import org.kie.kogito.explainability.api.CounterfactualExplainabilityRequest;

public class CounterfactualExplainabilityRequestMarshaller extends AbstractModelMarshaller<CounterfactualExplainabilityRequest> {

    public CounterfactualExplainabilityRequestMarshaller(ObjectMapper mapper) {
        super(mapper, CounterfactualExplainabilityRequest.class);
    }

    @Override
    public CounterfactualExplainabilityRequest readFrom(MessageMarshaller.ProtoStreamReader reader) throws IOException {
        // The two id fields are not read back. Everything comes from the JSON, so rawObject must
        // carry the object's full state.
        return mapper.readValue(reader.readString("rawObject"), CounterfactualExplainabilityRequest.class);
    }

    @Override
    public void writeTo(MessageMarshaller.ProtoStreamWriter writer, CounterfactualExplainabilityRequest cfReq) throws IOException {
        writer.writeString("executionId", cfReq.getExecutionId());
        writer.writeString("counterfactualId", cfReq.getCounterfactualId());
        // This uses the same mapper as readFrom, so any mapper setting that changes the JSON
        // changes both directions.
        writer.writeString("rawObject", mapper.writeValueAsString(cfReq));
    }
}
