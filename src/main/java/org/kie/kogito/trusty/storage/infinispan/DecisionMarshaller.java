package org.kie.kogito.trusty.storage.infinispan;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

import org.infinispan.protostream.MessageMarshaller;
import org.kie.kogito.trusty.storage.api.model.Decision;

/**
 * Persists a decision as its full JSON in rawObject, with executionId and executionTimestamp copied out as the
 * indexed fields that the queries search and sort on.
 */
public class DecisionMarshaller extends AbstractModelMarshaller<Decision> {

    public DecisionMarshaller(ObjectMapper mapper) {
        super(mapper, Decision.class);
    }

    @Override
    public Decision readFrom(MessageMarshaller.ProtoStreamReader reader) throws IOException {
        return mapper.readValue(reader.readString("rawObject"), Decision.class);
    }

    @Override
    public void writeTo(MessageMarshaller.ProtoStreamWriter writer, Decision decision) throws IOException {
        writer.writeString("executionId", decision.getExecutionId());
        writer.writeLong("executionTimestamp", decision.getExecutionTimestamp());
        writer.writeString("rawObject", mapper.writeValueAsString(decision));
    }
}
